/*
 * Catalogs image assets as enum constants, each pairing a bare file name with an asset type and a
 * frame style. The constants form two groups, FRAME and FRAME_ITEM. Each group holds one STYLE_ALL
 * entry followed by ten numbered files for each of fourteen styles, so there are 141 constants per
 * group and 282 in all. getPath joins a constant's file name onto the folder path its asset type
 * supplies. getAssetsOfTypeAndFrameStyle scans every constant and keeps those of one type whose
 * style is the requested one or STYLE_ALL. Its result order follows the declaration order below.
 */
package com.renrara.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Each constant's state lives in three public fields set by a constructor. The enum keeps no
 * static index by type or style, so every lookup walks the full values() array.
 */
public enum AssetEnum {
    /**
     * The STYLE_ALL entry of the FRAME group. getAssetsOfTypeAndFrameStyle adds it to every FRAME
     * lookup whatever style is asked for. Because it is declared before the styled frames, it
     * comes first in each such result.
     */
    FRAME_TRANSPARENT("0.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_ALL),
    /**
     * Each style block follows a fixed pattern: ten constants numbered 01 to 10, with a file name
     * built from the style's digit and letter plus the same two-digit number, all tagged with that
     * style. A file added to a style must carry the matching FrameStyleEnum, since the lookup
     * reads only that tag and never the file name.
     */
    FRAME_1A_01("s01a_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1A),
    FRAME_1A_02("s01a_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1A),
    FRAME_1A_03("s01a_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1A),
    FRAME_1A_04("s01a_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1A),
    FRAME_1A_05("s01a_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1A),
    FRAME_1A_06("s01a_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1A),
    FRAME_1A_07("s01a_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1A),
    FRAME_1A_08("s01a_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1A),
    FRAME_1A_09("s01a_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1A),
    FRAME_1A_10("s01a_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1A),
    /**
     * 1B mirrors 1A line for line. The lookup tells the two apart solely by the third argument, so
     * a line copied from 1A whose style tag is left at STYLE_1A would appear in 1A results even
     * though its file name says 1b.
     */
    FRAME_1B_01("s01b_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1B),
    FRAME_1B_02("s01b_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1B),
    FRAME_1B_03("s01b_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1B),
    FRAME_1B_04("s01b_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1B),
    FRAME_1B_05("s01b_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1B),
    FRAME_1B_06("s01b_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1B),
    FRAME_1B_07("s01b_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1B),
    FRAME_1B_08("s01b_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1B),
    FRAME_1B_09("s01b_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1B),
    FRAME_1B_10("s01b_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1B),
    FRAME_1C_01("s01c_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1C),
    FRAME_1C_02("s01c_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1C),
    FRAME_1C_03("s01c_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1C),
    FRAME_1C_04("s01c_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1C),
    FRAME_1C_05("s01c_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1C),
    FRAME_1C_06("s01c_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1C),
    FRAME_1C_07("s01c_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1C),
    FRAME_1C_08("s01c_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1C),
    FRAME_1C_09("s01c_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1C),
    FRAME_1C_10("s01c_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_1C),
    /**
     * Style two runs from 2A to 2F, six blocks of ten, while the other families here have three or
     * two blocks.
     */
    FRAME_2A_01("s02a_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_02("s02a_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_03("s02a_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_04("s02a_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_05("s02a_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_06("s02a_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_07("s02a_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_08("s02a_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_09("s02a_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_10("s02a_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2B_01("s02b_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_02("s02b_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_03("s02b_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_04("s02b_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_05("s02b_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_06("s02b_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_07("s02b_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_08("s02b_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_09("s02b_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_10("s02b_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2C_01("s02c_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_02("s02c_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_03("s02c_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_04("s02c_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_05("s02c_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_06("s02c_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_07("s02c_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_08("s02c_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_09("s02c_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_10("s02c_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2D_01("s02d_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_02("s02d_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_03("s02d_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_04("s02d_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_05("s02d_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_06("s02d_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_07("s02d_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_08("s02d_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_09("s02d_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_10("s02d_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2E_01("s02e_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_02("s02e_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_03("s02e_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_04("s02e_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_05("s02e_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_06("s02e_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_07("s02e_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_08("s02e_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_09("s02e_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_10("s02e_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2F_01("s02f_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_02("s02f_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_03("s02f_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_04("s02f_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_05("s02f_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_06("s02f_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_07("s02f_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_08("s02f_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_09("s02f_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_10("s02f_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    /**
     * 3A to 3C each hold ten frames. Asking for FRAME with STYLE_3C, for example, yields
     * FRAME_TRANSPARENT plus FRAME_3C_01 through FRAME_3C_10, eleven constants.
     */
    FRAME_3A_01("s03a_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_02("s03a_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_03("s03a_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_04("s03a_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_05("s03a_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_06("s03a_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_07("s03a_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_08("s03a_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_09("s03a_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_10("s03a_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3B_01("s03b_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_02("s03b_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_03("s03b_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_04("s03b_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_05("s03b_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_06("s03b_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_07("s03b_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_08("s03b_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_09("s03b_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_10("s03b_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3C_01("s03c_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_02("s03c_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_03("s03c_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_04("s03c_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_05("s03c_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_06("s03c_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_07("s03c_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_08("s03c_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_09("s03c_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_10("s03c_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    /**
     * 4A and 4B close the FRAME group. Because the lookup filters by asset type first, the
     * relative order of the two groups never shows in a result; only the order within one type
     * does.
     */
    FRAME_4A_01("s04a_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4A),
    FRAME_4A_02("s04a_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4A),
    FRAME_4A_03("s04a_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4A),
    FRAME_4A_04("s04a_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4A),
    FRAME_4A_05("s04a_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4A),
    FRAME_4A_06("s04a_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4A),
    FRAME_4A_07("s04a_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4A),
    FRAME_4A_08("s04a_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4A),
    FRAME_4A_09("s04a_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4A),
    FRAME_4A_10("s04a_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4A),
    FRAME_4B_01("s04b_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4B),
    FRAME_4B_02("s04b_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4B),
    FRAME_4B_03("s04b_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4B),
    FRAME_4B_04("s04b_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4B),
    FRAME_4B_05("s04b_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4B),
    FRAME_4B_06("s04b_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4B),
    FRAME_4B_07("s04b_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4B),
    FRAME_4B_08("s04b_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4B),
    FRAME_4B_09("s04b_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4B),
    FRAME_4B_10("s04b_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_4B),

    /**
     * The STYLE_ALL entry of the FRAME_ITEM group. It is returned with every FRAME_ITEM lookup and
     * placed first because it is declared first among the FRAME_ITEM constants.
     */
    FRAME_ITEM_TRANSPARENT("0.jpg", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_ALL),
    /**
     * FRAME_ITEM repeats the FRAME file names one for one, s01a_01.png through s04b_10.png. In
     * getPath, the asset type's getFolderPath result is therefore the only part that differs
     * between, say, FRAME_1A_01 and FRAME_ITEM_1A_01.
     */
    FRAME_ITEM_1A_01("s01a_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1A),
    FRAME_ITEM_1A_02("s01a_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1A),
    FRAME_ITEM_1A_03("s01a_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1A),
    FRAME_ITEM_1A_04("s01a_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1A),
    FRAME_ITEM_1A_05("s01a_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1A),
    FRAME_ITEM_1A_06("s01a_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1A),
    FRAME_ITEM_1A_07("s01a_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1A),
    FRAME_ITEM_1A_08("s01a_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1A),
    FRAME_ITEM_1A_09("s01a_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1A),
    FRAME_ITEM_1A_10("s01a_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1A),
    FRAME_ITEM_1B_01("s01b_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1B),
    FRAME_ITEM_1B_02("s01b_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1B),
    FRAME_ITEM_1B_03("s01b_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1B),
    FRAME_ITEM_1B_04("s01b_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1B),
    FRAME_ITEM_1B_05("s01b_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1B),
    FRAME_ITEM_1B_06("s01b_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1B),
    FRAME_ITEM_1B_07("s01b_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1B),
    FRAME_ITEM_1B_08("s01b_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1B),
    FRAME_ITEM_1B_09("s01b_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1B),
    FRAME_ITEM_1B_10("s01b_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1B),
    FRAME_ITEM_1C_01("s01c_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1C),
    FRAME_ITEM_1C_02("s01c_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1C),
    FRAME_ITEM_1C_03("s01c_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1C),
    FRAME_ITEM_1C_04("s01c_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1C),
    FRAME_ITEM_1C_05("s01c_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1C),
    FRAME_ITEM_1C_06("s01c_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1C),
    FRAME_ITEM_1C_07("s01c_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1C),
    FRAME_ITEM_1C_08("s01c_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1C),
    FRAME_ITEM_1C_09("s01c_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1C),
    FRAME_ITEM_1C_10("s01c_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_1C),
    /**
     * This group uses the same fourteen-style layout as FRAME. A style added to one group but not
     * the other leaves the other group's lookup for that style returning only its STYLE_ALL entry.
     */
    FRAME_ITEM_2A_01("s02a_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2A),
    FRAME_ITEM_2A_02("s02a_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2A),
    FRAME_ITEM_2A_03("s02a_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2A),
    FRAME_ITEM_2A_04("s02a_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2A),
    FRAME_ITEM_2A_05("s02a_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2A),
    FRAME_ITEM_2A_06("s02a_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2A),
    FRAME_ITEM_2A_07("s02a_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2A),
    FRAME_ITEM_2A_08("s02a_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2A),
    FRAME_ITEM_2A_09("s02a_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2A),
    FRAME_ITEM_2A_10("s02a_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2A),
    FRAME_ITEM_2B_01("s02b_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2B),
    FRAME_ITEM_2B_02("s02b_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2B),
    FRAME_ITEM_2B_03("s02b_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2B),
    FRAME_ITEM_2B_04("s02b_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2B),
    FRAME_ITEM_2B_05("s02b_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2B),
    FRAME_ITEM_2B_06("s02b_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2B),
    FRAME_ITEM_2B_07("s02b_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2B),
    FRAME_ITEM_2B_08("s02b_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2B),
    FRAME_ITEM_2B_09("s02b_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2B),
    FRAME_ITEM_2B_10("s02b_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2B),
    FRAME_ITEM_2C_01("s02c_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2C),
    FRAME_ITEM_2C_02("s02c_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2C),
    FRAME_ITEM_2C_03("s02c_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2C),
    FRAME_ITEM_2C_04("s02c_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2C),
    FRAME_ITEM_2C_05("s02c_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2C),
    FRAME_ITEM_2C_06("s02c_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2C),
    FRAME_ITEM_2C_07("s02c_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2C),
    FRAME_ITEM_2C_08("s02c_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2C),
    FRAME_ITEM_2C_09("s02c_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2C),
    FRAME_ITEM_2C_10("s02c_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2C),
    FRAME_ITEM_2D_01("s02d_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2D),
    FRAME_ITEM_2D_02("s02d_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2D),
    FRAME_ITEM_2D_03("s02d_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2D),
    FRAME_ITEM_2D_04("s02d_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2D),
    FRAME_ITEM_2D_05("s02d_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2D),
    FRAME_ITEM_2D_06("s02d_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2D),
    FRAME_ITEM_2D_07("s02d_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2D),
    FRAME_ITEM_2D_08("s02d_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2D),
    FRAME_ITEM_2D_09("s02d_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2D),
    FRAME_ITEM_2D_10("s02d_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2D),
    FRAME_ITEM_2E_01("s02e_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2E),
    FRAME_ITEM_2E_02("s02e_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2E),
    FRAME_ITEM_2E_03("s02e_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2E),
    FRAME_ITEM_2E_04("s02e_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2E),
    FRAME_ITEM_2E_05("s02e_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2E),
    FRAME_ITEM_2E_06("s02e_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2E),
    FRAME_ITEM_2E_07("s02e_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2E),
    FRAME_ITEM_2E_08("s02e_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2E),
    FRAME_ITEM_2E_09("s02e_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2E),
    FRAME_ITEM_2E_10("s02e_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2E),
    FRAME_ITEM_2F_01("s02f_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2F),
    FRAME_ITEM_2F_02("s02f_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2F),
    FRAME_ITEM_2F_03("s02f_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2F),
    FRAME_ITEM_2F_04("s02f_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2F),
    FRAME_ITEM_2F_05("s02f_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2F),
    FRAME_ITEM_2F_06("s02f_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2F),
    FRAME_ITEM_2F_07("s02f_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2F),
    FRAME_ITEM_2F_08("s02f_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2F),
    FRAME_ITEM_2F_09("s02f_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2F),
    FRAME_ITEM_2F_10("s02f_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_2F),
    FRAME_ITEM_3A_01("s03a_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3A),
    FRAME_ITEM_3A_02("s03a_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3A),
    FRAME_ITEM_3A_03("s03a_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3A),
    FRAME_ITEM_3A_04("s03a_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3A),
    FRAME_ITEM_3A_05("s03a_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3A),
    FRAME_ITEM_3A_06("s03a_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3A),
    FRAME_ITEM_3A_07("s03a_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3A),
    FRAME_ITEM_3A_08("s03a_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3A),
    FRAME_ITEM_3A_09("s03a_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3A),
    FRAME_ITEM_3A_10("s03a_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3A),
    FRAME_ITEM_3B_01("s03b_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3B),
    FRAME_ITEM_3B_02("s03b_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3B),
    FRAME_ITEM_3B_03("s03b_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3B),
    FRAME_ITEM_3B_04("s03b_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3B),
    FRAME_ITEM_3B_05("s03b_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3B),
    FRAME_ITEM_3B_06("s03b_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3B),
    FRAME_ITEM_3B_07("s03b_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3B),
    FRAME_ITEM_3B_08("s03b_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3B),
    FRAME_ITEM_3B_09("s03b_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3B),
    FRAME_ITEM_3B_10("s03b_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3B),
    FRAME_ITEM_3C_01("s03c_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3C),
    FRAME_ITEM_3C_02("s03c_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3C),
    FRAME_ITEM_3C_03("s03c_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3C),
    FRAME_ITEM_3C_04("s03c_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3C),
    FRAME_ITEM_3C_05("s03c_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3C),
    FRAME_ITEM_3C_06("s03c_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3C),
    FRAME_ITEM_3C_07("s03c_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3C),
    FRAME_ITEM_3C_08("s03c_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3C),
    FRAME_ITEM_3C_09("s03c_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3C),
    FRAME_ITEM_3C_10("s03c_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_3C),
    FRAME_ITEM_4A_01("s04a_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4A),
    FRAME_ITEM_4A_02("s04a_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4A),
    FRAME_ITEM_4A_03("s04a_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4A),
    FRAME_ITEM_4A_04("s04a_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4A),
    FRAME_ITEM_4A_05("s04a_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4A),
    FRAME_ITEM_4A_06("s04a_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4A),
    FRAME_ITEM_4A_07("s04a_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4A),
    FRAME_ITEM_4A_08("s04a_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4A),
    FRAME_ITEM_4A_09("s04a_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4A),
    FRAME_ITEM_4A_10("s04a_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4A),
    FRAME_ITEM_4B_01("s04b_01.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4B),
    FRAME_ITEM_4B_02("s04b_02.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4B),
    FRAME_ITEM_4B_03("s04b_03.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4B),
    FRAME_ITEM_4B_04("s04b_04.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4B),
    FRAME_ITEM_4B_05("s04b_05.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4B),
    FRAME_ITEM_4B_06("s04b_06.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4B),
    FRAME_ITEM_4B_07("s04b_07.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4B),
    FRAME_ITEM_4B_08("s04b_08.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4B),
    FRAME_ITEM_4B_09("s04b_09.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4B),
    /**
     * The semicolon ends the constant list. The fields, constructors and methods below are shared
     * by every constant.
     */
    FRAME_ITEM_4B_10("s04b_10.png", AssetTypeEnum.FRAME_ITEM, FrameStyleEnum.STYLE_4B);

    /**
     * Holds a bare file name, not a path, and is separate from the enum's built-in name(). That
     * method still returns the identifier, such as FRAME_1A_01, while this field holds
     * s01a_01.png. getPath prefixes it with the type's folder.
     */
    public String name;
    /**
     * Picks the folder in getPath and is the first test in the lookup. It is compared by identity,
     * which is exact for enum values.
     */
    public AssetTypeEnum assetType;
    /**
     * Compared against the requested style in the lookup. STYLE_ALL here makes a constant match
     * every style of its type. The field stays null for any constant built with the two-argument
     * constructor.
     */
    public FrameStyleEnum frameStyle;

    /**
     * Leaves frameStyle at its default of null. Such a constant equals neither STYLE_ALL nor any
     * real style, so getAssetsOfTypeAndFrameStyle would include it only when called with a null
     * frameStyle.
     */
    AssetEnum(String name, AssetTypeEnum assetType) {
        this.name = name;
        this.assetType = assetType;
    }

    /**
     * Every constant listed above is built through this constructor. It stores the arguments as
     * given, with no checks.
     */
    AssetEnum(String name, AssetTypeEnum assetType, FrameStyleEnum frameStyle) {
        this.name = name;
        this.assetType = assetType;
        this.frameStyle = frameStyle;
    }

    /**
     * Builds the path by plain string concatenation, so the folder path must end with its own
     * separator; none is inserted here. For FRAME_2A_05, the result is whatever FRAME's
     * getFolderPath returns followed directly by s02a_05.png.
     */
    public String getPath() {
        // The path is computed on each call rather than stored. A null assetType would throw
        // NullPointerException here, but every constant above passes a non-null type.
        return assetType.getFolderPath() + name;
    }

    /**
     * Returns the constants of one asset type whose style is either the requested one or
     * STYLE_ALL, in declaration order. Passing STYLE_ALL itself yields only the type's STYLE_ALL
     * entry, because every styled constant carries a specific style. A type with no constants
     * yields an empty list, never null.
     */
    public static List<AssetEnum> getAssetsOfTypeAndFrameStyle(AssetTypeEnum assetType, FrameStyleEnum frameStyle) {
        // A fresh list is built on each call, so a caller can modify it without affecting later
        // lookups or other callers.
        List<AssetEnum> result = new ArrayList<>();
        // values() returns the constants in declaration order, which fixes the result order: the
        // STYLE_ALL entry first, then files 01 to 10 of the style. It also builds a new array on
        // every call, and the loop visits all 282 constants whatever the arguments are.
        for (AssetEnum asset : AssetEnum.values()) {
            // Both tests are identity comparisons. Trace FRAME_ITEM with STYLE_1B:
            // FRAME_TRANSPARENT fails the type test, FRAME_ITEM_TRANSPARENT passes through
            // STYLE_ALL, FRAME_ITEM_1A_01 fails the style test, and FRAME_ITEM_1B_01 to
            // FRAME_ITEM_1B_10 pass. That gives eleven constants. A null style matches only the
            // STYLE_ALL entry among the constants above.
            if (asset.assetType == assetType && (asset.frameStyle == FrameStyleEnum.STYLE_ALL || asset.frameStyle == frameStyle)) {
                result.add(asset);
            }
        }
        // The list may hold only the type's STYLE_ALL entry, for instance when the requested style
        // has no constants of this type.
        return result;
    }


}
