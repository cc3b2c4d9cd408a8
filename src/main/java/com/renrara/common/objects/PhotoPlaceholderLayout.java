/*
 * Clips a FrameLayout and all of its children to the shape named in PhotoPlaceholderParams.
 * onSizeChanged rebuilds the clip path from the new width and height. draw then applies that path
 * around the normal drawing, so draw depends on a size change having built the path first.
 */
package com.renrara.common.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class PhotoPlaceholderLayout extends FrameLayout {
    private static final String LOG_TAG = PhotoPlaceholderLayout.class.getSimpleName();

    private PhotoPlaceholderParams param;
    private Path mPath;

    public PhotoPlaceholderLayout(Context context, PhotoPlaceholderParams args) {
        super(context);
        init(args);
    }

    private void init(PhotoPlaceholderParams args) {
        param = args;
        // Without this, the framework may skip draw() for the layout and draw its children
        // directly, which would bypass the clip in draw.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The save and restore pair keeps the clip limited to this view, so other drawing on the
        // shared canvas is not clipped.
        canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath = buildPath(w, h);
    }

    private Path buildPath(final int width, final int height) {
        final Path path;

        // Any shape without its own case falls back to the full rectangle.
        switch (param.getShape()) {
            case ROUNDED_RECT:
                path = roundedRectPath(width, height);
                break;

            case OVAL:
                path = ovalPath(width, height);
                break;

            case HEART:
                path = heartPath(width, height);
                break;

            case RECTANGLE:
            default:
                path = rectPath(width, height);
                break;
        }

        return path;
    }

    private Path rectPath(int width, int height) {
        final Path rect = new Path();
        RectF r = new RectF(0f, 0f, width, height);
        rect.addRect(r, Path.Direction.CCW);
        rect.close();
        return rect;
    }

    private Path roundedRectPath(final int width, final int height) {
        final Path rect = new Path();
        RectF r = new RectF(0f, 0f, width, height);
        final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        // The corner radius is in dp and is converted to pixels for the screen density. For
        // example, 8 dp at density 2 gives 16 px.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                param.getCornerRadius(), dm);
        rect.addRoundRect(r, radius, radius, Path.Direction.CW);
        rect.close();
        return rect;
    }

    private Path ovalPath(int width, int height) {
        final Path oval = new Path();
        oval.addOval(new RectF(0, 0, width, height), Path.Direction.CCW);
        return oval;
    }

    private Path heartPath(int width, int height) {
        final Path path = new Path();

        // All sizes come from the width. For width 200 and height 200, pointX is 100, halfX is 150
        // and halfY is 150. The path traces a 100-px square from x 50 to 150, with semicircles
        // bulging from its left and top sides, giving a heart tilted 45 degrees.
        float pointX = width * 0.5f;
        float halfX = width - (pointX * 0.5f);
        float halfY = height - (pointX * 0.5f);
        path.moveTo(halfX, halfY);
        path.lineTo(halfX - pointX, halfY);
        RectF rect1 = new RectF(halfX - pointX - pointX / 2.0f, halfY - pointX,
                halfX - pointX / 2.0f, halfY);
        path.arcTo(rect1, 90.0f, 180.0f);
        RectF rect2 = new RectF(halfX - pointX, halfY - pointX - pointX / 2.0f, halfX,
                halfY - pointX / 2.0f);
        path.arcTo(rect2, 180.0f, 180.0f);
        path.lineTo(halfX, halfY);
        path.close();
        return path;
    }

    public PhotoPlaceholderParams getParam() {
        return param;
    }
}
