// Stand-in for one StartApp native ad (StartApp SDK), which is not available here.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {
    Bitmap getImageBitmap();

    String getTitle();

    String getInstalls();

    String getDescription();

    void sendImpression(Context context);

    void sendClick(Context context);
}
