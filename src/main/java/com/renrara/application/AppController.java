/*
 * Sets up the shared asset manager at process start: initialize runs first, so its flags and maps
 * exist, then the two typefaces load.
 */
package com.renrara.application;

import android.app.Application;

public class AppController extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		
		AssetManager.getInstance().initialize(this);
		AssetManager.getInstance().loadFont();
	}
}
