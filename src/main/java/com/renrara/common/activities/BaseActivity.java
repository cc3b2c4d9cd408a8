/*
 * Common base for activities: it forces fullscreen, hands content setup to the subclass, and wraps
 * AdMob banner and interstitial ads plus StartApp splash and interstitial ads. Every ad helper
 * does nothing when isFirstTimeAppOpen returns true, and the Runnable variants then run their
 * action directly. initAdmobInterstitialAd creates the interstitial with a listener that reloads
 * it after each close. showAdmobInterstitialAd(Runnable) swaps in a one-shot listener and later
 * restores it. The StartApp interstitial methods use startAppAd, which is null until
 * initStartAppAd runs.
 */
package com.renrara.common.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;
import com.renrara.common.R;

public abstract class BaseActivity extends Activity {
	protected InterstitialAd admobInterstitialAd;
	private AdListener admobInterstitialAdListener;
	protected StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fullscreen flag is set before super.onCreate and before any content view exists.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		// The subclass builds its UI here, still within onCreate.
		initializeContentView(savedInstanceState);
	}

	protected void initAdmobBannerAd(final AdView admobBanner) {
		if (admobBanner != null) {
			// The banner is hidden up front, so it takes no space until an ad loads and stays
			// hidden on first open or when no request is made.
			admobBanner.setVisibility(View.GONE);
		}
		if (!isFirstTimeAppOpen() && admobBanner != null) {
			// Request for Ads
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(getString(R.string.admob_test_device_id_moto_g))
					.addTestDevice(getString(R.string.admob_test_device_id_xperia_e)).build();

			// The banner is visible only between a successful load and a close or failure.
			admobBanner.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					admobBanner.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdClosed() {
					admobBanner.setVisibility(View.GONE);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					admobBanner.setVisibility(View.GONE);
				}
			});

			// Load ads into Banner Ads
			admobBanner.loadAd(adRequest);
		}
	}

	protected void initAdmobInterstitialAd(String admobInsterstitialAdUnitId) {
		// INIT INTERSTITIAL
		admobInterstitialAd = new InterstitialAd(this);
		admobInterstitialAd.setAdUnitId(admobInsterstitialAdUnitId);
		// This listener is kept in a field so the one-shot listener in showAdmobInterstitialAd can
		// restore it.
		admobInterstitialAdListener = new AdListener() {
			@Override
			public void onAdClosed() {
				// The ad is reloaded after each close so the next show call can find a loaded ad.
				requestNewAdmobInterstitial();
			}
		};
		admobInterstitialAd.setAdListener(admobInterstitialAdListener);
		requestNewAdmobInterstitial();
	}

	private void requestNewAdmobInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.admob_test_device_id_moto_g))
				.addTestDevice(getString(R.string.admob_test_device_id_xperia_e)).build();
		admobInterstitialAd.loadAd(adRequest);
	}

	protected void initStartAppAd(String startAppAdId) {
		// The StartApp developer id comes from a string resource and the app id from the caller;
		// startAppAd must be created here before either showStartAppInterstitialAd is used.
		StartAppSDK.init(this, getString(R.string.startapp_developer_id), startAppAdId, true);
		StartAppAd.disableSplash();
		startAppAd = new StartAppAd(this);
	}

	protected void showAdmobInterstitialAd() {
		// Requires initAdmobInterstitialAd to have run, since admobInterstitialAd is dereferenced
		// whenever this is not the first open.
		if (!isFirstTimeAppOpen() && admobInterstitialAd.isLoaded()) {
			admobInterstitialAd.show();
		}
	}

	protected void showAdmobInterstitialAd(final Runnable action) {
		if (!isFirstTimeAppOpen() && admobInterstitialAd.isLoaded()) {
			// This listener stands in for the one set in initAdmobInterstitialAd for one close: it
			// puts that one back, reloads the ad and then runs the action once.
			admobInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					admobInterstitialAd.setAdListener(admobInterstitialAdListener);
					requestNewAdmobInterstitial();
					action.run();
				}
			});
			admobInterstitialAd.show();
		} else {
			// When the ad cannot be shown, the action runs immediately, so the caller's flow
			// continues either way.
			action.run();
		}
	}

	/**
	 * The three splash overloads differ only in how the SplashConfig is built; here it is a
	 * user-defined theme with the caller's layout.
	 */
	protected void showStartAppSplashAd(int splashLayoutId, Bundle savedInstanceState) {
		if (!isFirstTimeAppOpen()) {
			StartAppAd.showSplash(this, savedInstanceState,
					new SplashConfig().setTheme(SplashConfig.Theme.USER_DEFINED).setCustomScreen(splashLayoutId));
		}
	}

	protected void showStartAppSplashAd(final SplashConfig.Theme theme, final Bundle savedInstanceState) {
		if (!isFirstTimeAppOpen()) {
			StartAppAd.showSplash(this, savedInstanceState, new SplashConfig().setTheme(theme));
		}
	}

	protected void showStartAppSplashAd(final SplashConfig splashConfig, final Bundle savedInstanceState) {
		if (!isFirstTimeAppOpen()) {
			StartAppAd.showSplash(this, savedInstanceState, splashConfig);
		}
	}

	protected void showStartAppInterstitialAd() {
		if (!isFirstTimeAppOpen()) {
			startAppAd.showAd();
		}
	}

	protected void showStartAppInterstitialAd(final Runnable action) {
		if (isFirstTimeAppOpen()) {
			action.run();
		} else {
			// The action runs when the ad is not displayed or when it is hidden; the display and
			// click callbacks leave it alone.
			startAppAd.showAd(new AdDisplayListener() {
				@Override
				public void adNotDisplayed(Ad ad) {
					action.run();
				}

				@Override
				public void adHidden(Ad ad) {
					action.run();
				}

				@Override
				public void adDisplayed(Ad ad) {
				}

				@Override
				public void adClicked(Ad ad) {
				}
			});
		}
	}

	protected void showToast(String message) {
		showToast(message, Toast.LENGTH_SHORT);
	}

	protected void showToast(String message, int duration) {
		Toast.makeText(BaseActivity.this, message, duration).show();
	}

	/**
	 * The cancel button has no listener, so it only closes the dialog.
	 */
	protected void showDialogOKCancel(String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton(getString(android.R.string.ok), okListener)
				.setNegativeButton(getString(android.R.string.cancel), null).create().show();
	}

	protected abstract void initializeContentView(Bundle savedInstanceState);

	protected abstract boolean isFirstTimeAppOpen();

	protected void redirectTo(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Opens the URL in whichever app handles ACTION_VIEW, as a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		Log.i("Activity", "Redirect to " + url);
	}
}
