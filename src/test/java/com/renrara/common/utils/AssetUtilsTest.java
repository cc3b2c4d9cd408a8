/*
 * Checks that AssetUtils.getBitmapFromAsset decodes a frame asset downsampled when asked for a
 * small target size.
 */
package com.renrara.common.utils;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetUtilsTest {
    @Test
    public void aSmallExpectedSizeLoadsTheAssetSampledDown() throws Exception {
        // frames/s02d_01.png is 240x360; halves above 60x90 allow a sample size of 2
        Bitmap bitmap = AssetUtils.getBitmapFromAsset(RuntimeEnvironment.getApplication(),
                "frames/s02d_01.png", false, 60, 90);

        // A sample size of 4 would give 60x90, so 120x180 shows that decoding stopped at 2.
        assertEquals(120, bitmap.getWidth());
        assertEquals(180, bitmap.getHeight());
    }
}
