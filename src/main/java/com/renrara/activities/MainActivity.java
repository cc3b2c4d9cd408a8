/*
 * Runs a collage editor screen built from one frame style: a background image at the bottom, photo
 * placeholder layouts positioned from the style's fractional parameters, a frame image drawn over
 * them, and stickers added on top. Tapping a placeholder opens the photo picker; the picked bitmap
 * is stored in the AssetManager singleton's placeholderBitmapMap, CropImageActivity is started,
 * and the cropped result is read back from the same map and placed into the placeholder. A
 * selection bar lists frame, background and sticker previews, and tapping one swaps the frame or
 * background image or adds a sticker. Setup order matters: setupFrame must run before the frame
 * selection layout is built, because that layout captures frameImageView.
 */
package com.renrara.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renrara.application.AssetManager;
import com.renrara.circlephotoframes.R;
import com.renrara.common.activities.AbstractCollageActivity;
import com.renrara.common.constants.CommonConstants;
import com.renrara.common.enums.ImageActionEnum;
import com.renrara.common.objects.PhotoPlaceholderLayout;
import com.renrara.common.objects.PhotoPlaceholderParams;
import com.renrara.common.utils.AssetUtils;
import com.renrara.common.utils.FontUtils;
import com.renrara.common.utils.PhotoUtils;
import com.renrara.constants.DevConstants;
import com.renrara.enums.AssetEnum;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.multitouchimage.PhotoMultitouchView;
import com.renrara.objects.FrameStyle;
import com.renrara.sticker.view.StickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Owns every view of the collage and keeps lists of added photo and sticker views so the clear
 * action can detach them later.
 */
public class MainActivity extends AbstractCollageActivity {

	private HorizontalScrollView selectionBar;
	private LinearLayout backgroundSelectionLayout;
	private LinearLayout frameSelectionLayout;
	private LinearLayout stickerSelectionLayout;
	private RelativeLayout photoRootView;
	private ImageView frameImageView;
	private ImageView backgroundImageView;
	/**
	 * Photo views added into placeholders; emptied by the clear action.
	 */
	private List<PhotoMultitouchView> addedPhotoViews;
	/**
	 * Placeholder layouts in the same order as frameStyle.getPhotoPlaceholders(), so a placeholder
	 * index addresses both this list and placeholderBitmapMap.
	 */
	private List<PhotoPlaceholderLayout> photoPlaceholderLayouts;
	/**
	 * Sticker views still on screen; a sticker's delete callback removes it from this list as well
	 * as from its parent.
	 */
	private List<StickerView> addedStickerViews;
	private FrameStyle frameStyle;

	// map to hold asset enum list by asset type
	private HashMap<AssetTypeEnum, List<AssetEnum>> assetEnumMap;

	private Button btnSelectBackground;
	private Button btnSelectFrame;
	private Button btnSelectSticker;

	/**
	 * The single sticker in edit mode, or null before the first sticker is added.
	 */
	private StickerView currentEditStickerView;
	private ImageButton btnShowHideSelectBar;
	private static final String LOG_TAG = MainActivity.class.getSimpleName();
	private static final String SELECTED_PHOTO_PLACEHODLER_INDEX_KEY = "selectedPhotoPlaceholderIndex";
	private static final String FRAME_SCREEN_WIDTH = "frameScreenWidth";
	private static final String FRAME_SCREEN_HEIGHT = "frameScreenHeight";
	/**
	 * Index of the placeholder the user last tapped; saved and restored through the Bundle so the
	 * picker result lands in the right placeholder.
	 */
	private int selectedPlaceholderIndex;

