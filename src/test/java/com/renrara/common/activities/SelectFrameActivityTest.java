/*
 * Robolectric tests for the frame picker screen. One test checks that the grid lists the styles,
 * that tapping one opens MainActivity with that style's index, and that the about dialog's
 * positive button opens the store link and records a rating preference. The other test swaps in a
 * native-ad source that returns three ads, one without a title, fires the ad callback by hand, and
 * checks where the ads land in the grid, their ids, their impressions, and that clicking an ad
 * doesn't open the editor.
 */
package com.renrara.common.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renrara.activities.MainActivity;
import com.renrara.activities.SelectFrameActivity;
import com.renrara.application.AssetManager;
import com.renrara.circlephotoframes.R;
import com.renrara.common.dto.FrameLayoutItem;
import com.renrara.common.utils.PreferencesUtils;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectFrameActivityTest {

    /**
     * setup() runs the activity to resumed and visible; idling the main looper then lets posted
     * work, such as the grid's first layout, finish.
     */
    private static SelectFrameActivity open() {
        SelectFrameActivity activity = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void gridShowsTheStylesAndOpensTheEditorWithTheChosenIndex() {
        SelectFrameActivity activity = open();
        GridView grid = activity.findViewById(R.id.frameContent);
        // The grid must also have laid out child views, because the item click below passes
        // getChildAt(4).
        assertEquals(14, grid.getAdapter().getCount());
        assertTrue(grid.getChildCount() > 0);
        // With no ad served, the banner view is expected to end up hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        // With no ads in the grid, position 4 is style 4, so the editor should get frameStyleIndex
        // 4.
        grid.performItemClick(grid.getChildAt(4), 4, 0);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(4, editor.getIntExtra("frameStyleIndex", -1));

        activity.findViewById(R.id.btnInfo).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.about_title), shadowOf(about).getTitle().toString());
        assertEquals(activity.getString(R.string.about_app_info),
                ((TextView) about.findViewById(R.id.tvAppInfo)).getText().toString());
        // Accepting the about dialog is expected to open the store link with ACTION_VIEW and to
        // store 1 under "app.rating.success".
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AssetManager.getInstance().appLinkOnStore, store.getDataString());
        assertEquals(1, PreferencesUtils.readIntValue(activity, "app.rating.success"));
    }

    @Test
    public void nativeAdsGoInAsOneBlockAtAnEvenIndexNearTheMiddleAndIncompleteOnesAreLeftOut() {
        SelectFrameActivity activity = open();
        TestAd first = new TestAd("First");
        TestAd noTitle = new TestAd(null);
        TestAd second = new TestAd("Second");
        // Three ads come back, but the one with a null title should be left out, so only two are
        // expected in the grid.
        final ArrayList<NativeAdDetails> ads = new ArrayList<NativeAdDetails>(Arrays.asList(first, noTitle, second));
        // An anonymous subclass replaces the activity's ad source so getNativeAds returns this
        // fixed list.
        activity.startAppNativeAd = new StartAppNativeAd(activity) {
            @Override
            public ArrayList<NativeAdDetails> getNativeAds() {
                return ads;
            }
        };

        // Called directly in place of an ad-network callback, so the grid is rebuilt
        // synchronously.
        activity.onNativeAdReceived();

        // 14 styles: the middle, 7, is odd, so the ads start at 6.
        GridView grid = activity.findViewById(R.id.frameContent);
        // Fourteen styles plus the two ads that have titles make 16 items.
        assertEquals(16, grid.getAdapter().getCount());
        FrameLayoutItem at6 = (FrameLayoutItem) grid.getAdapter().getItem(6);
        FrameLayoutItem at7 = (FrameLayoutItem) grid.getAdapter().getItem(7);
        FrameLayoutItem at8 = (FrameLayoutItem) grid.getAdapter().getItem(8);
        assertTrue(at6.isAdvertisement() && at6.getNativeAdDetail() == first && at6.getId() == 0);
        // Ad ids keep each ad's position in the returned list, so the second ad has id 2 because
        // the skipped one held 1.
        assertTrue(at7.isAdvertisement() && at7.getNativeAdDetail() == second && at7.getId() == 2);
        assertFalse(at8.isAdvertisement());
        // The style shown at position 8 has been pushed down two places but keeps id 6, its style
        // index.
        assertEquals(6, at8.getId());
        assertEquals(1, first.impressions);
        // Impressions are expected once for each ad placed in the grid, and never for one that was
        // left out.
        assertEquals(0, noTitle.impressions);

        // A null view is enough for an ad click; the click should go to the ad and start no
        // activity.
        grid.performItemClick(null, 7, 0);
        assertEquals(1, second.clicks);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Test ad that counts impression and click calls; its title can be null to make an incomplete
     * ad.
     */
    private static class TestAd implements NativeAdDetails {
        private final String title;
        private final Bitmap image = Bitmap.createBitmap(34, 34, Bitmap.Config.ARGB_8888);
        int impressions;
        int clicks;

        TestAd(String title) {
            this.title = title;
        }

        public Bitmap getImageBitmap() { return image; }
        public String getTitle() { return title; }
        public String getInstalls() { return "1000"; }
        public String getDescription() { return "An ad"; }
        public void sendImpression(Context context) { impressions++; }
        public void sendClick(Context context) { clicks++; }
    }
}
