/*
 * Shows a grid of frame styles, can insert StartApp native ads into the middle of that grid, and
 * loads assets on a background task behind a spinner dialog once a style is picked. A subclass
 * assigns frameGridView and fills it through initializeGridViewData or
 * initializeGridViewDataWithBitmaps. Later, the native ad callback inserts ad items into that same
 * adapter, so the grid must have its adapter before ads arrive. A click on an ad item forwards the
 * click to the ad. A click on any other item stores its id and runs AssetLoadingTask, which calls
 * loadAssets and then either startNextActivity or an error toast.
 */
package com.renrara.common.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.NativeAdPreferences.NativeAdBitmapSize;
import com.startapp.android.publish.nativead.StartAppNativeAd;
import com.renrara.common.R;
import com.renrara.common.dto.FrameLayoutItem;
import com.renrara.common.dto.FrameLayoutItem.FrameLayoutInfo;
import com.renrara.common.dto.TaskDto;
import com.renrara.common.widget.FrameLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSelectStyleActivity extends BaseActivity {
	protected static final String LOG_TAG = "SelectStyleActivity";
	/**
	 * Set before the task starts so that loadAssets can read which style was picked.
	 */
	protected int selectedFrameStyleIndex;
	protected ProgressDialog progressDialog;
	protected GridView frameGridView;
	protected StartAppNativeAd startAppNativeAd;
	/**
	 * Ad grid items use their index in this list as their id, and click handling looks the ad up
	 * by that id.
	 */
	protected ArrayList<NativeAdDetails> startAppNativeAdDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// INIT PROGRESS DIALOG
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(getString(R.string.title_please_wait));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}

	protected void initializeGridViewDataWithBitmaps(List<Bitmap> frameLayoutBitmaps) {
		// Each bitmap's index in the input list becomes the item id, so clicks report that index
		// rather than the grid position, which shifts once ads are inserted.
		final List<FrameLayoutItem> layoutInfoItems = new ArrayList<FrameLayoutItem>(frameLayoutBitmaps.size());
		for (int i = 0; i < frameLayoutBitmaps.size(); i++) {
			FrameLayoutInfo layoutInfo = new FrameLayoutInfo(frameLayoutBitmaps.get(i));
			layoutInfoItems.add(new FrameLayoutItem(layoutInfo, i));
		}
		initializeGridViewData(layoutInfoItems);
	}

	protected void initializeGridViewData(final List<FrameLayoutItem> frameLayoutItems) {
		final FrameLayoutAdapter adapter = new FrameLayoutAdapter(AbstractSelectStyleActivity.this, frameLayoutItems);
		// frameGridView must already be assigned by the subclass; any earlier adapter and its
		// items are replaced.
		frameGridView.setAdapter(adapter);

		frameGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FrameLayoutItem selectedItem = (FrameLayoutItem) adapter.getItem(position);
				if (selectedItem.isAdvertisement()) { // CLICKED NATIVE AD
					// For ad items the id is the index i from onNativeAdReceived, so the list must
					// still hold the same ads when the item is clicked.
					final int adIndex = selectedItem.getId();
					startAppNativeAdDetails.get(adIndex).sendClick(AbstractSelectStyleActivity.this);
					Log.d(LOG_TAG, String.format("Native ad index %s (item position %s in list) clicked.", adIndex,
							position));
				} else {
					onFrameStyleSelected(selectedItem.getId());
				}
			}
		});
	}

	protected void onFrameStyleSelected(final int selectedIndex) {
		selectedFrameStyleIndex = selectedIndex;
		// A fresh task is created for each selection, because an AsyncTask instance can be
		// executed only once.
		new AssetLoadingTask().execute();
	}

	protected abstract void loadAssets() throws Exception;

	protected void initStartAppNativeAd(String startAppAdId, int nativeAdNumber, NativeAdBitmapSize bitmapSize) {
		// On first open nothing is loaded, so startAppNativeAd stays null and no ad callback
		// fires.
		if (!isFirstTimeAppOpen()) {
			initStartAppAd(startAppAdId);
			StartAppAd.disableSplash();
			startAppNativeAd = new StartAppNativeAd(this);

			// Bitmaps are downloaded automatically because onNativeAdReceived skips any ad without
			// an image.
			NativeAdPreferences nativePrefs = new NativeAdPreferences().setAdsNumber(nativeAdNumber)
					.setAutoBitmapDownload(true).setImageSize(bitmapSize);

			AdEventListener adListener = new AdEventListener() {
				@Override
				public void onReceiveAd(Ad ad) {
					onNativeAdReceived();
				}

				@Override
				public void onFailedToReceiveAd(Ad ad) {
					onNativeAdFailedToReceive();
				}

			};
			startAppNativeAd.loadAd(nativePrefs, adListener);
		}
	}

	protected void onNativeAdReceived() {
		// GET ADS FROM START APP SDK
		startAppNativeAdDetails = startAppNativeAd.getNativeAds();
		// ADD ADS AT THE MIDDLE
		FrameLayoutAdapter adapter = (FrameLayoutAdapter) frameGridView.getAdapter();
		// The insert point is half the item count, rounded down to an even index: 10 items give 5
		// then 4, and 8 items give 4.
		int addPosition = adapter.getCount() / 2;
		if (addPosition % 2 != 0) {
			addPosition = addPosition - 1;
		}

		if (startAppNativeAdDetails != null && !startAppNativeAdDetails.isEmpty()) {
			// LOOP THROUGH NATIVE ADS RECEIVED
			for (int i = 0; i < startAppNativeAdDetails.size(); i++) {
				NativeAdDetails adDetails = startAppNativeAdDetails.get(i);
				if (adDetails == null) {
					continue;
				}
				// An ad missing any of these fields is skipped, but i still advances, so the
				// stored ids keep matching list positions.
				if (adDetails.getImageBitmap() == null || adDetails.getTitle() == null || adDetails.getInstalls() == null
						|| adDetails.getDescription() == null) {
					Log.e(LOG_TAG, "Native ad not enough info to show, so ad not added to grid view.");
					continue;
				}
				Log.d(LOG_TAG, adDetails.toString());

				// CREATE & ADD AD TO LIST
				FrameLayoutItem item = new FrameLayoutItem(adDetails, i);
				// The position is incremented after each insert so that consecutive ads stay in
				// order as one block.
				adapter.addItem(item, addPosition++);

				// SEND AN IMPRESSION FOR THE SHOWN AD
				adDetails.sendImpression(this);
			}
		}

		// The adapter is refreshed even when no ad was added.
		adapter.notifyDataSetChanged();
	}

	protected void onNativeAdFailedToReceive() {
		Log.e(LOG_TAG, "StartApp native ad FAILED to received.");
	}

	protected abstract void startNextActivity();

	protected class AssetLoadingTask extends AsyncTask<Void, Integer, TaskDto> {
		@Override
		protected void onPreExecute() {
			progressDialog.show();
		}

		@Override
		protected TaskDto doInBackground(Void... params) {
			// TaskDto carries any exception from the worker thread back to onPostExecute.
			TaskDto taskResult = new TaskDto();
			try {
				loadAssets();
				publishProgress(100);
			} catch (Exception e) {
				taskResult.setError(e);
				Log.e(LOG_TAG, "Initialize asset error!", e);
				publishProgress(1);
			}
			return taskResult;
		}

		@Override
		protected void onPostExecute(TaskDto result) {
			// The dialog is dismissed first so it does not stay over the toast or the next
			// activity.
			progressDialog.dismiss();

			if (result.hasError()) {
				showToast(getString(R.string.msg_load_asset_error), Toast.LENGTH_LONG);
			} else {
				startNextActivity();
			}
		}
	}
}
