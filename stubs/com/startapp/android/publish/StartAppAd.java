// Stand-in for the StartApp interstitial and splash ad (StartApp SDK), which is not available here.
// It serves no ad: showAd reports the ad as not displayed and showSplash shows nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
    }

    public boolean showAd() {
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
