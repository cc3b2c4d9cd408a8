package com.renrara.common.application;

import android.content.Context;
import android.util.DisplayMetrics;

import com.renrara.common.utils.PreferencesUtils;

/**
 * App-wide values read once at start: the open count, the screen size and the store links.
 */
public abstract class AbstractAssetManager {
	private static final String TIMES_APP_OPENED_KEY = "app.times.opened";
	private static final String STORE_APP_LINK = "market://details?id=";
	private static final String STORE_PUBLISHER_LINK = "market://search?q=pub:Renrara";

	protected Context context;
	public int numTimesActivityOpened;
	public boolean isFirstTimeAppOpen;
	public int screenWidth;
	public int screenHeight;
	public String appLinkOnStore;
	public String publisherLinkOnStore;

	/**
	 * Stores the context and counts this start as one more open in the preferences.
	 */
	public void initialize(Context context) {
		this.context = context;

		// A key never written reads as 0, so the first start ever stores 1. Each call counts as
		// one more open, so calling this twice in a start counts it twice.
		numTimesActivityOpened = PreferencesUtils.readIntValue(context, TIMES_APP_OPENED_KEY) + 1;
		PreferencesUtils.writeIntValue(context, TIMES_APP_OPENED_KEY, numTimesActivityOpened);
		// The count is written back before this test, so only the very first start sees 1.
		isFirstTimeAppOpen = numTimesActivityOpened == 1;

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		appLinkOnStore = STORE_APP_LINK + context.getPackageName();
		publisherLinkOnStore = STORE_PUBLISHER_LINK;
	}
}
