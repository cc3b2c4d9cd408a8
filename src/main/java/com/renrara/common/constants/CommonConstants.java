/*
 * Shared constants for picking images, naming saved photos as JPEG files, the key for a
 * frame-style index, bitmap and preview sizes, and a rating reminder count.
 */
package com.renrara.common.constants;

public class CommonConstants {
    public static final String IMAGE_PICKER_TYPE = "image/*";
    public static final String PHOTO_NAME_PREFIX = "Photo";
    public static final String JPG_EXTENSION = ".jpg";
    public static final String FRAME_STYLE_INDEX_KEY = "frameStyleIndex";

    public static final int BITMAP_MAX_SIZE = 2048;
    /**
     * Frame preview sizes grow with each screen density bucket, from 80 at mdpi up to 320 at
     * xxxhdpi.
     */
    public static final int FRAME_PREVIEW_SIZE_MDPI = 80;
    public static final int FRAME_PREVIEW_SIZE_HDPI = 120;
    public static final int FRAME_PREVIEW_SIZE_XHDPI = 160;
    public static final int FRAME_PREVIEW_SIZE_XXHDPI = 240;
    public static final int FRAME_PREVIEW_SIZE_XXXHDPI = 320;
    public static final int SHOW_RATING_REMINDER_SEQUENCE = 3;
}
