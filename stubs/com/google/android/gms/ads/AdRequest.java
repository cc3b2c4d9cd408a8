// Stand-in for the AdMob ad request (Google Mobile Ads SDK), which is not available here.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code every load of this stand-in reports: no ad to serve. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * Ignores the device id, unlike the SDK.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