	@Override
	protected void initializeContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		initAdmobInterstitialAd(getString(R.string.admob_interstitial_ad_unit_id));
		ViewGroup rootViewGroup = (ViewGroup) findViewById(R.id.activityMainRootLayout);
		FontUtils.setFontForViewGroup(rootViewGroup, AssetManager.getInstance().fontMain);
		// determine frame style to be loaded
		int styleIndex;
		// Debug mode forces a fixed style; otherwise the launching intent chooses it, with 0 as
		// the default when the extra is absent.
		if (AssetManager.getInstance().isDebugMode) {
			styleIndex = DevConstants.DEBUG_INIT_FRAME_STYLE.ordinal();
		}
		else {
			styleIndex = getIntent().getIntExtra(CommonConstants.FRAME_STYLE_INDEX_KEY, 0);
		}
		// get frame style to be loaded
		frameStyle = FrameStyle.availableStyles.get(styleIndex);
		// generate list of related assets to be loaded
		assetEnumMap = new HashMap<>(4);
		// Only FRAME_ITEM and FRAME entries are stored; backgrounds are resolved through
		// AssetManager.BG_NAMES instead of this map.
		assetEnumMap.put(AssetTypeEnum.FRAME_ITEM, AssetEnum.getAssetsOfTypeAndFrameStyle(
				AssetTypeEnum.FRAME_ITEM, frameStyle.getFrameStyleEnum()));
		assetEnumMap.put(AssetTypeEnum.FRAME, AssetEnum.getAssetsOfTypeAndFrameStyle(
				AssetTypeEnum.FRAME, frameStyle.getFrameStyleEnum()));
		// load assets for selected frame style
		try {
			// A load failure only shows a toast and setup continues, so later getLoadedAssets
			// lists may hold fewer items.
			AssetManager.getInstance().loadAssets(assetEnumMap.get(AssetTypeEnum.FRAME_ITEM));

			AssetManager.getInstance().loadAssetsInFolder(AssetTypeEnum.BACKGROUND_ITEM);
			AssetManager.getInstance().loadAssetsInFolder(AssetTypeEnum.STICKER);
		}
		catch (Exception e) {
			Toast.makeText(this, "Load asset error!", Toast.LENGTH_LONG).show();
		}
		photoRootView = (RelativeLayout) findViewById(R.id.imgContentRootView);
		// Tapping empty collage area takes the current sticker out of edit mode.
		photoRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				unfocusStickerView();
			}
		});
		addedPhotoViews = new ArrayList<>();
		addedStickerViews = new ArrayList<>();
		Button btnClear = (Button) findViewById(R.id.btnClear);
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleImageAction(ImageActionEnum.CLEAR_IMAGE);
			}
		});
		Button btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleImageAction(ImageActionEnum.SAVE_IMAGE);
			}
		});
		Button btnShare = (Button) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleImageAction(ImageActionEnum.SHARE_IMAGE);
			}
		});
		selectionBar = (HorizontalScrollView) findViewById(R.id.previewScrollView);
		frameSelectionLayout = (LinearLayout) findViewById(R.id.framePreviewLayout);
		backgroundSelectionLayout = (LinearLayout) findViewById(R.id.backgroundPreviewLayout);
		stickerSelectionLayout = (LinearLayout) findViewById(R.id.stickerPreviewLayout);

		// Initial state shows the frame previews, matching btnSelectFrame being marked selected
		// below.
		selectionBar.setVisibility(View.VISIBLE);
		frameSelectionLayout.setVisibility(View.VISIBLE);
		backgroundSelectionLayout.setVisibility(View.GONE);
		stickerSelectionLayout.setVisibility(View.GONE);

		btnShowHideSelectBar = (ImageButton) findViewById(R.id.btnShowHideSelection);
		// The selected state of this button mirrors whether the selection bar is visible.
		btnShowHideSelectBar.setSelected(true);
		btnShowHideSelectBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				unfocusStickerView();
				btnShowHideSelectBar.setSelected(!btnShowHideSelectBar.isSelected());
				if (selectionBar.getVisibility() == View.VISIBLE)
					selectionBar.setVisibility(View.GONE);
				else
					selectionBar.setVisibility(View.VISIBLE);
			}
		});
		// Picks random frame and background items. For a list of 5 items, nextInt(4) gives 0..3
		// and adding 1 gives 1..4, so index 0 is never chosen.
		Button btnMix = (Button) findViewById(R.id.btnMixPhoto);
		btnMix.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				unfocusStickerView();
				// Mix photo using random choose item in selection layout
				Random random = new Random();
				int bgIndex = random.nextInt(AssetManager.getInstance()
						.getLoadedAssets(AssetTypeEnum.BACKGROUND_ITEM).size() - 1) + 1;
				int frameIndex = random.nextInt(AssetManager.getInstance()
						.getLoadedAssets(AssetTypeEnum.FRAME_ITEM).size() - 1) + 1;
				updatePhotoBySelectedItem(backgroundImageView, AssetTypeEnum.BACKGROUND_ITEM, bgIndex);
				updatePhotoBySelectedItem(frameImageView, AssetTypeEnum.FRAME_ITEM, frameIndex);
			}
		});
		// These three listeners refer to buttons assigned further down; that works because clicks
		// can only happen after this method has finished.
		btnSelectFrame = (Button) findViewById(R.id.btnSelectFrame);
		btnSelectFrame.setSelected(true);
		btnSelectFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				unfocusStickerView();
				btnSelectFrame.setSelected(true);
				btnSelectBackground.setSelected(false);
				btnSelectSticker.setSelected(false);
				showAndUpdateSelectionBar();
			}
		});
		btnSelectBackground = (Button) findViewById(R.id.btnSelectBackground);
		btnSelectBackground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				unfocusStickerView();
				btnSelectFrame.setSelected(false);
				btnSelectBackground.setSelected(true);
				btnSelectSticker.setSelected(false);
				showAndUpdateSelectionBar();
			}
		});
		btnSelectSticker = (Button) findViewById(R.id.btnSelectSticker);
		btnSelectSticker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				unfocusStickerView();
				btnSelectFrame.setSelected(false);
				btnSelectBackground.setSelected(false);
				btnSelectSticker.setSelected(true);
				showAndUpdateSelectionBar();
			}
		});
		// Runs last because it adds views to photoRootView and fills the lists created above.
		initializePhotoContent(savedInstanceState);
	}

	/**
	 * Adds the background image view first, so it is the bottom child of photoRootView, then
	 * builds placeholders, frame and selection layouts.
	 */
	private void initializePhotoContent(Bundle savedInstanceState) {
		// initialize content image
		Bitmap initBackground = null;
		try {
			// The same rule as for frames and preview lists: index 0 in debug mode, index 1
			// otherwise.
			initBackground = AssetManager.getInstance().loadBitmap(
					AssetUtils.getFilePath(
							AssetTypeEnum.BACKGROUND.getFolderPath(), AssetManager.BG_NAMES[AssetManager
									.getInstance().isDebugMode ? 0 : 1]));
		}
		catch (Exception e) {
			// On failure the view is still created, with a null bitmap.
			showToast("Initialize background error!");
		}
		backgroundImageView = new ImageView(this);
		// The id returned by getContentImageViewId.
		backgroundImageView.setId(R.id.image_content_id); // set id for content image view
		backgroundImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		backgroundImageView.setImageBitmap(initBackground);
		backgroundImageView.setAdjustViewBounds(true);
		RelativeLayout.LayoutParams backgroundParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		photoRootView.addView(backgroundImageView, backgroundParam);
		// On a fresh start the background view has not been measured yet, so post defers setup
		// until the view reports a real width and height. On restore, the saved sizes are used
		// instead, and setup runs at once.
		if (savedInstanceState == null) {
			backgroundImageView.post(new Runnable() {
				@Override
				public void run() {
					setupPhotoPlaceholders(null);
					setupFrame();
					initializeSelectionLayout(R.id.framePreviewLayout, AssetTypeEnum.FRAME_ITEM,
							frameImageView);
					initializeSelectionLayout(R.id.backgroundPreviewLayout,
							AssetTypeEnum.BACKGROUND_ITEM, backgroundImageView);
					initializeSelectionLayout(R.id.stickerPreviewLayout, AssetTypeEnum.STICKER,
							backgroundImageView);
				}
			});
		}
		else {
			setupPhotoPlaceholders(savedInstanceState);
			setupFrame();
			initializeSelectionLayout(R.id.framePreviewLayout, AssetTypeEnum.FRAME_ITEM,
					frameImageView);
			initializeSelectionLayout(R.id.backgroundPreviewLayout, AssetTypeEnum.BACKGROUND_ITEM,
					backgroundImageView);
			initializeSelectionLayout(R.id.stickerPreviewLayout, AssetTypeEnum.STICKER,
					backgroundImageView);
		}
	}

	/**
	 * Each placeholder is sized and placed as a fraction of the content size, then added after the
	 * background so it draws above it. When restoring, the selected index and any photos kept in
	 * placeholderBitmapMap are put back.
	 */
	private void setupPhotoPlaceholders(Bundle savedInstanceState) {
		// create a layout for each photo placeholder of the frame style
		photoPlaceholderLayouts = new ArrayList<>();
		if (savedInstanceState != null) {
			selectedPlaceholderIndex = savedInstanceState
					.getInt(SELECTED_PHOTO_PLACEHODLER_INDEX_KEY);
			Log.i(LOG_TAG, "Get selectedPlaceholderIndex from saved instance state: "
					+ selectedPlaceholderIndex);
		}
		int photoWidth, photoHeight;
		for (final PhotoPlaceholderParams photoPlaceholderParam : frameStyle
				.getPhotoPlaceholders()) {
			final PhotoPlaceholderLayout placeholderLayout = new PhotoPlaceholderLayout(this,
					photoPlaceholderParam);
			// List.indexOf uses equals, so two equal parameter objects would both get the first
			// one's index.
			final int placeholderIndex = frameStyle.getPhotoPlaceholders().indexOf(
					photoPlaceholderParam);
			// set click listener on each photo place holder layout
			placeholderLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Recorded before the open action so onActivityResult knows which placeholder
					// the picked photo belongs to.
					selectedPlaceholderIndex = placeholderIndex;
					Log.i(LOG_TAG, "Stored currentPlaceholderIndex: " + selectedPlaceholderIndex);
					handleImageAction(ImageActionEnum.OPEN_IMAGE);
				}
			});
			// set background drawables for photo placeholder layout
			placeholderLayout.setBackgroundResource(R.drawable.photo_placeholder_style);
			// at initializing, set placeholder layout rotation value
			placeholderLayout.setRotation(photoPlaceholderParam.getRotation());
			// get screen width and height
			if (savedInstanceState == null) {
				// if activity is launched normally, get screen width and height
				// from content image view
				photoWidth = backgroundImageView.getWidth();
				// Width and height are 0 if the view has not been laid out, which is why the
				// fresh-start path runs inside post.
				photoHeight = backgroundImageView.getHeight();
			}
			else {
				// if activity is launched from saved instance state, get saved
				// width and height
				photoWidth = savedInstanceState.getInt(FRAME_SCREEN_WIDTH);
				// These values come from frameImageView's size as stored in onSaveInstanceState.
				photoHeight = savedInstanceState.getInt(FRAME_SCREEN_HEIGHT);
			}
			Log.i(LOG_TAG, String.format("Get photo content size (w,h): (%d, %d)", photoWidth,
					photoHeight));
			// Width and height are rounded to the nearest pixel, but x and y are truncated. For
			// content 1080 wide, a width fraction of 0.4 gives 432.0 + 0.5 = 432.5, which becomes
			// 432, and an x fraction of 0.25 gives 270.
			int widthInPixel = (int) (photoWidth * photoPlaceholderParam.getWidth() + 0.5f);
			int heightInPixel = (int) (photoHeight * photoPlaceholderParam.getHeight() + 0.5f);
			int xInPixel = (int) (photoWidth * photoPlaceholderParam.getX());
			int yInPixel = (int) (photoHeight * photoPlaceholderParam.getY());
			RelativeLayout.LayoutParams photoParam = new RelativeLayout.LayoutParams(widthInPixel,
					heightInPixel);
			placeholderLayout.setX(xInPixel);
			placeholderLayout.setY(yInPixel);
			// add to list
			photoPlaceholderLayouts.add(placeholderLayout);
			// add to root view
			photoRootView.addView(placeholderLayout, photoParam);
			// if there is bitmaps edited wrt each placeholder
			if (savedInstanceState != null) {
				// The map lives in the AssetManager singleton, not in the Bundle, so bitmaps
				// picked before recreation are still available here.
				Bitmap addedPhoto = AssetManager.getInstance().placeholderBitmapMap
						.get(placeholderIndex);
				if (addedPhoto != null) {
					Log.i(LOG_TAG, String.format("Restore edited placeholders[%d].",
							placeholderIndex));
					addPhotoMultitouchView(addedPhoto, placeholderIndex);
				}
			}
		}
	}

	/**
	 * Added after the placeholders, so the frame draws over the photos inside them.
	 */
	private void setupFrame() {
		// initialize frame image
		frameImageView = new ImageView(this);
		frameImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Bitmap initFrame = null;
		try {
			initFrame = AssetManager.getInstance().loadBitmap(
					assetEnumMap
							.get(AssetTypeEnum.FRAME)
							.get(AssetManager.getInstance().isDebugMode ? 0 : 1));
		}
		catch (Exception e) {
			showToast("Initialize frame error!");
		}
		frameImageView.setImageBitmap(initFrame);
		frameImageView.setAdjustViewBounds(true);
		RelativeLayout.LayoutParams frameParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		photoRootView.addView(frameImageView, frameParam);
	}

	/**
	 * Fills one preview row with scaled copies of every loaded asset of the given type. For frame
	 * and background items, a tap marks that preview as selected and swaps the target image. For
	 * stickers, each tap adds a new sticker.
	 */
	private void initializeSelectionLayout(int layoutId, AssetTypeEnum assetType,
			View viewToBeUpdated) {
		LinearLayout layout = (LinearLayout) findViewById(layoutId);
		LayoutInflater layoutInflater = getLayoutInflater();
		List<Bitmap> items = AssetManager.getInstance().getLoadedAssets(assetType);
		int imageSize = PhotoUtils.getImagePreviewSize(this);
		final List<ImageView> images = new ArrayList<>(items.size());
		int initialIndex;
		// Outside debug mode, frame and background previews start at index 1, matching the initial
		// frame and background chosen in setupFrame and initializePhotoContent.
		if (assetType.isIncluded(AssetTypeEnum.BACKGROUND_ITEM, AssetTypeEnum.FRAME_ITEM)) {
			if (AssetManager.getInstance().isDebugMode) {
				initialIndex = 0;
			}
			else
				initialIndex = 1;
		}
		else
			initialIndex = 0;

		for (int i = initialIndex; i < items.size(); i++) {
			final Bitmap bitmap = items.get(i);
			// This is the index in the full loaded list, not in images, so it stays aligned with
			// assetEnumMap and BG_NAMES even when entry 0 is skipped.
			final int currentIndex = i;
			View view = layoutInflater
					.inflate(R.layout.frame_item, layout, false);
			final ImageView imageView = (ImageView) view
					.findViewById(R.id.frameItem);
			Bitmap scaledAsset = PhotoUtils.scaleImage(bitmap, imageSize);
			imageView.setImageBitmap(scaledAsset);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (assetType == AssetTypeEnum.STICKER) {
						addStickerView(photoRootView, bitmap);
					}
					else {
						// Clears the highlight on every preview in this row, so only one stays
						// selected.
						for (ImageView view : images) {
							view.setSelected(false);
						}
						imageView.setSelected(true);
						updatePhotoBySelectedItem((ImageView) viewToBeUpdated, assetType, currentIndex);
					}
				}
			});
			images.add(imageView);
			layout.addView(imageView);
		}
	}

	/**
	 * Maps the preview type to its full-size asset. FRAME_ITEM resolves through assetEnumMap's
	 * FRAME list, and BACKGROUND_ITEM through BG_NAMES in the BACKGROUND folder. Every caller in
	 * this class passes one of these two types.
	 */
	private void updatePhotoBySelectedItem(ImageView imageViewToBeUpdated,
			final AssetTypeEnum assetType,
			final int selectIndex) {
		AssetTypeEnum mainType = null;
		switch (assetType) {
			case FRAME_ITEM:
				mainType = AssetTypeEnum.FRAME;
				break;
			case BACKGROUND_ITEM:
				mainType = AssetTypeEnum.BACKGROUND;
				break;
			default:
				break;
		}
		// Any failure, including an index out of range, is logged and shown as a toast, and the
		// image view keeps its current bitmap.
		try {
			String assetPath;
			if (mainType == AssetTypeEnum.FRAME) {
				assetPath = assetEnumMap.get(mainType)
						.get(selectIndex).getPath();
			}
			else {
				assetPath = AssetUtils.getFilePath(
						mainType.getFolderPath(),
						AssetManager.BG_NAMES[selectIndex]);
			}
			imageViewToBeUpdated.setImageBitmap(AssetManager.getInstance().loadBitmap(assetPath));
		}
		catch (Exception e) {
			Log.e(LOG_TAG, "Update photo content error", e);
			showToast("Update photo content error!");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// store frame screen width and height
		outState.putInt(FRAME_SCREEN_WIDTH, frameImageView.getWidth());
		outState.putInt(FRAME_SCREEN_HEIGHT, frameImageView.getHeight());
		outState.putInt(SELECTED_PHOTO_PLACEHODLER_INDEX_KEY, selectedPlaceholderIndex);
		Log.i(LOG_TAG,
				String.format("Save instance state select place holder index: %d",
						selectedPlaceholderIndex));
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		switch (requestCode) {
			// The photo picker result. The bitmap is stored under the placeholder
			// the user tapped, then handed to CropImageActivity through the shared map rather than
			// through the intent.
			case SELECT_PHOTO_CODE:
				if (resultCode == RESULT_OK) {
					// A picker result that carries no data URI is ignored.
					Uri imageUri = imageReturnedIntent.getData();
					if (imageUri != null) {
						// put selected photo to previously saved index
						try {
							// The screen area in pixels is passed to loadImage along with the URI.
							Bitmap selectedBitmap = PhotoUtils
									.loadImage(this, imageUri,
											AssetManager.getInstance().screenWidth
													* AssetManager.getInstance().screenHeight);
							// Replaces any bitmap already stored for this placeholder.
							AssetManager.getInstance().placeholderBitmapMap.put(
									selectedPlaceholderIndex, selectedBitmap);
							// currentPlaceholderIndex tells the crop step and the result handler
							// for CROP_PHOTO_CODE which map entry to read.
							AssetManager.getInstance().currentPlaceholderIndex = selectedPlaceholderIndex;
							Log.i(LOG_TAG, String.format(
									"Put bitmap %s to map with index key %d", selectedBitmap,
									selectedPlaceholderIndex));
							Log.i(LOG_TAG, "placeholderBitmapMap size: "
									+ AssetManager.getInstance().placeholderBitmapMap.size());
							// No extras are sent; the crop screen works on the bitmap stored in
							// the shared map.
							Intent i = new Intent(this, CropImageActivity.class);
							startActivityForResult(i, CROP_PHOTO_CODE);
						}
						catch (IOException e) {
							Log.e(LOG_TAG, "Open image error!", e);
						}
					}
				}
				break;
			// The crop result. The cropped bitmap is read back from the shared map
			// under currentPlaceholderIndex.
			case CROP_PHOTO_CODE:
				if (resultCode != RESULT_CANCELED && resultCode == RESULT_OK) {
					// Get cropped image from map
					Bitmap croppedPhoto = AssetManager
							.getInstance().placeholderBitmapMap.get(
									AssetManager.getInstance().currentPlaceholderIndex);
					// The placeholder index is read from the singleton, the same one set before
					// the crop started.
					addPhotoMultitouchView(croppedPhoto,
							AssetManager.getInstance().currentPlaceholderIndex);
				}
				break;
			default:
				break;
		}
	}

	private void handleImageAction(ImageActionEnum action) {
		// Recorded in the inherited field before any permission check.
		recentAction = action;
		if (action == ImageActionEnum.OPEN_IMAGE) {
			// When the permission check returns false, nothing happens here and the action is left
			// to the permission flow.
			if (checkIfPermissionGranted(
					Manifest.permission.READ_EXTERNAL_STORAGE,
					REQUEST_READ_EXTERNAL_STORAGE_CODE,
					getString(R.string.request_read_storage_permission_rationale))) {
				takeOpenPhotoAction();
			}
		}
		else {
			// Detaches all photo and sticker views and empties the shared bitmap map, so a later
			// restore does not bring cleared photos back.
			if (action == ImageActionEnum.CLEAR_IMAGE) {
				// clear collage
				removeViews(addedPhotoViews);
				removeViews(addedStickerViews);
				// clear temporary stored bitmaps of photos
				AssetManager.getInstance().placeholderBitmapMap.clear();
			}
			else if (action == ImageActionEnum.SAVE_IMAGE || action == ImageActionEnum.SHARE_IMAGE) {
				if (checkIfPermissionGranted(
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						REQUEST_WRITE_EXTERNAL_STORAGE_CODE,
						getString(R.string.request_write_storage_permission_rationale))) {
					takeSaveOrShareAction();
				}
			}
		}
		// Runs after every action, whether or not permission was granted.
		unfocusStickerView();
	}

	/**
	 * Unfocus current selected sticker view
	 */
	private void unfocusStickerView() {
		if (currentEditStickerView != null) {
			currentEditStickerView.setInEdit(false);
		}
	}

	/**
	 * Removes each view from its parent and from the list in one pass; iterator.remove keeps the
	 * loop valid while the list shrinks. Every view in the list must still have a parent.
	 */
	private <V extends View> void removeViews(List<V> views) {
		for (Iterator<V> iterator = views.iterator(); iterator.hasNext();) {
			View removeView = iterator.next();
			((ViewGroup)removeView.getParent()).removeView(removeView);
			iterator.remove();
		}
	}

	@Override
	protected View getImageWrapperView() {
		return photoRootView;
	}

	/**
	 * The index must be valid for photoPlaceholderLayouts. The photo view fills its placeholder
	 * and is recorded so the clear action can remove it.
	 */
	private void addPhotoMultitouchView(Bitmap photoBitmap, int photoPlaceholderIndex) {
		final PhotoMultitouchView photoView = new PhotoMultitouchView(this,
				new BitmapDrawable(getResources(), photoBitmap));
		photoView.setBackgroundColor(ContextCompat.getColor(this,
				R.color.photo_placehodler_pressed));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		Log.i(LOG_TAG, String.format("Add bitmap %s to placeholders[%d]", photoBitmap,
				photoPlaceholderIndex));
		photoPlaceholderLayouts.get(photoPlaceholderIndex)
				.addView(photoView, lp);
		addedPhotoViews.add(photoView);
	}

	private void addStickerView(final ViewGroup parentViewGroup, Bitmap sticker) {
		final StickerView stickerView = new StickerView(this);
		// Stickers are scaled relative to the 960 px frame design width. On a 1440 px-wide screen,
		// for example, the ratio is 1.5.
		float initScaleRatio = getResources().getDisplayMetrics().widthPixels
				/ (float) DevConstants.FRAME_WIDTH;
		// The sticker bitmap is scaled by initScaleRatio before it is shown.
		stickerView.setBitmap(PhotoUtils
				.scaleImageByRatio(sticker, initScaleRatio));
		stickerView.setOperationListener(new StickerView.OperationListener() {
			@Override
			public void onDeleteClick() {
				// Removing it from the list as well keeps removeViews from trying to detach a view
				// that has no parent.
				addedStickerViews.remove(stickerView);
				parentViewGroup.removeView(stickerView);
			}

			@Override
			public void onEdit(StickerView stickerView) {
				// Moves edit mode from the previous sticker to the one being edited.
				currentEditStickerView.setInEdit(false);
				currentEditStickerView = stickerView;
				currentEditStickerView.setInEdit(true);
			}

		});
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				backgroundImageView.getWidth(), backgroundImageView.getHeight());
		parentViewGroup.addView(stickerView, layoutParam);
		addedStickerViews.add(stickerView);
		// A newly added sticker is the only one in edit mode.
		setCurrentEdit(stickerView);
	}

	private void setCurrentEdit(StickerView stickerView) {
		// Null before the first sticker is added.
		if (currentEditStickerView != null) {
			currentEditStickerView.setInEdit(false);
		}
		currentEditStickerView = stickerView;
		stickerView.setInEdit(true);
	}

	/**
	 * Shows the bar and only the preview row whose button is selected; the click handlers keep
	 * exactly one of the three buttons selected.
	 */
	private void showAndUpdateSelectionBar() {
		selectionBar.setVisibility(View.VISIBLE);
		btnShowHideSelectBar.setSelected(true);
		backgroundSelectionLayout.setVisibility(btnSelectBackground.isSelected() ? View.VISIBLE
				: View.GONE);
		frameSelectionLayout.setVisibility(btnSelectFrame.isSelected() ? View.VISIBLE : View.GONE);
		stickerSelectionLayout.setVisibility(btnSelectSticker.isSelected() ? View.VISIBLE
				: View.GONE);
	}

	@Override
	public void onBackPressed() {
		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AssetManager.getInstance().placeholderBitmapMap.clear();
				finish();
			}
		};
		DialogInterface.OnClickListener neutralButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				redirectTo(AssetManager.getInstance().appLinkOnStore);
			}
		};
		showDialogBackConfirm(positiveButtonListener, neutralButtonListener);
	}

	@Override
	protected int getContentImageViewId() {
		return R.id.image_content_id;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases frame and background assets loaded for this style.
		AssetManager.getInstance().unloadAssets(AssetTypeEnum.FRAME);
		AssetManager.getInstance().unloadAssets(AssetTypeEnum.FRAME_ITEM);
		AssetManager.getInstance().unloadAssets(AssetTypeEnum.BACKGROUND);
	}

	@Override
	protected boolean isFirstTimeAppOpen() {
		// Read from the AssetManager singleton.
		return AssetManager.getInstance().isFirstTimeAppOpen;
	}

}
