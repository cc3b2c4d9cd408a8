package com.renrara.constants;

import com.renrara.enums.FrameStyleEnum;

public class DevConstants {

    /**
     * The frame is 960 by 1440, a 2:3 width to height ratio.
     */
    public static final int FRAME_WIDTH = 960;
    public static final int FRAME_HEIGHT = 1440;

    /**
     * Initial frame style for testing and debugging.<br>
     * Use this variable when run in debug mode only. <br>
     */
    public static final FrameStyleEnum DEBUG_INIT_FRAME_STYLE = FrameStyleEnum.STYLE_2D;
}
