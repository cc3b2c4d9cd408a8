/*
 * Robolectric tests of how a StickerView placed over a clickable view in a FrameLayout handles
 * touches. Taps and drags go through the parent, so the sticker, added last and drawn on top, gets
 * first chance at each event. A counter on the view beneath shows whether a DOWN passed through to
 * it. That lets stickerTakes tell hit from miss, and so check moving, resizing, flipping, deleting
 * and the edit callback. One more test checks that a PhotoMultitouchView follows a single-finger
 * drag.
 */
package com.renrara.sticker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.renrara.multitouchimage.PhotoMultitouchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A 100x100 sticker centred in a 600x600 parent covers 250..350; its delete, flip and resize
 * handles sit on (250, 250), (350, 250) and (350, 350).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private FrameLayout parent;
    private StickerView sticker;
    /**
     * Number of ACTION_DOWN events that reached the view beneath; stickerTakes compares it before
     * and after a tap.
     */
    private int downsBeneath;
    /**
     * Sticker passed to onEdit, or null if the callback never ran in this test.
     */
    private StickerView edited;
    private boolean deleted;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        parent = new FrameLayout(context);
        View beneath = new View(context);
        // Clickable makes the view's own touch handling consume the events the listener lets
        // through, so touches the sticker declines end here.
        beneath.setClickable(true);
        beneath.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downsBeneath++;
            }
            return false;
        });
        sticker = new StickerView(context);
        sticker.setBitmap(halves(100, 100));
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                deleted = true;
            }

            @Override
            public void onEdit(StickerView stickerView) {
                edited = stickerView;
            }
        });
        // Edit mode makes the delete, flip and resize handles respond; the tests that need them
        // inactive turn it off first.
        sticker.setInEdit(true);
        parent.addView(beneath, 600, 600);
        // Added after the beneath view, so the sticker sits on top and the FrameLayout offers it
        // each touch first.
        parent.addView(sticker, 600, 600);
        layout(parent);
    }

    @Test
    public void touchesOutsideTheStickerReachTheViewBeneath() {
        // (100, 100) lies outside the sticker's 250..350 square, so the DOWN reaches the view
        // beneath and the count becomes 1.
        assertFalse(stickerTakes(100, 100));
        assertEquals(1, downsBeneath);

        // Out of edit mode the handles are inert: this point is on the delete handle only.
        sticker.setInEdit(false);
        // (240, 240) is outside the sticker's body and near only the delete handle, so with edit
        // mode off nothing should take it.
        assertFalse(stickerTakes(240, 240));
        assertFalse(deleted);
        assertNull(edited);
    }

    @Test
    public void touchOnStickerNotInEditCallsOnEdit() {
        sticker.setInEdit(false);
        assertTrue(stickerTakes(300, 300));
        assertSame(sticker, edited);
    }

    @Test
    public void dragMovesSticker() {
        // After a drag of +100 on each axis the sticker covers 350..450, so 400 falls inside and
        // 300 no longer does.
        assertFalse(stickerTakes(400, 400));
        gesture(300, 300, 400, 400);
        assertTrue(stickerTakes(400, 400));
        assertFalse(stickerTakes(300, 300));
        // Dragging in edit mode moves the sticker without calling onEdit.
        assertNull(edited);
    }

    @Test
    public void resizeHandleEnlargesSticker() {
        // At 100x100 the sticker ends at 350, so 385 misses; after the resize both 385 and 215 are
        // inside 200..400.
        assertFalse(stickerTakes(385, 300));
        // Twice the distance from the centre: the sticker becomes 200x200, covering 200..400.
        gesture(350, 350, 400, 400);
        assertTrue(stickerTakes(385, 300));
        assertTrue(stickerTakes(215, 300));
    }

    @Test
    public void flipHandleMirrorsSticker() {
        assertEquals(Color.RED, pixel(sticker, 260, 300));
        // A tap on the flip handle mirrors the sticker, so the blue half moves to the left and 260
        // turns blue while 340 turns red.
        assertTrue(stickerTakes(350, 250));
        assertEquals(Color.BLUE, pixel(sticker, 260, 300));
        assertEquals(Color.RED, pixel(sticker, 340, 300));
    }

    @Test
    public void deleteHandleCallsOnDeleteClick() {
        assertTrue(stickerTakes(250, 250));
        assertTrue(deleted);
    }

    @Test
    public void photoFollowsOneFingerDrag() {
        PhotoMultitouchView photo = new PhotoMultitouchView(parent.getContext(),
                new BitmapDrawable(parent.getResources(), halves(100, 100)));
        layout(photo);
        // Scaled to cover, the red half fills 0..300 and the blue half 300..600.
        assertEquals(Color.BLUE, pixel(photo, 400, 300));
        send(photo, MotionEvent.ACTION_DOWN, 100, 300);
        send(photo, MotionEvent.ACTION_MOVE, 300, 300);
        send(photo, MotionEvent.ACTION_UP, 300, 300);
        // Moving 200 px right shifts the red half from 0..300 to 200..500, so (400, 300) now shows
        // red.
        assertEquals(Color.RED, pixel(photo, 400, 300));
    }

    /** Taps through the parent; true if the sticker took it rather than the view beneath. */
    private boolean stickerTakes(float x, float y) {
        int before = downsBeneath;
        send(parent, MotionEvent.ACTION_DOWN, x, y);
        send(parent, MotionEvent.ACTION_UP, x, y);
        // Only DOWN events are counted, so a tap counts as the sticker's when no DOWN reached the
        // view beneath.
        return downsBeneath == before;
    }

    private void gesture(float fromX, float fromY, float toX, float toY) {
        send(parent, MotionEvent.ACTION_DOWN, fromX, fromY);
        // The midpoint move splits the gesture into two steps; for (350, 350) to (400, 400) that
        // gives (375, 375) and then (400, 400).
        send(parent, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        send(parent, MotionEvent.ACTION_MOVE, toX, toY);
        send(parent, MotionEvent.ACTION_UP, toX, toY);
    }

    private static void send(View target, int action, float x, float y) {
        // Down and event times are 0 and the meta state is 0; only the action and position matter
        // to these views.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Exact 600x600 specs give every view in the tests the same size that the coordinates assume.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
    }

    /** Bitmap with a red left half and a blue right half. */
    private static Bitmap halves(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        // The clip limits drawColor to the right half, so at width 100 columns 50..99 turn blue
        // and 0..49 stay red.
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        return bitmap;
    }

    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // Draws only this view into a fresh 600x600 bitmap, so the coordinates are the view's own
        // and nothing beneath shows through.
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
