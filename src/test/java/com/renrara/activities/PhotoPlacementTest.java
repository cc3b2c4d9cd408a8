/*
 * Tests the path from tapping an empty placeholder to a placed, movable photo. That path covers
 * the permission rationale dialog, the permission request, the image picker, the crop screen and
 * the result that places the photo. tapPlaceholderAndConfirm carries each test through the
 * rationale and the permission request, and the tests then either grant or refuse the permission.
 * The request codes checked are 110 for the permission, 100 for the picker and 101 for the crop.
 */
package com.renrara.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renrara.application.AssetManager;
import com.renrara.circlephotoframes.R;
import com.renrara.common.objects.PhotoPlaceholderLayout;
import com.renrara.multitouchimage.PhotoMultitouchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPlacementTest {
    private static final String[] READ = { Manifest.permission.READ_EXTERNAL_STORAGE };
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the two-placeholder editor, taps the 2nd placeholder and says OK to the rationale. */
    private MainActivity tapPlaceholderAndConfirm() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("frameStyleIndex", 6)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A placeholder with no photo answers the click with the rationale dialog checked below.
        placeholder(activity).performClick();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.request_read_storage_permission_rationale),
                shadowOf(rationale).getMessage().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(110, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(READ[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The permission screen's intent is taken off the queue, so the next read finds the
        // picker, or nothing when the permission is refused.
        shadowOf(activity).getNextStartedActivityForResult(); // the system's permission screen
        return activity;
    }

    /** The content holds the background, the two placeholders, then the frame. */
    private static PhotoPlaceholderLayout placeholder(MainActivity activity) {
        ViewGroup content = activity.findViewById(R.id.imgContentRootView);
        // Child 2 is the second placeholder, which is placeholder index 1, the key checked in the
        // bitmap map.
        return (PhotoPlaceholderLayout) content.getChildAt(2);
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void pickedPhotoIsCroppedSquareAndPlacedInTheTappedPlaceholder() throws Exception {
        MainActivity activity = tapPlaceholderAndConfirm();
        // The permission is granted in the shadow app as well as reported as granted in the
        // callback.
        shadowOf(app).grantPermissions(READ);
        activity.onRequestPermissionsResult(110, READ, new int[] { PackageManager.PERMISSION_GRANTED });
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        assertEquals(Intent.ACTION_PICK + " image/*", pick.intent.getAction() + " " + pick.intent.getType());

        // The picked file: 300x200, left half red, right half blue.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas canvas = new Canvas(photo);
        // The clip limits drawColor to x 150–300, so only the right half turns blue.
        canvas.clipRect(150, 0, 300, 200);
        canvas.drawColor(Color.BLUE);
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        // The crop screen is built from the exact intent the editor started.
        Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Bitmap shown = drawn(cropScreen.findViewById(com.renrara.cropview.R.id.cropImageView));
        // 20 px either side of the centre falls inside the red and the blue halves of the shown
        // image.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2 - 20, shown.getHeight() / 2));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2 + 20, shown.getHeight() / 2));
        // With 1:1 chosen, the square crop of a 300 x 200 image is 200 x 200, bounded by its
        // shorter side.
        cropScreen.findViewById(com.renrara.cropview.R.id.button1_1).performClick();
        cropScreen.findViewById(com.renrara.cropview.R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Bitmap cropped = AssetManager.getInstance().placeholderBitmapMap.get(1);
        assertEquals("200x200", cropped.getWidth() + "x" + cropped.getHeight());

        activity.onActivityResult(101, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        PhotoPlaceholderLayout placeholder = placeholder(activity);
        PhotoMultitouchView placed = (PhotoMultitouchView) placeholder.getChildAt(0);
        assertEquals(placeholder.getWidth(), placed.getWidth());
        int cx = placed.getWidth() / 2, cy = placed.getHeight() / 2;
        // The square crop is the image's middle: red left of the centre, blue right of it.
        Bitmap before = drawn(placed);
        // A centred 200 px square covers x 50–250, so the red and blue line at x 150 falls in its
        // middle.
        assertEquals(Color.RED, before.getPixel(cx - 10, cy));
        assertEquals(Color.BLUE, before.getPixel(cx + 10, cy));

        // Moving 40 px right shifts the image, so the point 10 px right of the centre now shows
        // content 30 px left of the line, which is red.
        touch(placeholder, MotionEvent.ACTION_DOWN, cx, cy);
        touch(placeholder, MotionEvent.ACTION_MOVE, cx + 40, cy);
        touch(placeholder, MotionEvent.ACTION_UP, cx + 40, cy);
        assertEquals(Color.RED, drawn(placed).getPixel(cx + 10, cy));
    }

    @Test
    public void refusedPermissionShowsDeniedToastAndOpensNoPicker() {
        MainActivity activity = tapPlaceholderAndConfirm();
        // A refusal must show the denied toast and start no picker.
        activity.onRequestPermissionsResult(110, READ, new int[] { PackageManager.PERMISSION_DENIED });
        assertEquals(app.getString(R.string.msg_permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
