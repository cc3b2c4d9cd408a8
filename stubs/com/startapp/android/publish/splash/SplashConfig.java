// Stand-in for the StartApp splash settings (StartApp SDK), which is not available here.
package com.startapp.android.publish.splash;

public class SplashConfig {
    public enum Theme {
        USER_DEFINED
    }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    /**
     * Layout ignored here, unlike the SDK.
     */
    public SplashConfig setCustomScreen(int layoutId) {
        return this;
    }
}
