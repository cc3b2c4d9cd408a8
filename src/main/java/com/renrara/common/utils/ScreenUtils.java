/*
 * Reads the device's screen density and maps a density bucket to a fixed pair of sizes. A flag can
 * pull the low and very high buckets to the middle pairs. Each call builds a new array, so callers
 * may change it.
 */
package com.renrara.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

	private ScreenUtils() {
	}

	public static int getScreenDensity(Context context) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int screenDensity = displayMetrics.densityDpi;

		return screenDensity;
	}

	public static int[] getVirtualSizeBaseOnDpi(int dpi,
			boolean getOnlyHighAndXHighDensity) {
		int[] virtualSize;

		switch (dpi) {
		case DisplayMetrics.DENSITY_LOW:
		case DisplayMetrics.DENSITY_MEDIUM:
			// With the flag set, DENSITY_LOW or DENSITY_MEDIUM gives {960, 800}, the same pair as
			// DENSITY_HIGH, instead of {640, 480}.
			if (getOnlyHighAndXHighDensity) {
				virtualSize = new int[] { 960, 800 };
			} else {
				virtualSize = new int[] { 640, 480 };
			}
			break;
		case DisplayMetrics.DENSITY_HIGH:
			virtualSize = new int[] { 960, 800 };
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			virtualSize = new int[] { 1440, 1200 };
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
		case DisplayMetrics.DENSITY_XXXHIGH:
			if (getOnlyHighAndXHighDensity) {
				virtualSize = new int[] { 1440, 1200 };
			} else {
				virtualSize = new int[] { 1920, 1600 };
			}
			break;
		// Any dpi not listed above falls here and gets the DENSITY_XHIGH pair, whatever the flag
		// says.
		default:
			virtualSize = new int[] { 1440, 1200 };
			break;
		}

		return virtualSize;
	}
}
