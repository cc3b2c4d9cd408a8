// Stand-in for the StartApp ad load listener (StartApp SDK), which is not available here.
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
