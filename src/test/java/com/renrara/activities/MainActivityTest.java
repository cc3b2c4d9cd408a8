/*
 * Tests the collage editor under Robolectric by building MainActivity for a frame style. The tests
 * check placeholder positions against frame-design pixels, the effect of the preview and control
 * buttons, the restore of placed photos after recreate, and sticker touches. Views are reached by
 * child index inside imgContentRootView: the background, then one view per placeholder, then the
 * frame, then any stickers. placePhoto feeds a bitmap through onActivityResult as the crop result.
 */
package com.renrara.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrara.application.AssetManager;
import com.renrara.circlephotoframes.R;
import com.renrara.common.enums.PhotoPlaceholderShapeEnum;
import com.renrara.common.objects.PhotoPlaceholderLayout;
import com.renrara.common.objects.PhotoPlaceholderParams;
import com.renrara.enums.FrameStyleEnum;
import com.renrara.multitouchimage.PhotoMultitouchView;
import com.renrara.sticker.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * This is the colour the tests expect at the delete handle's corner pixel. It is used to tell
     * whether a sticker is drawn in edit mode.
     */
    private static final int DELETE_HANDLE_COLOR = 0xFFE53935;

    private static ActivityController<MainActivity> open(FrameStyleEnum style) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("frameStyleIndex", style.ordinal());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap bitmapOf(View imageView) {
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Places a photo in a placeholder as the crop step hands it back. */
    private static void placePhoto(MainActivity activity, int placeholderIndex) {
        // A 60 x 60 bitmap goes into the map under that index, and the index is marked current
        // before the result is delivered.
        AssetManager.getInstance().placeholderBitmapMap.put(placeholderIndex, Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        AssetManager.getInstance().currentPlaceholderIndex = placeholderIndex;
        // 101 is the request code the crop screen is started with, as PhotoPlacementTest checks.
        activity.onActivityResult(101, Activity.RESULT_OK, null);
    }

    @Test
    public void placeholderParamsGiveEdgesAndSizeAsFractionsOfTheFrame() {
        // A centre of (480, 720) and a size of 800 x 800 in a 960 x 1440 frame give a left edge of
        // 480 − 400 = 80, so 80/960, and a top edge of 720 − 400 = 320, so 320/1440.
        PhotoPlaceholderParams centred = new PhotoPlaceholderParams(480, 720, 800, 800, 15f, 960, 1440)
                .setShape(PhotoPlaceholderShapeEnum.OVAL);
        assertEquals(80 / 960f, centred.getX(), 1e-6);
        assertEquals(320 / 1440f, centred.getY(), 1e-6);
        assertEquals(800 / 960f, centred.getWidth(), 1e-6);
        assertEquals(800 / 1440f, centred.getHeight(), 1e-6);
        // The left edge plus half the width is 0.5, so the placeholder is centred across the
        // frame.
        assertEquals(0.5f, centred.getX() + centred.getWidth() / 2, 1e-6);
        assertEquals(15f, centred.getRotation(), 0);
        assertSame(PhotoPlaceholderShapeEnum.OVAL, centred.getShape());
    }

    @Test
    public void editorShowsBackgroundOvalPlaceholdersAndFrameAndItsControlsWork() {
        // style, then each placeholder's centre and size in frame-design pixels of 960 x 1440
        assertPlaceholders(FrameStyleEnum.STYLE_4A, 53, 283, 907, 283, 53, 1153, 907, 1153);
        // STYLE_2D has two placeholders, so the frame is child 3.
        MainActivity activity = assertPlaceholders(FrameStyleEnum.STYLE_2D, 480, 371, 480, 1069).get();
        ViewGroup root = activity.findViewById(R.id.imgContentRootView);
        ImageView background = (ImageView) root.getChildAt(0);
        ImageView frame = (ImageView) root.getChildAt(3);
        ViewGroup frames = activity.findViewById(R.id.framePreviewLayout);
        ViewGroup backgrounds = activity.findViewById(R.id.backgroundPreviewLayout);

        int frameColour = bitmapOf(frame).getPixel(2, 2);
        // Tapping the third frame preview changes the frame's pixel and marks that preview
        // selected.
        frames.getChildAt(2).performClick();
        assertNotEquals(frameColour, bitmapOf(frame).getPixel(2, 2));
        assertTrue(frames.getChildAt(2).isSelected());
        int backgroundColour = bitmapOf(background).getPixel(2, 2);
        backgrounds.getChildAt(4).performClick();
        assertNotEquals(backgroundColour, bitmapOf(background).getPixel(2, 2));

        click(activity, R.id.btnSelectBackground);
        // The background button shows only the background previews and hides the frame and sticker
        // rows. The toggle below then hides and shows the whole scroll view.
        assertEquals(View.VISIBLE, backgrounds.getVisibility());
        assertEquals(View.GONE, frames.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.stickerPreviewLayout).getVisibility());
        click(activity, R.id.btnShowHideSelection);
        assertEquals(View.GONE, activity.findViewById(R.id.previewScrollView).getVisibility());
        click(activity, R.id.btnShowHideSelection);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.previewScrollView).getVisibility());

        Bitmap frameBefore = bitmapOf(frame);
        Bitmap backgroundBefore = bitmapOf(background);
        click(activity, R.id.btnMixPhoto);
        // Mixing must put new bitmap objects in both the frame and the background.
        assertNotSame(frameBefore, bitmapOf(frame));
        assertNotSame(backgroundBefore, bitmapOf(background));

        placePhoto(activity, 1);
        ((ViewGroup) activity.findViewById(R.id.stickerPreviewLayout)).getChildAt(0).performClick();
        idle();
        // Placeholder index 1 is root child 2, because the background is child 0.
        assertEquals(1, ((ViewGroup) root.getChildAt(2)).getChildCount());
        click(activity, R.id.btnClear);
        assertEquals(0, ((ViewGroup) root.getChildAt(2)).getChildCount());
        // Clearing empties the placeholder, removes the added sticker so four children remain, and
        // empties the bitmap map.
        assertEquals(4, root.getChildCount());
        assertTrue(AssetManager.getInstance().placeholderBitmapMap.isEmpty());

        activity.onBackPressed();
        // On the back dialog, the neutral button opens the store link. After a photo is placed
        // again, the positive button clears the photos and finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(AssetManager.getInstance().appLinkOnStore, shadowOf(activity).getNextStartedActivity().getDataString());
        placePhoto(activity, 0);
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(AssetManager.getInstance().placeholderBitmapMap.isEmpty());
        assertTrue(activity.isFinishing());
    }

    private static ActivityController<MainActivity> assertPlaceholders(FrameStyleEnum style, int... centres) {
        ActivityController<MainActivity> controller = open(style);
        ViewGroup root = controller.get().findViewById(R.id.imgContentRootView);
        View background = root.getChildAt(0);
        assertEquals(R.id.image_content_id, background.getId());
        // This turns frame-design pixels into view pixels. For example, a 480 px wide background
        // gives a scale of 0.5.
        float scaleX = background.getWidth() / 960f;
        float scaleY = background.getHeight() / 1440f;
        for (int i = 0; i < centres.length / 2; i++) {
            PhotoPlaceholderLayout placeholder = (PhotoPlaceholderLayout) root.getChildAt(i + 1);
            assertSame(PhotoPlaceholderShapeEnum.OVAL, placeholder.getParam().getShape());
            // The 1.5 px tolerance allows for rounding when the fractions are laid out in whole
            // pixels.
            assertEquals(centres[2 * i] * scaleX, placeholder.getX() + placeholder.getWidth() / 2f, 1.5f);
            assertEquals(centres[2 * i + 1] * scaleY, placeholder.getY() + placeholder.getHeight() / 2f, 1.5f);
        }
        ImageView frame = (ImageView) root.getChildAt(centres.length / 2 + 1);
        // Shifting right by 24 bits leaves the alpha byte. The frame must be clear in its middle
        // and opaque at its corner (2, 2).
        assertEquals(0, bitmapOf(frame).getPixel(bitmapOf(frame).getWidth() / 2, bitmapOf(frame).getHeight() / 2) >>> 24);
        assertNotEquals(0, bitmapOf(frame).getPixel(2, 2) >>> 24);
        return controller;
    }

    @Test
    public void recreatedEditorGetsItsPlacedPhotosBack() {
        ActivityController<MainActivity> controller = open(FrameStyleEnum.STYLE_2D);
        placePhoto(controller.get(), 1);
        // After recreate, child 1, the first placeholder, stays empty, while child 2 gets its
        // photo back as a PhotoMultitouchView.
        controller.recreate();
        idle();
        ViewGroup root = controller.get().findViewById(R.id.imgContentRootView);
        assertEquals(0, ((ViewGroup) root.getChildAt(1)).getChildCount());
        assertTrue(((ViewGroup) root.getChildAt(2)).getChildAt(0) instanceof PhotoMultitouchView);
    }

    @Test
    public void stickersAreAddedInEditMovedAndDeletedWhileTouchesBesideThemReachTheCollage() {
        MainActivity activity = open(FrameStyleEnum.STYLE_1A).get();
        ViewGroup root = activity.findViewById(R.id.imgContentRootView);
        ViewGroup stickers = activity.findViewById(R.id.stickerPreviewLayout);
        // STYLE_1A has one placeholder, so the first sticker is child 3, after the background, the
        // placeholder and the frame.
        stickers.getChildAt(3).performClick();
        idle();
        StickerView first = (StickerView) root.getChildAt(3);
        float[] corner = deleteHandleOf(first);
        assertEquals(DELETE_HANDLE_COLOR, pixel(first, corner[0], corner[1]));

        stickers.getChildAt(3).performClick();
        idle();
        StickerView second = (StickerView) root.getChildAt(4);
        // Adding a second sticker takes the first out of edit mode. The second starts centred like
        // the first, so its handle lies on the same corner.
        assertNotEquals(DELETE_HANDLE_COLOR, pixel(first, corner[0], corner[1]));
        assertEquals(DELETE_HANDLE_COLOR, pixel(second, corner[0], corner[1]));

        // The drag starts inside the sticker, 30 px in from its corner, and moves 40 px right. So
        // the handle is then at corner + 40.
        touch(root, MotionEvent.ACTION_DOWN, corner[0] + 30, corner[1] + 30);
        touch(root, MotionEvent.ACTION_MOVE, corner[0] + 70, corner[1] + 30);
        touch(root, MotionEvent.ACTION_UP, corner[0] + 70, corner[1] + 30);
        assertEquals(DELETE_HANDLE_COLOR, pixel(second, corner[0] + 40, corner[1]));
        tap(root, 5, 5);
        assertNotEquals("a tap on the empty collage leaves edit mode", DELETE_HANDLE_COLOR, pixel(second, corner[0] + 40, corner[1]));
        // A tap on the sticker body puts it back into edit mode, and the following tap on the
        // handle deletes it.
        tap(root, corner[0] + 70, corner[1] + 30);
        assertEquals(DELETE_HANDLE_COLOR, pixel(second, corner[0] + 40, corner[1]));
        tap(root, corner[0] + 40, corner[1]);
        assertEquals(4, root.getChildCount());
        // Only the second sticker was deleted, and the first keeps its place as child 3.
        assertSame(first, root.getChildAt(3));

        // The placeholder beneath the sticker still takes a tap beside it: the permission step.
        tap(root, corner[0] - 20, corner[1] - 20);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(com.renrara.common.R.string.request_read_storage_permission_rationale),
                shadowOf(rationale).getMessage().toString());
    }

    private static float[] deleteHandleOf(StickerView sticker) {
        // The sticker starts in the middle; its top-left corner holds the delete handle.
        Bitmap drawn = draw(sticker);
        // Stickers start centred and unturned, so their edges are square to the view. The scan
        // starts from the view's centre.
        int x = sticker.getWidth() / 2;
        int y = sticker.getHeight() / 2;
        // This walks left along the middle row while pixels have alpha, and stops at the sticker's
        // left edge.
        while (x > 0 && drawn.getPixel(x - 1, y) >>> 24 != 0) {
            x--;
        }
        // This walks up a column 20 px inside that edge while pixels have alpha, and stops at the
        // top edge. The result is the top-left corner.
        while (y > 0 && drawn.getPixel(x + 20, y - 1) >>> 24 != 0) {
            y--;
        }
        return new float[] {x, y};
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int pixel(View view, float x, float y) {
        // Each call draws the whole view again, so it reflects any change made since the last
        // call.
        return draw(view).getPixel((int) x, (int) y);
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Events go through the root's normal dispatch, so the topmost child that takes the down
        // event gets the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
