/*
 * Tests the greeting screen under Robolectric. It checks that the two demo images differ and that
 * both buttons use the app's main font. It also checks where the start button, the more-frames
 * button and the demo photos lead, and when the rating reminder dialog appears. openOnOpen builds
 * the activity, then runs the main looper so posted work such as the dialog is done before any
 * assertion. assertViewStarted reads the intents that the clicks started.
 */
package com.renrara.activities;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import com.renrara.application.AssetManager;
import com.renrara.circlephotoframes.R;
import com.renrara.common.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingsActivityTest {

    /** Opens the greeting screen as the app's start on its given open does. */
    private static GreetingsActivity openOnOpen(int times) {
        // AssetManager.initialize runs times − 1 times before the activity's own start; for 3 it
        // runs twice. The test that passes 1 expects no reminder, while one test that passes 3
        // expects it.
        for (int i = 1; i < times; i++) {
            AssetManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        }
        GreetingsActivity activity = Robolectric.buildActivity(GreetingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Bitmap photoOf(GreetingsActivity activity, int id) {
        // The cast assumes the image view holds a BitmapDrawable. Any other drawable makes the
        // test fail with a ClassCastException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static void assertViewStarted(GreetingsActivity activity, String url) {
        // Each call takes the next started intent off Robolectric's queue, so calls made in turn
        // check clicks in turn.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void greetingShowsDemoPhotosInTheAppFontAndOpensTheNextScreens() {
        GreetingsActivity activity = openOnOpen(1);
        assertNull("no rating reminder on the 1st open", ShadowAlertDialog.getLatestAlertDialog());

        Bitmap first = photoOf(activity, R.id.ivDemoPhotos);
        Bitmap second = photoOf(activity, R.id.ivDemoPhotos2);
        // Pixel (1, 1) differs between the two, which shows the two demo images are not the same
        // picture.
        assertNotEquals(first.getPixel(1, 1), second.getPixel(1, 1));
        Button btnStart = activity.findViewById(R.id.btnStart);
        // assertSame checks that the button holds the very Typeface instance from AssetManager,
        // not just an equal one.
        assertSame(AssetManager.getInstance().fontMain, btnStart.getTypeface());
        assertSame(AssetManager.getInstance().fontMain, ((Button) activity.findViewById(R.id.btnMoreFrames)).getTypeface());

        // The clicks below are checked in order against the intents started, one per click.
        btnStart.performClick();
        assertEquals(SelectFrameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnMoreFrames).performClick();
        assertViewStarted(activity, AssetManager.getInstance().publisherLinkOnStore);
        activity.findViewById(R.id.layoutDemoPhotos).performClick();
        assertViewStarted(activity, activity.getString(R.string.promoted_app_link));
    }

    @Test
    public void ratingReminderOnTheThirdOpenOffersTheStoreAndRemembersTheChoice() {
        Application app = RuntimeEnvironment.getApplication();
        GreetingsActivity activity = openOnOpen(3);

        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.app_name), shadowOf(reminder).getTitle().toString());
        // A click on the positive button must both open the store link and store 1 under the
        // rating key.
        reminder.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertViewStarted(activity, AssetManager.getInstance().appLinkOnStore);
        assertEquals(1, PreferencesUtils.readIntValue(app, "app.rating.success"));
    }

    @Test
    public void noRatingReminderOnceTheUserChoseToRate() {
        // The rating key is set to 1 before the opens, and then three opens show no reminder at
        // all.
        PreferencesUtils.writeIntValue(RuntimeEnvironment.getApplication(), "app.rating.success", 1);
        openOnOpen(3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
