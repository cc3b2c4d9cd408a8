// Stand-in for the StartApp native ad settings (StartApp SDK), which is not available here.
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {
    public enum NativeAdBitmapSize {
        SIZE340X340
    }

    /**
     * Ignored here, unlike the SDK, which keeps it.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setImageSize(NativeAdBitmapSize imageSize) {
        return this;
    }
}
