// Stand-in for the StartApp SDK entry point, which is not available here. It sets nothing up.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
