package com.renrara.cropview;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int backgroundColor = 0x7f01009c;

        public static final int cropEnabled = 0x7f0100a8;

        public static final int cropMode = 0x7f01009b;

        public static final int frameColor = 0x7f01009e;

        public static final int frameStrokeWeight = 0x7f0100a6;
        public static final int guideColor = 0x7f0100a0;

        /** int must be one of: [show_always, show_on_touch, not_show] */
        public static final int guideShowMode = 0x7f0100a1;
        public static final int guideStrokeWeight = 0x7f0100a7;

        public static final int handleColor = 0x7f01009f;

        /** int must be one of: [show_always, show_on_touch, not_show] */
        public static final int handleShowMode = 0x7f0100a2;

        public static final int handleSize = 0x7f0100a3;

        public static final int imgSrc = 0x7f01009a;
        /**
         * Set the scale that initial crop frame will set to. <br>
         * (e.g. set to 0.8 if you want the init frame scale to be a bit smaller than image size)
         */
        public static final int initialFrameScale = 0x7f0100a9;

        /** Set minimal size of crop frame is allowed */
        public static final int minFrameSize = 0x7f0100a5;

        public static final int overlayColor = 0x7f01009d;

        public static final int touchPadding = 0x7f0100a4;
    }
    public static final class color {
        public static final int base = 0x7f0b000b;
        public static final int text = 0x7f0b0060;
        public static final int frame = 0x7f0b0032;
        public static final int guide = 0x7f0b0033;
        public static final int handle = 0x7f0b0034;
        public static final int menu_bg = 0x7f0b0048;
        public static final int overlay = 0x7f0b004b;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f020087;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080043;
        public static final int activity_vertical_margin = 0x7f080044;
        public static final int button_height = 0x7f080045;
        public static final int text_size_m = 0x7f080053;
        public static final int text_size_s = 0x7f080055;
    }
    public static final class id {
        public static final int layout_root = 0x7f0c0065;
        public static final int toolbar = 0x7f0c0066;
        public static final int textTitle = 0x7f0c0067;
        public static final int buttonDone = 0x7f0c0068;
        public static final int tab_bar = 0x7f0c0069;
        public static final int buttonRotateImage = 0x7f0c006b;
        public static final int buttonFlipHImage = 0x7f0c006c;
        public static final int buttonFlipVImage = 0x7f0c006d;
        public static final int buttonFree = 0x7f0c006e;
        public static final int buttonFitImage = 0x7f0c006f;
        public static final int button1_1 = 0x7f0c0070;
        public static final int button3_4 = 0x7f0c0071;
        public static final int button4_3 = 0x7f0c0072;
        public static final int button9_16 = 0x7f0c0073;
        public static final int button16_9 = 0x7f0c0074;
        public static final int button7_5 = 0x7f0c0075;
        public static final int buttonCircle = 0x7f0c0076;
        public static final int cropImageView = 0x7f0c0077;
        public static final int ratio_16_9 = 0x7f0c001b;
        public static final int ratio_1_1 = 0x7f0c001c;
        public static final int ratio_3_4 = 0x7f0c001d;
        public static final int ratio_4_3 = 0x7f0c001e;
        public static final int ratio_9_16 = 0x7f0c001f;
        public static final int ratio_custom = 0x7f0c0020;
        public static final int ratio_fit_image = 0x7f0c0021;
        public static final int ratio_free = 0x7f0c0022;
        public static final int circle = 0x7f0c001a;
        public static final int separator = 0x7f0c006a;
        public static final int show_always = 0x7f0c0024;
        public static final int show_on_touch = 0x7f0c0025;
        public static final int not_show = 0x7f0c0023;
    }
    public static final class layout {
        public static final int activity_crop_image = 0x7f030019;
    }
    public static final class string {
        public static final int app_name = 0x7f06003d;
        public static final int crop_photo_title = 0x7f060045;
        public static final int crop_func_crop = 0x7f060041;
        public static final int crop_func_rotate = 0x7f060044;
        public static final int crop_func_flip_horizontal = 0x7f060042;
        public static final int crop_func_flip_vertical = 0x7f060043;
        public static final int crop_style_free = 0x7f06004e;
        public static final int crop_style_fit = 0x7f06004d;
        public static final int crop_style_1_1 = 0x7f060047;
        public static final int crop_style_3_4 = 0x7f060048;
        public static final int crop_style_4_3 = 0x7f060049;
        public static final int crop_style_9_16 = 0x7f06004b;
        public static final int crop_style_16_9 = 0x7f060046;
        public static final int crop_style_7_5 = 0x7f06004a;
        public static final int crop_style_circle = 0x7f06004c;
    }
    public static final class style {
        /** Default application theme. */

        public static final int AppBaseTheme = 0x7f09000b;

        /** Application theme. */
        public static final int AppTheme = 0x7f09008b;
    }
    public static final class styleable {
        public static final int[] CropImageView = { 0x7f01009a, 0x7f01009b, 0x7f01009c, 0x7f01009d,
                0x7f01009e, 0x7f01009f, 0x7f0100a0, 0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4,
                0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9 };

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#backgroundColor}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_backgroundColor = 2;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#cropEnabled}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_cropEnabled = 14;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#cropMode}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_cropMode = 1;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#frameColor}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_frameColor = 4;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#frameStrokeWeight}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_frameStrokeWeight = 12;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#guideColor}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_guideColor = 6;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#guideShowMode}
         * attribute's value can be found in the {@link #CropImageView} array.
         * 
         * @attr description
         *       int must be one of: [show_always, show_on_touch, not_show]
         */
        public static final int CropImageView_guideShowMode = 7;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#guideStrokeWeight}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_guideStrokeWeight = 13;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#handleColor}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_handleColor = 5;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#handleShowMode}
         * attribute's value can be found in the {@link #CropImageView} array.
         * 
         * @attr description
         *       int must be one of: [show_always, show_on_touch, not_show]
         */
        public static final int CropImageView_handleShowMode = 8;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#handleSize}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_handleSize = 9;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#imgSrc}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_imgSrc = 0;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#initialFrameScale}
         * attribute's value can be found in the {@link #CropImageView} array.
         * 
         * @attr description
         *       Set the scale that initial crop frame will set to. <br>
         *       (e.g. set to 0.8 if you want the init frame scale to be a bit smaller than image
         *       size)
         */
        public static final int CropImageView_initialFrameScale = 15;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#minFrameSize}
         * attribute's value can be found in the {@link #CropImageView} array.
         * 
         * @attr description
         *       Set minimal size of crop frame is allowed
         */
        public static final int CropImageView_minFrameSize = 11;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#overlayColor}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_overlayColor = 3;

        /**
         * <p>
         * This symbol is the offset where the {@link com.renrara.cropview.R.attr#touchPadding}
         * attribute's value can be found in the {@link #CropImageView} array.
         */
        public static final int CropImageView_touchPadding = 10;
    }
}
