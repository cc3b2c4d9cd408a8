/*
 * Builds the start screen: start-up ads, the main font, a rating reminder, buttons that open the
 * frame picker or store links, and two image views that keep cycling promotion bitmaps. Each view
 * loops through its own pair of animations: when the in animation ends the out animation starts,
 * and when the out animation ends the view gets the next bitmap and goes in again. Both views draw
 * from the shared demoPhotos list through one cursor, drawableIndex, so they take turns through a
 * single sequence. The first view starts by going out while the second starts by coming in, so
 * their cycles are offset.
 */
package com.renrara.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renrara.application.AssetManager;
import com.renrara.circlephotoframes.R;
import com.renrara.common.activities.AbstractGreetingActivity;
import com.renrara.common.utils.FontUtils;
import com.renrara.enums.AssetTypeEnum;

import java.util.List;

public class GreetingsActivity extends AbstractGreetingActivity {
    private ImageView ivDemoPhotos;
    private ImageView ivDemoPhotos2;

    private Animation animPhotoGoIn;
    private Animation animPhotoGoOut;
    private Animation animPhotoGoIn2;
    private Animation animPhotoGoOut2;

    /**
     * Promotion bitmaps; stays null if loading throws, in which case updateDemoPhoto leaves the
     * views untouched.
     */
    private List<Bitmap> demoPhotos;

    /**
     * One cursor shared by both views, always wrapped back to 0 after the last bitmap.
     */
    private int drawableIndex;

    @Override
    protected void initializeContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_greetings);

        initStartAppAd(getString(R.string.startapp_app_id));
        showStartAppSplashAd(R.layout.splash_layout, savedInstanceState);

        FontUtils.setFontForViewGroup((ViewGroup) findViewById(R.id.activityGreetingsRootLayout), AssetManager.getInstance().fontMain);

        showRatingReminder(AssetManager.getInstance().numTimesActivityOpened);

        // Must run before the updateDemoPhoto calls at the end of this method, which read
        // demoPhotos.
        initializeDemoPhotos();

        Button btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GreetingsActivity.this, SelectFrameActivity.class);
                startActivity(intent);
            }
        });

        Button btnMoreFrames = (Button) findViewById(R.id.btnMoreFrames);
        btnMoreFrames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectTo(AssetManager.getInstance().publisherLinkOnStore);
            }
        });

        // Promoted app link
        RelativeLayout layoutDemoPhotos = (RelativeLayout) findViewById(R.id.layoutDemoPhotos);
        layoutDemoPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectTo(getString(R.string.promoted_app_link));
            }
        });

        ivDemoPhotos = (ImageView) findViewById(R.id.ivDemoPhotos);
        ivDemoPhotos2 = (ImageView) findViewById(R.id.ivDemoPhotos2);

        animPhotoGoIn = AnimationUtils.loadAnimation(this, R.anim.photo_go_in);
        animPhotoGoIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chains in to out; with animPhotoGoOut's listener this forms an endless loop for
                // the first view.
                ivDemoPhotos.startAnimation(animPhotoGoOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animPhotoGoOut = AnimationUtils.loadAnimation(this, R.anim.photo_go_out);
        // Keeps the view in the end state of the out animation, so it stays hidden until its image
        // is swapped and the in animation begins.
        animPhotoGoOut.setFillAfter(true);
        animPhotoGoOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image changes while the view is out of sight, just before it animates back
                // in.
                updateDemoPhoto(ivDemoPhotos);
                ivDemoPhotos.startAnimation(animPhotoGoIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The second view gets its own Animation instances because each instance carries a
        // listener that restarts only its own view.
        animPhotoGoIn2 = AnimationUtils.loadAnimation(this, R.anim.photo_go_in);
        animPhotoGoIn2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivDemoPhotos2.startAnimation(animPhotoGoOut2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animPhotoGoOut2 = AnimationUtils.loadAnimation(this, R.anim.photo_go_out);
        animPhotoGoOut2.setFillAfter(true);
        animPhotoGoOut2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateDemoPhoto(ivDemoPhotos2);
                ivDemoPhotos2.startAnimation(animPhotoGoIn2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Posted to the view's queue so the loops start after this setup has returned; starting
        // one view on out and the other on in is what offsets them.
        ivDemoPhotos.post(new Runnable() {
            @Override
            public void run() {
                ivDemoPhotos.startAnimation(animPhotoGoOut);
                ivDemoPhotos2.startAnimation(animPhotoGoIn2);
            }
        });

        // These run at once, before the posted start: with photos A, B, C the first view shows A,
        // the second shows B, and the cursor ends at 2, so the next swap shows C and wraps the
        // cursor to 0.
        updateDemoPhoto(ivDemoPhotos);
        updateDemoPhoto(ivDemoPhotos2);
    }

    private void updateDemoPhoto(ImageView imageView) {
        if (demoPhotos != null && !demoPhotos.isEmpty()) {
            // Post-increment reads the current slot, then advances; with a single bitmap the index
            // goes 0, 1, then back to 0, so both views always show that same image.
            imageView.setImageBitmap(demoPhotos.get(drawableIndex++));

            if (drawableIndex >= demoPhotos.size())
                drawableIndex = 0;
        }
    }

    private void initializeDemoPhotos() {
        try {
            // If either call throws, demoPhotos keeps its previous value, null on first creation,
            // and only a toast reports it.
            AssetManager.getInstance().loadAssetsInFolder(AssetTypeEnum.PROMOTION);
            demoPhotos = AssetManager.getInstance().getLoadedAssets(AssetTypeEnum.PROMOTION);
        } catch (Exception e) {
            Toast.makeText(this, "Load demo photos error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // startAppAd comes from the base class and is resumed and paused together with this
        // activity.
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public int getAppIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    protected boolean isFirstTimeAppOpen() {
        return AssetManager.getInstance().isFirstTimeAppOpen;
    }
}
