package com.renrara.common.objects;

import com.renrara.common.enums.PhotoPlaceholderShapeEnum;

/**
 * A photo placeholder given in frame-design pixels: its centre, size and rotation on a frame of
 * frameWidth by frameHeight. The getters give the edges and size as fractions of the frame size.
 */
public class PhotoPlaceholderParams {
    private static final float CORNER_RADIUS_DP = 16f;

    /**
     * The int arguments are kept as floats so the getters divide without integer truncation.
     */
    private final float x;
    private final float y;
    private final float width;
    private final float height;
    private final float rotation;
    private final float frameWidth;
    private final float frameHeight;
    private PhotoPlaceholderShapeEnum shape = PhotoPlaceholderShapeEnum.RECTANGLE;

    public PhotoPlaceholderParams(int x, int y, int width, int height, float rotation,
            int frameWidth, int frameHeight) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    /**
     * The left edge as a fraction of the frame width.
     */
    public float getX() {
        // Example: a centre x of 300 and a width of 200 on a 1000-wide frame give (300 - 100) /
        // 1000 = 0.2.
        return (x - width / 2) / frameWidth;
    }

    /**
     * The top edge as a fraction of the frame height.
     */
    public float getY() {
        return (y - height / 2) / frameHeight;
    }

    public float getWidth() {
        return width / frameWidth;
    }

    public float getHeight() {
        return height / frameHeight;
    }

    /**
     * Unlike the other getters, this is passed through unscaled, in the unit the caller gave.
     */
    public float getRotation() {
        return rotation;
    }

    public PhotoPlaceholderShapeEnum getShape() {
        return shape;
    }

    public PhotoPlaceholderParams setShape(PhotoPlaceholderShapeEnum shape) {
        this.shape = shape;
        return this;
    }

    /**
     * The corner radius in dp, used by the ROUNDED_RECT shape.
     */
    public float getCornerRadius() {
        // The same for every placeholder; only the shape decides whether it applies.
        return CORNER_RADIUS_DP;
    }
}
