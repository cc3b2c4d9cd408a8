/*
 * Builds a fixed catalogue of frame layouts, each pairing a FrameStyleEnum constant with an
 * ordered list of photo placeholders. A static initializer fills the shared public list
 * availableStyles once, when the class is first initialized, so readers see it filled without
 * calling any setup method first. Each FrameStyle keeps the placeholder list it was given, and
 * getPhotoNumber derives the photo count from that list's size.
 */
package com.renrara.objects;

import com.renrara.common.enums.PhotoPlaceholderShapeEnum;
import com.renrara.common.objects.PhotoPlaceholderParams;
import com.renrara.enums.FrameStyleEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.renrara.constants.DevConstants.FRAME_HEIGHT;
import static com.renrara.constants.DevConstants.FRAME_WIDTH;

public class FrameStyle {
    private FrameStyleEnum frameStyleEnum;
    /**
     * Keeps the order in which the placeholders were built; for the built-in styles this is a
     * fixed-size Arrays.asList list, so set works but add or remove throws
     * UnsupportedOperationException.
     */
    private List<PhotoPlaceholderParams> photoPlaceholders;
    /**
     * Entries follow enum declaration order from STYLE_1A to STYLE_4B, so for those constants
     * availableStyles.get(e.ordinal()) returns the matching style; it is public and non-final, so
     * any caller can reassign or change it.
     */
    public static List<FrameStyle> availableStyles;
    
    static {
        // Runs once, when the class is initialized, which happens on the first read of
        // availableStyles or the first constructor call, so the list is filled before it is used.
        initializeFrameStyle(); // Initialize styles
    }
    
    /**
     * Stores the list reference as given, without copying or checking it: a null list makes
     * getPhotoNumber throw NullPointerException, and later changes to the caller's list show
     * through this style.
     */
    public FrameStyle(FrameStyleEnum frameType, List<PhotoPlaceholderParams> photoPlaceholders) {
        this.frameStyleEnum = frameType;
        this.photoPlaceholders = photoPlaceholders;
    }
    
    /**
     * Each style's placeholder count matches the digit in its name: 1A to 1C have one placeholder,
     * 2A to 2F have two, 3A to 3C have three, and 4A and 4B have four. Every placeholder uses the
     * OVAL shape, 0.0F as the fifth argument, and the frame's width and height as the last two
     * arguments.
     */
    private static void initializeFrameStyle() {
        // A new list is made on each call; only the static block calls this method, so it runs
        // once and the entries below are appended in order.
        availableStyles = new ArrayList<FrameStyle>();
        
        // Styles 1A, 1B and 1C share the 800 by 800 size and the first argument 480, and differ
        // only in the second argument: 720, 486 and 945.
        List<PhotoPlaceholderParams> s1a = Arrays.asList(
            new PhotoPlaceholderParams(480, 720, 800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_1A, s1a));
        
        List<PhotoPlaceholderParams> s1b = Arrays.asList(
            new PhotoPlaceholderParams(480, 486, 800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_1B, s1b));
        
        List<PhotoPlaceholderParams> s1c = Arrays.asList(
            new PhotoPlaceholderParams(480, 945, 800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_1C, s1c));
        
        // 2A and 2B have the same sizes and the same first placeholder; only the second
        // placeholder differs, 290 against 670 as first argument and 1170 against 1200 as second.
        List<PhotoPlaceholderParams> s2a = Arrays.asList(
            new PhotoPlaceholderParams(670, 270, 850, 850, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(290, 1170, 850, 850, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2A, s2a));

        List<PhotoPlaceholderParams> s2b = Arrays.asList(
            new PhotoPlaceholderParams(670, 270, 850, 850, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(670, 1200, 850, 850, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2B, s2b));
        
        List<PhotoPlaceholderParams> s2c = Arrays.asList(
            new PhotoPlaceholderParams(480, 230, 850, 850, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(480, 1210, 850, 850, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2C, s2c));
        
        // Both placeholders in 2D use 650 by 650 and first argument 480; their second arguments,
        // 371 and 1069, add up to 1440, the same sum as 230 and 1210 in 2C.
        List<PhotoPlaceholderParams> s2d = Arrays.asList(
            new PhotoPlaceholderParams(480, 371, 650, 650, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(480,1069, 650, 650, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2D, s2d));
        
        // 2E is the first style whose placeholders differ in size, 800 and then 500, so sizes can
        // vary within a single style.
        List<PhotoPlaceholderParams> s2e = Arrays.asList(
            new PhotoPlaceholderParams(447, 442, 800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(662, 1139, 500, 500, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2E, s2e));
        
        List<PhotoPlaceholderParams> s2f = Arrays.asList(
            new PhotoPlaceholderParams(600, 380, 625, 625, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(360, 1060, 625, 625, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2F, s2f));
        
        // In 3A the first two placeholders share the first argument 880 and the third uses 80; 3C
        // repeats this pattern with 672 and 288 at size 500.
        List<PhotoPlaceholderParams> s3a = Arrays.asList(
            new PhotoPlaceholderParams( 880, 275,  800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams( 880, 1165, 800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams( 80,  720,  800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_3A, s3a));
        
        // 3B gives each of its three placeholders a different size: 800, 600 and 500.
        List<PhotoPlaceholderParams> s3b = Arrays.asList(
            new PhotoPlaceholderParams(269, 275,  800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(809, 825,  600, 600, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(289, 1157, 500, 500, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_3B, s3b));
        
        List<PhotoPlaceholderParams> s3c = Arrays.asList(
            new PhotoPlaceholderParams(672, 282,  500, 500, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(672, 1158, 500, 500, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(288, 720,  500, 500, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_3C, s3c));
        
        // 4A forms a grid: first arguments 53 and 907 each pair once with second arguments 283 and
        // 1153, with the second argument held while the first changes.
        List<PhotoPlaceholderParams> s4a = Arrays.asList(
            new PhotoPlaceholderParams( 53,  283,  800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams( 907, 283,  800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams( 53,  1153, 800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams( 907, 1153, 800, 800, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_4A, s4a));
        
        // 4B follows the same four-way pattern, with 195 and 765 paired against 438 and 1002, at
        // size 500.
        List<PhotoPlaceholderParams> s4b = Arrays.asList(
            new PhotoPlaceholderParams(195, 438,  500, 500, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(765, 438,  500, 500, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(195, 1002, 500, 500, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL),
            new PhotoPlaceholderParams(765, 1002, 500, 500, 0.0F, FRAME_WIDTH, FRAME_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
        );
        // This is the last entry added; STYLE_ALL gets no FrameStyle, so the list ends with 14
        // entries.
        availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_4B, s4b));
    }
    
    /**
     * Counts the entries in the placeholder list, so the built-in styles return 1 to 4; for
     * example, STYLE_3B returns 3.
     */
    public int getPhotoNumber() {
        return this.photoPlaceholders.size();
    }

    public FrameStyleEnum getFrameStyleEnum() {
        return frameStyleEnum;
    }

    /**
     * Returns the stored list itself, not a copy, so an element changed through it changes this
     * style for everyone who holds the object, including its entry in availableStyles.
     */
    public List<PhotoPlaceholderParams> getPhotoPlaceholders() {
        return photoPlaceholders;
    }
}
