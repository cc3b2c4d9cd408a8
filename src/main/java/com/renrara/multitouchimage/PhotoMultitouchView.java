package com.renrara.multitouchimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Photo inside a placeholder: one finger drags it, two fingers scale and rotate it.
 */
public class PhotoMultitouchView extends View {

    private final Drawable drawable;
    // Centre, angle in degrees and scale of the photo; set once the view has a size.
    private final ImgParam param = new ImgParam();

    // Midpoint of the tracked pointers and, with two of them, their distance and angle.
    private int pointerCount;
    private float midX;
    private float midY;
    private float distance;
    private float angle;

    public PhotoMultitouchView(Context context, Drawable drawable) {
        super(context);
        this.drawable = drawable;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Bounds centred on the origin, so the canvas transformations act about the centre.
        drawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centred and scaled to cover the view.
        param.x = w / 2f;
        // Every size change resets the position, angle and scale, dropping earlier gestures.
        param.y = h / 2f;
        param.angle = 0f;
        // Example: a 400x300 view and an 800x400 drawable give max(0.5, 0.75) = 0.75, so 600x300
        // covers the view.
        param.scale = Math.max((float) w / drawable.getIntrinsicWidth(),
                (float) h / drawable.getIntrinsicHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the first size change has set the position.
        if (param.x == null) {
            return;
        }
        canvas.save();
        // Translating first, then rotating and scaling, turns and scales the photo about its own
        // centre.
        canvas.translate(param.x, param.y);
        canvas.rotate(param.angle);
        canvas.scale(param.scale, param.scale);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Re-reading on every new finger restarts the deltas from the new pointer set, so
                // the photo does not jump.
                readPointers(event, -1);
                break;

            // Without this re-read, the remaining finger's next move would jump by half the old
            // spread.
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted pointer is still in this event, so it is left out.
                readPointers(event, event.getActionIndex());
                break;

            case MotionEvent.ACTION_MOVE:
                float lastX = midX;
                float lastY = midY;
                float lastDistance = distance;
                float lastAngle = angle;
                readPointers(event, -1);
                // The midpoint change pans the photo with one finger or two.
                param.x += midX - lastX;
                param.y += midY - lastY;
                // The zero check avoids dividing by a distance never measured or of coinciding
                // fingers.
                if (pointerCount == 2 && lastDistance > 0f) {
                    param.scale *= distance / lastDistance;
                    param.angle += angle - lastAngle;
                }
                invalidate();
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Reads the first two pointers of the event other than the one at index skip.
     */
    private void readPointers(MotionEvent event, int skip) {
        float[] xy = new float[4];
        pointerCount = 0;
        // Fingers beyond the first two are ignored.
        for (int i = 0; i < event.getPointerCount() && pointerCount < 2; i++) {
            if (i != skip) {
                xy[2 * pointerCount] = event.getX(i);
                xy[2 * pointerCount + 1] = event.getY(i);
                pointerCount++;
            }
        }
        // With one pointer, distance and angle keep their last two-finger values.
        if (pointerCount == 1) {
            midX = xy[0];
            midY = xy[1];
        } else {
            midX = (xy[0] + xy[2]) / 2f;
            midY = (xy[1] + xy[3]) / 2f;
            distance = (float) Math.hypot(xy[2] - xy[0], xy[3] - xy[1]);
            angle = (float) Math.toDegrees(Math.atan2(xy[3] - xy[1], xy[2] - xy[0]));
        }
    }
}
