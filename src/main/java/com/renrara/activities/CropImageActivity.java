/*
 * Supplies the crop screen with the bitmap that the shared AssetManager holds under
 * currentPlaceholderIndex, and after a successful crop writes the result back under that same key
 * before closing. The calling screen therefore finds the cropped image in the map, not in the
 * returned intent.
 */
package com.renrara.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renrara.application.AssetManager;
import com.renrara.common.utils.FontUtils;
import com.renrara.cropview.AbstractCropViewActivity;

public class CropImageActivity extends AbstractCropViewActivity {

    private static final String LOG_TAG = CropImageActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontUtils.setFontForViewGroup(mRootLayout, AssetManager.getInstance().fontRobotoLight);
    }

    @Override
    public Bitmap getInputBitmap() {
        // Reading here and writing in onCropDone both use currentPlaceholderIndex, so that index
        // must already point at the wanted placeholder before this screen opens.
        Bitmap bitmap = AssetManager.getInstance().placeholderBitmapMap.get(AssetManager.getInstance().currentPlaceholderIndex);
        Log.i(LOG_TAG, String.format("Get bitmap %s from map with index key %d to crop.", bitmap, AssetManager.getInstance().currentPlaceholderIndex));
        return bitmap;
    }

    @Override
    public void onCropDone(Bitmap croppedBitmap) {
        if (croppedBitmap != null) {
            // set cropped bitmap to stored map to show in back activity.
            AssetManager.getInstance().placeholderBitmapMap.put(AssetManager.getInstance().currentPlaceholderIndex, croppedBitmap);
            Log.i(LOG_TAG, String.format("Put cropped bitmap %s to map with index key %d", croppedBitmap, AssetManager.getInstance().currentPlaceholderIndex));

            // RESULT_OK is set with no data; when the cropped bitmap is null the activity stays
            // open and only a toast is shown, so the user can crop again.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "Crop photo error! Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
