/*
 * Shows a bitmap sticker through a matrix that holds its position, scale and rotation, and adds a
 * horizontal mirror only while drawing. A touch goes through onTouchEvent: ACTION_DOWN goes to
 * onDown, which sets mode, and each later move either translates the matrix or calls
 * resizeAndRotate. In edit mode onDown checks the three corner handles first and then the sticker
 * body. The shared points array holds the mapped corners and centre, and it must be refreshed by
 * updatePoints from the current matrix before each use.
 */
package com.renrara.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.renrara.sticker.R;

/**
 * Sticker drawn over the collage that can be dragged, resized, rotated, flipped and deleted.
 * The view usually covers the whole content area, so touches outside the sticker are not taken
 * and reach the views beneath.
 */
public class StickerView extends View {

    /**
     * Callbacks for the delete handle and for a touch on a sticker that is not in edit mode.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    /**
     * The mode is set on ACTION_DOWN, read on each ACTION_MOVE and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;

    // Border width in dp.
    private static final float BORDER_WIDTH = 2f;

    /**
     * These are decoded once in the constructor. Their sizes set both the touch box of each handle
     * and the smallest size the sticker may reach.
     */
    private final Bitmap deleteBitmap;
    private final Bitmap flipBitmap;
    private final Bitmap resizeBitmap;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();

    // Position, scale and rotation of the sticker; the mirroring is kept apart so the handles
    // stay on the same visual corners after a flip.
    private final Matrix matrix = new Matrix();
    /**
     * These are scratch matrices reused on each draw and hit test, so neither path allocates.
     * drawMatrix is matrix plus the mirror, and inverse maps screen points back into bitmap space.
     */
    private final Matrix drawMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    // Corners (top-left, top-right, bottom-right, bottom-left) and centre on the screen.
    private final float[] points = new float[10];

    private Bitmap bitmap;
    /**
     * Mirroring about the bitmap centre maps the bitmap rectangle onto itself. So points, the hit
     * tests and the handles all ignore this flag.
     */
    private boolean mirrored;
    private boolean inEdit;
    private OperationListener operationListener;

    private int mode = MODE_NONE;
    /**
     * This is the previous touch point. Drag deltas and the resize distance and angle are all
     * measured from it.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_delete);
        flipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_flip);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_resize);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.red_e73a3d));
        borderPaint.setStyle(Paint.Style.STROKE);
        // The dp width becomes pixels by multiplying by density. For example, a density of 3 gives
        // a 6 px stroke.
        borderPaint.setStrokeWidth(BORDER_WIDTH * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap always starts unflipped. centre also replaces the whole matrix, so the old
        // scale and rotation are dropped unless the bitmap is null.
        mirrored = false;
        // Before the first layout this is redone in onSizeChanged.
        centre(getWidth(), getHeight());
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size centres the sticker; later ones keep where the user put it.
        if (bitmap != null && oldw == 0 && oldh == 0) {
            centre(w, h);
        }
    }

    private void centre(int width, int height) {
        if (bitmap == null) {
            return;
        }
        // setTranslate replaces the matrix, so any scale or rotation is lost. For example, a 400 x
        // 300 bitmap in a 1080 x 1920 view is placed at (340, 810).
        matrix.setTranslate((width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // The mirror goes onto a copy so that it never builds up inside matrix from one frame to
        // the next.
        drawMatrix.set(matrix);
        if (mirrored) {
            // preScale acts in bitmap coordinates before the position, scale and rotation. The
            // flip therefore happens about the bitmap's own centre, and the sticker stays where it
            // is.
            drawMatrix.preScale(-1f, 1f, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        updatePoints();
        borderPath.reset();
        borderPath.moveTo(points[0], points[1]);
        borderPath.lineTo(points[2], points[3]);
        borderPath.lineTo(points[4], points[5]);
        borderPath.lineTo(points[6], points[7]);
        borderPath.close();
        canvas.drawPath(borderPath, borderPaint);
        // Delete sits on the top-left corner, flip on the top-right and resize on the
        // bottom-right. The bottom-left corner has no handle.
        drawHandle(canvas, deleteBitmap, points[0], points[1]);
        drawHandle(canvas, flipBitmap, points[2], points[3]);
        drawHandle(canvas, resizeBitmap, points[4], points[5]);
    }

    private void drawHandle(Canvas canvas, Bitmap handle, float x, float y) {
        // Each handle is drawn centred on its corner, so half of it sticks out past the border.
        canvas.drawBitmap(handle, x - handle.getWidth() / 2f, y - handle.getHeight() / 2f, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here lets every touch pass to the views beneath while there is no
        // bitmap.
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The result of the down event decides whether this view gets the rest of the
                // gesture.
                return onDown(x, y);

            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_RESIZE) {
                    resizeAndRotate(x, y);
                } else {
                    // After a tap on the delete or flip handle the mode stays none, so the moves
                    // that follow do nothing and are not taken.
                    return false;
                }
                // The last point is updated only after the change is applied, so each move is
                // measured from the move before it.
                lastX = x;
                lastY = y;
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mode != MODE_NONE;
                mode = MODE_NONE;
                return handled;

            default:
                // Other actions, such as extra pointers, are taken only while a drag or resize is
                // under way.
                return mode != MODE_NONE;
        }
    }

    /**
     * Decides what a new touch does; returns false when it misses the sticker and its handles.
     */
    private boolean onDown(float x, float y) {
        // The mode is reset so that a gesture that never got an UP or CANCEL cannot carry into
        // this one.
        mode = MODE_NONE;
        lastX = x;
        lastY = y;
        // Handles and the body are tested against the current matrix, not against the last drawn
        // frame.
        updatePoints();
        if (inEdit) {
            // The order decides overlaps: on a small sticker, delete beats flip, flip beats
            // resize, and any handle beats the body. Handles are checked before the body because
            // half of each lies outside it.
            if (onHandle(deleteBitmap, points[0], points[1], x, y)) {
                if (operationListener != null) {
                    operationListener.onDeleteClick();
                }
                // Delete and flip act once on the down event and leave the mode at none.
                return true;
            }
            if (onHandle(flipBitmap, points[2], points[3], x, y)) {
                mirrored = !mirrored;
                invalidate();
                return true;
            }
            if (onHandle(resizeBitmap, points[4], points[5], x, y)) {
                mode = MODE_RESIZE;
                return true;
            }
        }
        // Outside edit mode only the body counts, so a touch on an unseen handle position falls
        // through.
        if (!insideSticker(x, y)) {
            return false;
        }
        mode = MODE_DRAG;
        // Only a sticker that is not yet in edit mode reports onEdit. The same touch also starts a
        // drag.
        if (!inEdit && operationListener != null) {
            operationListener.onEdit(this);
        }
        return true;
    }

