package com.renrara.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted and centred in the view with a crop frame on top. The frame can be moved
 * by dragging inside it and resized by dragging a corner handle; getCroppedBitmap returns the
 * framed part of the (rotated and flipped) source at full resolution.
 */
public class CropImageView extends ImageView {

    /** Shape of the crop frame. RATIO_CUSTOM is the ratio last given to setCustomRatio. */
    public enum CropMode {
        RATIO_FIT_IMAGE, RATIO_1_1, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, RATIO_FREE,
        CIRCLE, RATIO_CUSTOM
    }

    /** Clockwise rotation step. */
    public enum RotateDegrees {
        ROTATE_90D
    }

    /** Axis to mirror the image on. */
    public enum FlipDirection {
        HORIZONTAL, VERTICAL
    }

    /**
     * These sizes are in dp. The constructor converts them to pixels once.
     */
    private static final float HANDLE_SIZE_DP = 8;
    private static final float TOUCH_PADDING_DP = 12;
    private static final float MIN_FRAME_SIZE_DP = 50;
    private static final float FRAME_STROKE_DP = 1.5f;
    private static final float GUIDE_STROKE_DP = 1;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_RESIZE = 2;

    /**
     * Null until setImageBitmap. Every method reading it first checks for an empty frame or a null
     * bitmap.
     */
    private Bitmap mBitmap;
    /** Source pixels to the rotated and flipped image, whose bounds start at (0, 0). */
    private final Matrix mOrient = new Matrix();
    /** Source pixels to view coordinates. */
    private final Matrix mMatrix = new Matrix();
    /**
     * The displayed image and the crop frame, both in view coordinates. The frame is empty while
     * there is no bitmap or the view has no size yet.
     */
    private final RectF mImageRect = new RectF();
    private final RectF mFrame = new RectF();
    /** View pixels per pixel of the oriented image. */
    private float mScale;

    private CropMode mMode = CropMode.RATIO_FREE;
    private int mCustomX = 1;
    private int mCustomY = 1;

    private int mDrag = DRAG_NONE;
    /** Dragged corner: -1 for left/top, 1 for right/bottom. */
    private int mSx;
    /**
     * Same as mSx, for the vertical side.
     */
    private int mSy;
    private float mDownX;
    private float mDownY;
    /**
     * The frame at ACTION_DOWN. Moves and resizes are applied to it from the total finger offset,
     * so rounding does not build up across events.
     */
    private final RectF mDownFrame = new RectF();

