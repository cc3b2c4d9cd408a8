/*
 * Robolectric tests for the editor's save and share buttons. Each test uses clickAndGrant to open
 * the editor with a photo placed, click a button, confirm the dialog and grant storage writing,
 * then checks the result. Saving is expected to write one JPEG into the public Pictures directory
 * and toast success, or to toast an error when that directory can't be made. Sharing is expected
 * to start a chooser for a result, carrying a content URI to the written image, and that file must
 * be gone once the chooser's result comes back, even to an editor rebuilt from saved state.
 */
package com.renrara.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.renrara.application.AssetManager;
import com.renrara.circlephotoframes.R;
import com.renrara.common.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    /**
     * Serves as both the expected request and the grant, so the activity must ask for exactly this
     * one permission.
     */
    private static final String[] WRITE = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    private static final int FRAME_BORDER = Color.rgb(216, 32, 32); // frames/s02d_01.png edge band
    private static final int BACKGROUND = Color.rgb(156, 216, 242); // backgrounds/blu_005.jpg
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Directory the save tests inspect; the error test swaps it for a plain file before clicking.
     */
    private final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    @Before
    public void runTasksAtOnce() {
        // Any AsyncTask runs its background work inline on the calling thread, so after idle() its
        // file and toast already exist.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        // Runs every task queued on the main looper, letting posted UI work and task callbacks
        // finish before the next step or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the two-photo editor with a photo placed, clicks the button and grants writing. */
    private MainActivity clickAndGrant(int buttonId) {
        // setup() takes the activity through create, start and resume and makes it visible before
        // any view is clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("frameStyleIndex", 6)).setup().get();
        idle();
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The photo reaches the editor through the AssetManager singleton, not through the result
        // intent, which is null; key 0 is also set as the current placeholder.
        AssetManager.getInstance().placeholderBitmapMap.put(0, photo);
        AssetManager.getInstance().currentPlaceholderIndex = 0;
        activity.onActivityResult(101, Activity.RESULT_OK, null);
        idle();

        activity.findViewById(buttonId).performClick();
        // The button is expected to raise a confirmation dialog, and only its positive button
        // leads on to the permission request checked next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertArrayEquals(WRITE, request.requestedPermissions);
        // Granting on the shadow application as well as in the callback means any later permission
        // check by the activity also sees writing allowed.
        shadowOf(app).grantPermissions(WRITE);
        activity.onRequestPermissionsResult(111, WRITE, new int[] { PackageManager.PERMISSION_GRANTED });
        idle();
        return activity;
    }

    private static void assertColor(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // Sums the per-channel distances and ignores alpha; the saved file is a lossy JPEG, so
        // exact matches can't be expected. For example, expected (216, 32, 32) against (220, 28,
        // 40) gives 4 + 4 + 8 = 16, which passes.
        assertTrue(String.format("expected #%06x, got #%06x", expected & 0xffffff, actual & 0xffffff), diff < 24);
    }

    @Test
    public void saveWritesTheCollageIntoPictures() {
        clickAndGrant(R.id.btnSave);

        assertEquals(app.getString(com.renrara.common.R.string.msg_save_image_success),
                ShadowToast.getTextOfLatestToast());
        // Exactly one file is expected, so Pictures must hold nothing else when the test starts.
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        // The name must be "Photo", eight digits, an underscore, six digits and ".jpg"; the
        // assertion message is the name itself, so a failure shows it.
        assertTrue(saved[0].getName(), saved[0].getName().matches("Photo\\d{8}_\\d{6}\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        int w = image.getWidth();
        int h = image.getHeight();
        // A point 2% in from the left at mid-height should fall on the frame's edge band, while
        // one an eighth in should show the background.
        assertColor(FRAME_BORDER, image.getPixel(w / 50, h / 2));
        assertColor(BACKGROUND, image.getPixel(w / 8, h / 2));
    }

    @Test
    public void shareOffersTheImageAndDeletesItWhenTheChooserReturns() {
        MainActivity activity = clickAndGrant(R.id.btnShare);

        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://media", uri.toString().substring(0, 15));
        File file;
        // Resolves the MediaStore URI to the file on disk through its DATA column so the test can
        // later check that the file is deleted.
        try (Cursor cursor = app.getContentResolver().query(uri,
                new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            file = new File(cursor.getString(0));
        }
        assertTrue(file.length() > 0);

        // Returning from the chooser under request code 102 is expected to delete the shared file.
        activity.onActivityResult(102, Activity.RESULT_OK, null);
        assertFalse(file.exists());
    }

    @Test
    public void shareDeletesTheImageWhenTheChooserReturnsToARecreatedEditor() {
        MainActivity activity = clickAndGrant(R.id.btnShare);
        Intent send = shadowOf(activity).getNextStartedActivityForResult().intent
                .getParcelableExtra(Intent.EXTRA_INTENT);
        File file = new File(StorageUtils.getFilePathFromInternalUri(app,
                send.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertTrue(file.exists());

        // The recreated activity never started the chooser, so whatever identifies the shared file
        // has to travel through this Bundle.
        Bundle state = new Bundle();
        activity.onSaveInstanceState(state);
        // Reuses the original intent, so the rebuilt editor gets the same frame style extra and
        // restores from the saved state.
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class, activity.getIntent())
                .setup(state).get();
        idle();
        recreated.onActivityResult(102, Activity.RESULT_OK, null);

        assertFalse(file.exists());
    }

    @Test
    public void saveShowsAnErrorWhenPicturesCannotBeMade() throws Exception {
        // delete() succeeds only while the directory is empty; the && skips createNewFile if it
        // fails. A plain file in its place means Pictures can't be used as a directory.
        assertTrue(pictures.delete() && pictures.createNewFile());

        clickAndGrant(R.id.btnSave);

        assertEquals(app.getString(com.renrara.common.R.string.msg_save_image_error),
                ShadowToast.getTextOfLatestToast());
    }
}
