/*
 * Holds one entry of a frame list, which is either a frame layout bitmap or a native
 * advertisement, and tags it with an integer id.
 */
package com.renrara.common.dto;

import android.graphics.Bitmap;

import com.startapp.android.publish.nativead.NativeAdDetails;

public class FrameLayoutItem {
    private FrameLayoutInfo frameLayoutInfo;
    private NativeAdDetails nativeAdDetail;
    private int id;

    public FrameLayoutItem(FrameLayoutInfo frameLayoutInfo, int id) {
        this.frameLayoutInfo = frameLayoutInfo;
        this.id = id;
    }

    /**
     * This constructor leaves frameLayoutInfo null, so callers must check isAdvertisement before
     * reading the layout bitmap.
     */
    public FrameLayoutItem(NativeAdDetails nativeAdDetail, int id) {
        this.nativeAdDetail = nativeAdDetail;
        this.id = id;
    }

    public FrameLayoutInfo getFrameLayoutInfo() {
        return frameLayoutInfo;
    }

    public NativeAdDetails getNativeAdDetail() {
        return nativeAdDetail;
    }

    public int getId() {
        return id;
    }

    /**
     * The answer depends only on nativeAdDetail being non-null, so passing null to the ad
     * constructor gives an item that is neither kind.
     */
    public boolean isAdvertisement() {
        return nativeAdDetail != null;
    }

    /**
     * Wraps the bitmap that is shown for one frame layout.
     */
    public static class FrameLayoutInfo {
        private Bitmap layoutBitmap;

        public FrameLayoutInfo(Bitmap bitmap) {
            this.layoutBitmap = bitmap;
        }

        public Bitmap getLayoutBitmap() {
            return layoutBitmap;
        }
    }
}