    private boolean onHandle(Bitmap handle, float cx, float cy, float x, float y) {
        // The touch box is the handle bitmap's size, kept square to the screen and centred on the
        // corner. For example, a 48 px handle is hit within 24 px in x and in y.
        return Math.abs(x - cx) <= handle.getWidth() / 2f
                && Math.abs(y - cy) <= handle.getHeight() / 2f;
    }

    private boolean insideSticker(float x, float y) {
        float[] point = {x, y};
        // Mapping the touch back into bitmap space tests the rotated, scaled body exactly, not its
        // bounding box.
        matrix.invert(inverse);
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth()
                && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    /**
     * Scales and rotates about the centre as the resize handle moves from the last point to
     * (x, y). The shorter side of the sticker never gets smaller than the resize handle.
     */
    private void resizeAndRotate(float x, float y) {
        updatePoints();
        float cx = points[8];
        float cy = points[9];
        float lastDistance = distance(cx, cy, lastX, lastY);
        // This stops a division by zero when the last touch lay exactly on the centre.
        if (lastDistance == 0f) {
            return;
        }
        // Rotation does not change the length of the top edge, so length divided by bitmap width
        // gives the scale. For example, a 600 px edge on a 400 px bitmap gives 1.5.
        float currentScale = distance(points[0], points[1], points[2], points[3])
                / bitmap.getWidth();
        // The shorter side may not drop below the handle's width. For example, a 48 px handle on a
        // 400 x 300 bitmap gives a minimum scale of 0.16, which keeps the shorter side at 48 px.
        float minScale = (float) resizeBitmap.getWidth()
                / Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The scale follows the ratio of distances from the centre. For example, a scale of 1.5
        // with the touch moving from 200 px to 240 px away gives 1.8.
        float newScale = Math.max(currentScale * distance(cx, cy, x, y) / lastDistance, minScale);
        // postScale multiplies the existing scale, so it needs the relative change: 1.8 / 1.5 =
        // 1.2.
        float ratio = newScale / currentScale;
        // The turn is the change in the touch's angle around the centre. Crossing the ±180° line
        // can give values near ±360°, which is nearly the same turn.
        float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx)
                - Math.atan2(lastY - cy, lastX - cx));
        // Both steps pivot on the mapped centre, so the centre stays fixed while the sticker grows
        // and turns.
        matrix.postScale(ratio, ratio, cx, cy);
        matrix.postRotate(degrees, cx, cy);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private void updatePoints() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // Corners and centre are first written in bitmap space, then mapped in place to screen
        // space by mapPoints.
        points[0] = 0f;
        points[1] = 0f;
        points[2] = w;
        points[3] = 0f;
        points[4] = w;
        points[5] = h;
        points[6] = 0f;
        points[7] = h;
        points[8] = w / 2f;
        points[9] = h / 2f;
        matrix.mapPoints(points);
    }
}
