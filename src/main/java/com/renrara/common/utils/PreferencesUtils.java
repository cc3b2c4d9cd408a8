package com.renrara.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int values kept in the app's own shared preferences file.
 */
public class PreferencesUtils {

	private PreferencesUtils() {
	}

	private static SharedPreferences getPreferences(Context context) {
		// The file is named after the package, so every caller in the app shares one file.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	/**
	 * Returns 0 for a key that was never written.
	 */
	public static int readIntValue(Context context, String key) {
		return getPreferences(context).getInt(key, 0);
	}

	public static void writeIntValue(Context context, String key, int value) {
		// apply writes to disk in the background. Reads in this process see the value at once.
		getPreferences(context).edit().putInt(key, value).apply();
	}
}
