package com.renrara.cropview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renrara.cropview.CropImageView.CropMode;
import com.renrara.cropview.CropImageView.FlipDirection;
import com.renrara.cropview.CropImageView.RotateDegrees;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Crop rules on an 800x800 view showing a 400x200 bitmap, left half red, right half blue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {
    private CropImageView view;

    @Before
    public void setUp() {
        view = new CropImageView(RuntimeEnvironment.getApplication());
        final Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 200; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // As in the activity, the bitmap is set before the view has a size.
        view.setImageBitmap(bitmap);
        // At 800x800 the image is fit at scale 1.96 inside an 8 px margin: 784x392 at (8,
        // 204)-(792, 596).
        final int spec = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 800, 800);
    }

    @Test
    public void eachModeCropsAtItsRatio() {
        // The frame made when the view got its size covers the whole image.
        assertEquals(400, view.getCroppedBitmap().getWidth());
        assertEquals(200, view.getCroppedBitmap().getHeight());
        // A null mode stands for setCustomRatio(7, 5). FREE follows it and gives 2:1, so it resets
        // the frame to the whole image instead of keeping 7:5.
        final Object[][] cases = { { CropMode.RATIO_FIT_IMAGE, 2f }, { CropMode.RATIO_1_1, 1f },
                { CropMode.RATIO_3_4, 3 / 4f }, { CropMode.RATIO_4_3, 4 / 3f },
                { CropMode.RATIO_9_16, 9 / 16f }, { CropMode.RATIO_16_9, 16 / 9f },
                { null, 7 / 5f }, { CropMode.RATIO_FREE, 2f } };
        for (Object[] c : cases) {
            if (c[0] == null) {
                view.setCustomRatio(7, 5);
            } else {
                view.setCropMode((CropMode) c[0]);
            }
            final Bitmap crop = view.getCroppedBitmap();
            final String name = String.valueOf(c[0]);
            // Crop sizes are whole pixels, hence the 0.01 tolerance: 9:16 at height 200 is 112.5
            // wide, and 112/200 = 0.56.
            assertEquals(name, (Float) c[1], crop.getWidth() / (float) crop.getHeight(), 0.01f);
            // Each frame is the largest of its ratio, so it spans the image's full width or height.
            assertTrue(name, crop.getWidth() == 400 || crop.getHeight() == 200);
        }
    }

    @Test
    public void rotateThenFlipFollowTheShownImage() {
        view.rotateImage(RotateDegrees.ROTATE_90D);
        // A 90 degree turn swaps the sizes to 200x400.
        Bitmap crop = view.getCroppedBitmap();
        assertEquals(200, crop.getWidth());
        assertEquals(400, crop.getHeight());
        // Clockwise: the red left half is now on top.
        assertEquals(Color.RED, crop.getPixel(100, 10));
        assertEquals(Color.BLUE, crop.getPixel(100, 390));

        // The flip acts on the image as shown after rotating, so top and bottom swap.
        view.flipImage(FlipDirection.VERTICAL);
        crop = view.getCroppedBitmap();
        assertEquals(Color.BLUE, crop.getPixel(100, 10));
        assertEquals(Color.RED, crop.getPixel(100, 390));
    }

    @Test
    public void horizontalFlipMirrors() {
        view.flipImage(FlipDirection.HORIZONTAL);
        final Bitmap crop = view.getCroppedBitmap();
        assertEquals(Color.BLUE, crop.getPixel(10, 100));
        assertEquals(Color.RED, crop.getPixel(390, 100));
    }

    @Test
    public void circleIsTransparentOutside() {
        view.setCropMode(CropMode.CIRCLE);
        final Bitmap crop = view.getCroppedBitmap();
        // A circle crops a square, and the largest one fits the 200 px height.
        assertEquals(200, crop.getWidth());
        assertEquals(200, crop.getHeight());
        assertEquals(0, Color.alpha(crop.getPixel(0, 0)));
        assertEquals(0, Color.alpha(crop.getPixel(199, 199)));
        assertEquals(255, Color.alpha(crop.getPixel(100, 100)));
    }

    @Test
    public void dragInsideMovesFrameWithinImage() {
        view.setCropMode(CropMode.RATIO_1_1);
        assertEquals(Color.RED, view.getCroppedBitmap().getPixel(10, 100));
        // Drag far right from the centre: the frame stops at the image's right edge.
        drag(400, 400, 1400, 400);
        Bitmap crop = view.getCroppedBitmap();
        assertEquals(200, crop.getWidth());
        assertEquals(Color.BLUE, crop.getPixel(10, 100));
        // 98 view pixels back are 50 image pixels, so red shows again at the left.
        drag(500, 400, 402, 400);
        crop = view.getCroppedBitmap();
        // The frame now covers image x 150..350: crop x 10 is image x 160, red, and crop x 60 is
        // image x 210, blue.
        assertEquals(Color.RED, crop.getPixel(10, 100));
        assertEquals(Color.BLUE, crop.getPixel(60, 100));
    }

    @Test
    public void handleDragShrinksTowardOppositeCornerAtRatio() {
        // Rotated, the image shows at (204, 8)-(596, 792) with red on top; the 1:1 frame is
        // (204, 204)-(596, 596), i.e. image pixels (0, 100)-(200, 300).
        view.rotateImage(RotateDegrees.ROTATE_90D);
        view.setCropMode(CropMode.RATIO_1_1);
        // Pulling the top-right handle 196 px left keeps the square, so its top drops by 196 too.
        drag(590, 210, 394, 210);
        final Bitmap crop = view.getCroppedBitmap();
        // 196 view px at scale 1.96 is 100 image px: the frame becomes (0, 200)-(100, 300), wholly
        // in the blue lower half.
        assertEquals(100, crop.getWidth());
        assertEquals(100, crop.getHeight());
        assertEquals(Color.BLUE, crop.getPixel(5, 5));
    }

    @Test
    public void noBitmapGivesNull() {
        view.setImageBitmap(null);
        assertNull(view.getCroppedBitmap());
    }

    /**
     * Down at the start, then move and up at the end, 10 ms apart; the view must take every event,
     * even one outside itself.
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        final long t = SystemClock.uptimeMillis();
        final int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP };
        for (int i = 0; i < actions.length; i++) {
            final float x = i == 0 ? fromX : toX;
            final float y = i == 0 ? fromY : toY;
            final MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], x, y, 0);
            assertTrue(view.dispatchTouchEvent(event));
            event.recycle();
        }
    }
}