    private final float mHandleSize;
    private final float mTouchPadding;
    private final float mMinFrameSize;
    private final int mBaseColor;
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Example: at density 2, the handle is 16 px, the touch padding 24 px and the minimum
        // frame 100 px.
        final float density = getResources().getDisplayMetrics().density;
        mHandleSize = HANDLE_SIZE_DP * density;
        mTouchPadding = TOUCH_PADDING_DP * density;
        mMinFrameSize = MIN_FRAME_SIZE_DP * density;
        mBaseColor = getResources().getColor(R.color.base);
        mOverlayPaint.setColor(getResources().getColor(R.color.overlay));
        mOverlayPaint.setStyle(Paint.Style.FILL);
        mFramePaint.setColor(getResources().getColor(R.color.frame));
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(FRAME_STROKE_DP * density);
        mGuidePaint.setColor(getResources().getColor(R.color.guide));
        mGuidePaint.setStyle(Paint.Style.STROKE);
        mGuidePaint.setStrokeWidth(GUIDE_STROKE_DP * density);
        mHandlePaint.setColor(getResources().getColor(R.color.handle));
        mHandlePaint.setStyle(Paint.Style.FILL);
    }

    /** Shows a new bitmap unrotated and unflipped, and resets the frame for the current mode. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        mBitmap = bitmap;
        // Rotation and flips from a previous bitmap are dropped before updateLayout reads the
        // orientation.
        mOrient.reset();
        updateLayout();
    }

    public void setCropMode(CropMode mode) {
        mMode = mode;
        updateLayout();
    }

    /** Switches to RATIO_CUSTOM with a frame of width:height = x:y. */
    public void setCustomRatio(int x, int y) {
        mCustomX = x;
        mCustomY = y;
        setCropMode(CropMode.RATIO_CUSTOM);
    }

    /** Turns the image a further 90 degrees clockwise. */
    public void rotateImage(RotateDegrees degrees) {
        // A 90-degree turn about the origin moves a w by h bitmap to x in [-h, 0] and y in [0, w].
        // Normalizing moves it back.
        mOrient.postRotate(90);
        normalizeOrientation();
    }

    /** Mirrors the image as it is currently shown. */
    public void flipImage(FlipDirection direction) {
        if (direction == FlipDirection.HORIZONTAL) {
            // After a horizontal flip, the bounds lie at x in [-w, 0] until normalized.
            mOrient.postScale(-1, 1);
        } else {
            mOrient.postScale(1, -1);
        }
        normalizeOrientation();
    }

    /**
     * Returns the framed part of the rotated and flipped bitmap at source resolution, or null when
     * there is no bitmap or the view has not been laid out yet. In CIRCLE mode everything outside
     * the inscribed circle is transparent.
     */
    public Bitmap getCroppedBitmap() {
        // An empty frame covers both the missing bitmap and the unlaid view.
        if (mFrame.isEmpty()) {
            return null;
        }
        final RectF bounds = orientedBounds();
        // After an odd number of turns, width and height are swapped.
        final int imageW = Math.round(bounds.width());
        final int imageH = Math.round(bounds.height());
        final float ratio = ratio();

        // Size from the frame width; a fixed ratio derives the height from it, so the result
        // keeps the frame's ratio up to rounding.
        int w = Math.min(Math.round(mFrame.width() / mScale), imageW);
        // Example: a 300 px frame at mScale 0.25 gives w = 1200 source pixels. A 4:3 ratio then
        // gives h = 900.
        int h = ratio > 0 ? Math.round(w / ratio) : Math.round(mFrame.height() / mScale);
        // The height can exceed the image through rounding. A fixed ratio then shrinks the width
        // with it.
        if (h > imageH) {
            h = imageH;
            if (ratio > 0) {
                w = Math.min(Math.round(h * ratio), imageW);
            }
        }
        // Each side is at least 1 pixel, because createBitmap rejects zero sizes.
        w = Math.max(w, 1);
        h = Math.max(h, 1);
        // Clamping keeps the source rectangle inside the image when rounding pushes it out by a
        // pixel.
        final int left = clamp(Math.round((mFrame.left - mImageRect.left) / mScale), 0, imageW - w);
        final int top = clamp(Math.round((mFrame.top - mImageRect.top) / mScale), 0, imageH - h);

        final Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (mMode == CropMode.CIRCLE) {
            // The circle is the mask; SRC_IN keeps the image only where it was drawn.
            canvas.drawOval(new RectF(0, 0, w, h), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        // The orientation is applied at scale 1, then shifted so the crop corner lands at the
        // origin. The result is at source resolution.
        final Matrix matrix = new Matrix(mOrient);
        matrix.postTranslate(-left, -top);
        canvas.drawBitmap(mBitmap, matrix, paint);
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base colour is drawn even with no bitmap, so the view is never left unpainted.
        canvas.drawColor(mBaseColor);
        if (mFrame.isEmpty()) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);

        final boolean circle = mMode == CropMode.CIRCLE;
        final float cx = mFrame.centerX();
        final float cy = mFrame.centerY();
        // Width is used for the radius because CIRCLE fixes a ratio of 1.
        final float radius = mFrame.width() / 2;

        // Darken everything outside the frame (outside the circle in CIRCLE mode).
        mPath.reset();
        // With EVEN_ODD, the inner shape cuts a hole whatever its direction.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) {
            mPath.addCircle(cx, cy, radius, Path.Direction.CCW);
        } else {
            mPath.addRect(mFrame, Path.Direction.CCW);
        }
        canvas.drawPath(mPath, mOverlayPaint);

        // Rule-of-thirds guides.
        for (int i = 1; i <= 2; i++) {
            // i = 1 and 2 give the lines at one and two thirds.
            final float x = mFrame.left + mFrame.width() * i / 3;
            final float y = mFrame.top + mFrame.height() * i / 3;
            canvas.drawLine(x, mFrame.top, x, mFrame.bottom, mGuidePaint);
            canvas.drawLine(mFrame.left, y, mFrame.right, y, mGuidePaint);
        }

        if (circle) {
            canvas.drawCircle(cx, cy, radius, mFramePaint);
        } else {
            canvas.drawRect(mFrame, mFramePaint);
        }

        canvas.drawCircle(mFrame.left, mFrame.top, mHandleSize, mHandlePaint);
        canvas.drawCircle(mFrame.right, mFrame.top, mHandleSize, mHandlePaint);
        canvas.drawCircle(mFrame.left, mFrame.bottom, mHandleSize, mHandlePaint);
        canvas.drawCircle(mFrame.right, mFrame.bottom, mHandleSize, mHandlePaint);
    }

    /** A press on a corner handle resizes from that corner, one inside the frame moves it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while there is no frame lets parent views take the touch.
        if (mFrame.isEmpty()) {
            return false;
        }
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDrag = hitTest(x, y);
                mDownX = x;
                mDownY = y;
                mDownFrame.set(mFrame);
                // Returning false on a miss means no further events arrive for this gesture.
                return mDrag != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_MOVE) {
                    moveFrame(x - mDownX, y - mDownY);
                } else if (mDrag == DRAG_RESIZE) {
                    resizeFrame(x - mDownX, y - mDownY);
                }
                invalidate();
                return mDrag != DRAG_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDrag = DRAG_NONE;
                // Up and cancel end the drag. The frame stays where the last move left it.
                return true;
            default:
                return false;
        }
    }

    /** Picks the nearest corner within reach, else the frame's inside, else nothing. */
    private int hitTest(float x, float y) {
        // Inside counts as a move, but a corner within reach overrides it, even from outside the
        // frame.
        int drag = mFrame.contains(x, y) ? DRAG_MOVE : DRAG_NONE;
        // Reach is handle plus padding, 40 px at density 2. Because of <=, a tie goes to the later
        // corner in loop order.
        float nearest = mHandleSize + mTouchPadding;
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sy = -1; sy <= 1; sy += 2) {
                final float cx = sx < 0 ? mFrame.left : mFrame.right;
                final float cy = sy < 0 ? mFrame.top : mFrame.bottom;
                final float d = (float) Math.hypot(x - cx, y - cy);
                if (d <= nearest) {
                    nearest = d;
                    drag = DRAG_RESIZE;
                    mSx = sx;
                    mSy = sy;
                }
            }
        }
        return drag;
    }

    /** Offsets the frame from where the drag began, keeping it inside the image. */
    private void moveFrame(float dx, float dy) {
        // clamp applies the upper bound last. Resizing keeps the frame inside the image, so the
        // bounds never cross.
        final float left = clamp(mDownFrame.left + dx, mImageRect.left,
                mImageRect.right - mDownFrame.width());
        final float top = clamp(mDownFrame.top + dy, mImageRect.top,
                mImageRect.bottom - mDownFrame.height());
        mFrame.set(left, top, left + mDownFrame.width(), top + mDownFrame.height());
    }

    /**
     * Moves the dragged corner while the opposite one stays put. The size is kept inside the image,
     * at least the minimum size where the image allows it, and at the mode's ratio.
     */
    private void resizeFrame(float dx, float dy) {
        // The anchor is the corner opposite the dragged one, taken from the frame at drag start.
        final float anchorX = mSx < 0 ? mDownFrame.right : mDownFrame.left;
        final float anchorY = mSy < 0 ? mDownFrame.bottom : mDownFrame.top;
        float maxW = mSx < 0 ? anchorX - mImageRect.left : mImageRect.right - anchorX;
        final float maxH = mSy < 0 ? anchorY - mImageRect.top : mImageRect.bottom - anchorY;
        // Signs are flipped so that dragging outward grows the frame at every corner. For example,
        // the left corner moved 20 px left gives dw = +20.
        final float dw = mSx * dx;
        final float dh = mSy * dy;
        float w = mDownFrame.width() + dw;
        float h = mDownFrame.height() + dh;
        final float ratio = ratio();
        if (ratio > 0) {
            // Follow whichever direction the finger moved further.
            if (Math.abs(dh * ratio) > Math.abs(dw)) {
                // The comparison is in width units, so a mostly vertical drag still drives the
                // size.
                w = mDownFrame.width() + dh * ratio;
            }
            // The width is also limited by the room for height, times the ratio.
            maxW = Math.min(maxW, maxH * ratio);
            // The lower bound keeps both sides at least mMinFrameSize. For example, at 16:9 with a
            // 100 px minimum, w is at least 177.8 and h at least 100. The upper bound is applied
            // last and wins when the image is smaller.
            w = clamp(w, Math.max(mMinFrameSize, mMinFrameSize * ratio), maxW);
            h = w / ratio;
        } else {
            w = clamp(w, mMinFrameSize, maxW);
            h = clamp(h, mMinFrameSize, maxH);
        }
        // The frame is rebuilt from the anchor, so the opposite corner never moves.
        final float left = mSx < 0 ? anchorX - w : anchorX;
        final float top = mSy < 0 ? anchorY - h : anchorY;
        mFrame.set(left, top, left + w, top + h);
    }

    /** Moves the oriented image back so its bounds start at (0, 0), then re-lays it out. */
    private void normalizeOrientation() {
        if (mBitmap != null) {
            final RectF bounds = orientedBounds();
            // Keeps the invariant that the oriented bounds start at (0, 0).
            mOrient.postTranslate(-bounds.left, -bounds.top);
        }
        updateLayout();
    }

    /** Fits the oriented image in the view and resets the frame to the mode's largest one. */
    private void updateLayout() {
        // Any change of mode, bitmap, orientation or size discards the user's frame.
        mFrame.setEmpty();
        mDrag = DRAG_NONE;
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            invalidate();
            return;
        }
        // Inset by the handle size so the corner handles stay visible and touchable.
        final RectF bounds = orientedBounds();
        // Example: a 1000x800 view with 16 px handles leaves 968x768. A 2000x1000 image then gets
        // scale 0.484 and shows as 968x484.
        final float availW = getWidth() - 2 * mHandleSize;
        final float availH = getHeight() - 2 * mHandleSize;
        mScale = Math.min(availW / bounds.width(), availH / bounds.height());
        mMatrix.set(mOrient);
        mMatrix.postScale(mScale, mScale);
        // Centring uses the full view size, so each margin is at least the handle size.
        mMatrix.postTranslate((getWidth() - bounds.width() * mScale) / 2,
                (getHeight() - bounds.height() * mScale) / 2);
        mImageRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        // The unoriented source rectangle goes through the full matrix, orientation included, so
        // this is the image as displayed.
        mMatrix.mapRect(mImageRect);

        float ratio = ratio();
        if (ratio <= 0) {
            // Free mode starts with a frame covering the whole image.
            ratio = mImageRect.width() / mImageRect.height();
        }
        float w = mImageRect.width();
        float h = mImageRect.height();
        // The frame keeps the ratio and fills the image on its limiting side.
        if (w / h > ratio) {
            w = h * ratio;
        } else {
            h = w / ratio;
        }
        final float cx = mImageRect.centerX();
        final float cy = mImageRect.centerY();
        mFrame.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        invalidate();
    }

    /** Bounds of the bitmap after rotation and flips, in its own pixels. */
    private RectF orientedBounds() {
        final RectF bounds = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mOrient.mapRect(bounds);
        return bounds;
    }

    /** Width:height the frame must keep, or 0 when it may take any shape (RATIO_FREE). */
    private float ratio() {
        switch (mMode) {
            case RATIO_FIT_IMAGE:
                final RectF bounds = orientedBounds();
                return bounds.width() / bounds.height();
            case RATIO_1_1:
            case CIRCLE:
                return 1f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_4_3:
                return 4f / 3f;
            case RATIO_9_16:
                return 9f / 16f;
            case RATIO_16_9:
                return 16f / 9f;
            case RATIO_CUSTOM:
                // The ratio comes from the integers last passed to setCustomRatio.
                return (float) mCustomX / mCustomY;
            default:
                return 0f;
        }
    }

    /**
     * When min exceeds max, max wins.
     */
    private static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    private static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
