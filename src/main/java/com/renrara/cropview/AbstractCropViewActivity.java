/*
 * Base full-screen crop screen. onCreate inflates the crop layout and wires all thirteen toolbar
 * buttons to one shared listener. It then loads the bitmap supplied by the subclass into the
 * CropImageView. Subclasses provide the source through getInputBitmap and receive the result
 * through onCropDone. The listener turns each button id into a crop mode, a custom ratio, a
 * rotation or a flip on the crop view.
 */
package com.renrara.cropview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

public abstract class AbstractCropViewActivity extends Activity {
    private static final String LOG_TAG = AbstractCropViewActivity.class.getSimpleName();

    protected CropImageView mCropView;
    protected RelativeLayout mRootLayout;

    /**
     * Each id registered in findViews has its own branch here, and any other id is ignored. A new
     * button needs both a registration and a branch.
     */
    private final View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final int id = v.getId();

            if (id == R.id.buttonDone) {
                // The cropped bitmap goes straight to the subclass; no null check is made at this
                // point.
                onCropDone(mCropView.getCroppedBitmap());
            } else if (id == R.id.buttonFitImage) {
                mCropView.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
            } else if (id == R.id.button1_1) {
                mCropView.setCropMode(CropImageView.CropMode.RATIO_1_1);
            } else if (id == R.id.button3_4) {
                mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
            } else if (id == R.id.button4_3) {
                mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
            } else if (id == R.id.button9_16) {
                mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
            } else if (id == R.id.button16_9) {
                mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
            } else if (id == R.id.button7_5) {
                // 7:5 has no predefined CropMode, so it is set as a custom width-to-height ratio.
                mCropView.setCustomRatio(7, 5);
            } else if (id == R.id.buttonFree) {
                mCropView.setCropMode(CropImageView.CropMode.RATIO_FREE);
            } else if (id == R.id.buttonCircle) {
                mCropView.setCropMode(CropImageView.CropMode.CIRCLE);
            } else if (id == R.id.buttonRotateImage) {
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            } else if (id == R.id.buttonFlipHImage) {
                mCropView.flipImage(CropImageView.FlipDirection.HORIZONTAL);
            } else if (id == R.id.buttonFlipVImage) {
                mCropView.flipImage(CropImageView.FlipDirection.VERTICAL);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView so the window starts without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop_image);

        // Must run before the bitmap is loaded, because mCropView is only assigned in findViews.
        // By the time getInputBitmap is called, subclasses can also use mCropView and mRootLayout.
        findViews();

        final Bitmap bitmap = getInputBitmap();
        // With a null bitmap the activity only logs and shows a toast. It stays open with every
        // button still wired.
        if (bitmap != null) {
            mCropView.setImageBitmap(bitmap);
            // The image is set first and free mode is applied to it afterwards, so the crop starts
            // unconstrained.
            mCropView.setCropMode(CropImageView.CropMode.RATIO_FREE);
        } else {
            Log.e(LOG_TAG, "There is no bitmap to crop.");
            Toast.makeText(this, "There is no bitmap to crop", Toast.LENGTH_SHORT).show();
        }
    }

    private void findViews() {
        mCropView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(this.btnListener);
        findViewById(R.id.buttonFree).setOnClickListener(this.btnListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(this.btnListener);
        findViewById(R.id.button1_1).setOnClickListener(this.btnListener);
        findViewById(R.id.button3_4).setOnClickListener(this.btnListener);
        findViewById(R.id.button4_3).setOnClickListener(this.btnListener);
        findViewById(R.id.button9_16).setOnClickListener(this.btnListener);
        findViewById(R.id.button16_9).setOnClickListener(this.btnListener);
        findViewById(R.id.button7_5).setOnClickListener(this.btnListener);
        findViewById(R.id.buttonCircle).setOnClickListener(this.btnListener);
        findViewById(R.id.buttonRotateImage).setOnClickListener(this.btnListener);
        findViewById(R.id.buttonFlipHImage).setOnClickListener(this.btnListener);
        findViewById(R.id.buttonFlipVImage).setOnClickListener(this.btnListener);
        // Kept protected with mCropView so subclasses can reach the root layout.
        mRootLayout = (RelativeLayout) findViewById(R.id.layout_root);
    }

    /**
     * Called once, from onCreate, after the views are found; returning null leaves the crop view
     * empty.
     */
    public abstract Bitmap getInputBitmap();
    /**
     * Receives whatever the crop view returns each time Done is pressed, which may happen more
     * than once.
     */
    public abstract void onCropDone(Bitmap bitmap);

}
