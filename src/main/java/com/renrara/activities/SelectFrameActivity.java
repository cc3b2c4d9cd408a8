/*
 * Shows the frame style grid: it loads the PREVIEW assets through AssetManager, passes the bitmaps
 * to the base class's grid setup, and opens MainActivity with the picked index. It also sets up a
 * banner ad, native ads and an about dialog whose rate button opens the store page and stores a
 * preference flag. The loadAssets and startNextActivity hooks have empty bodies; preview loading
 * happens directly in initializeContentView.
 */
package com.renrara.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.renrara.application.AssetManager;
import com.renrara.circlephotoframes.R;
import com.renrara.common.activities.AbstractSelectStyleActivity;
import com.renrara.common.constants.CommonConstants;
import com.renrara.common.utils.PreferencesUtils;
import com.renrara.enums.AssetTypeEnum;

import java.util.List;

public class SelectFrameActivity extends AbstractSelectStyleActivity {
    /**
     * Number of native ads requested, passed along with the 340x340 image size.
     */
    private static final int NATIVE_AD_NUMBER = 2;

    @Override
    protected void initializeContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_frame);

        initAdmobBannerAd((AdView) findViewById(R.id.adView));
        initStartAppNativeAd(getString(R.string.startapp_app_id), NATIVE_AD_NUMBER, NativeAdPreferences.NativeAdBitmapSize.SIZE340X340);

        ImageButton btnInfo = (ImageButton) findViewById(R.id.btnInfo);
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAboutDialog();
            }
        });

        // Assigned to the base class field before initializeGridViewDataWithBitmaps runs below.
        frameGridView = (GridView) findViewById(R.id.frameContent);

        try {
            AssetManager.getInstance().loadAssetsInFolder(AssetTypeEnum.PREVIEW);
        } catch (Exception e) {
            Toast.makeText(this, "Load frame preview error!", Toast.LENGTH_SHORT).show();
        }
        // Reached even if loading threw, so the grid receives whatever getLoadedAssets returns for
        // PREVIEW at that point.
        List<Bitmap> frameLayoutBitmaps = AssetManager.getInstance().getLoadedAssets(AssetTypeEnum.PREVIEW);

        initializeGridViewDataWithBitmaps(frameLayoutBitmaps);
    }

    @Override
    protected void loadAssets() throws Exception {
    }

    @Override
    protected void onFrameStyleSelected(int selectedIndex) {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity reads the chosen position under FRAME_STYLE_INDEX_KEY; this activity is not
        // finished, so going back returns to the grid.
        intent.putExtra(CommonConstants.FRAME_STYLE_INDEX_KEY, selectedIndex);
        startActivity(intent);
    }

    private void showAboutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_about, null);
        builder.setView(view);

        TextView publisherIntro = ((TextView) view.findViewById(R.id.tvAppInfo));
        publisherIntro.setText(getString(R.string.about_app_info));

        builder.setTitle(R.string.about_title);
        builder.setPositiveButton(R.string.rate_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                redirectTo(AssetManager.getInstance().appLinkOnStore);
                // Writes 1 under the key "app.rating.success" as soon as the store page is opened,
                // whether or not a rating is actually left.
                PreferencesUtils.writeIntValue(getApplicationContext(), "app.rating.success", 1);
            }
        });
        // A null listener means the button simply dismisses the dialog.
        builder.setNegativeButton(android.R.string.ok, null);
        // The link views belong to the layout inflated above, so they already exist and can be
        // made clickable after the dialog is shown.
        builder.show();

        ((TextView) view.findViewById(R.id.tvPublisherLink)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) view.findViewById(R.id.tvBacklink)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) view.findViewById(R.id.tvContactEmail)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected boolean isFirstTimeAppOpen() {
        return AssetManager.getInstance().isFirstTimeAppOpen;
    }

    @Override
    protected void startNextActivity() {
    }
}
