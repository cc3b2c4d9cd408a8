/*
 * Base activity for collage screens that render a view into an image and then save it, share it,
 * or open the photo picker. recentAction chooses save or share. checkIfPermissionGranted either
 * reports an existing grant or asks the system, and onRequestPermissionsResult resumes the open or
 * save/share action on a grant. Each task shows the shared progress dialog, renders on a
 * background thread and reports back through a TaskDto. Share tasks keep the stored image's Uri in
 * temporarySavedFileUri and launch a chooser, and the chooser's result deletes that image.
 */
package com.renrara.common.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.renrara.common.R;
import com.renrara.common.constants.CommonConstants;
import com.renrara.common.dto.TaskDto;
import com.renrara.common.enums.ImageActionEnum;
import com.renrara.common.utils.PhotoUtils;
import com.renrara.common.utils.StorageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractCollageActivity  extends BaseActivity {
	protected static final String LOG_TAG = "CollageActivity";
	/**
	 * Request codes tie results back to their action; onActivityResult here acts only on
	 * SHARE_PHOTO_CODE, and the two permission codes select the open path or the save/share path.
	 */
	protected static final int SELECT_PHOTO_CODE = 100;
	protected static final int CROP_PHOTO_CODE = 101;
	protected static final int SHARE_PHOTO_CODE = 102;
	protected static final int REQUEST_READ_EXTERNAL_STORAGE_CODE = 110;
	protected static final int REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 111;
	private static final String TEMPORARY_SAVED_FILE_URI_KEY = "temporarySavedFileUri";
	
	protected ProgressDialog progressDialog;
	protected Uri temporarySavedFileUri;
	/**
	 * Selects save or share in takeSaveOrShareAction; nothing in this class assigns it.
	 */
	protected ImageActionEnum recentAction;
	

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The window flag is set only on API 18 and later; older versions keep the default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			Log.i(LOG_TAG, "Hardware acceleration enabled.");
		}
		
		// A single dialog serves all four tasks: each one shows it in onPreExecute and dismisses
		// it in onPostExecute.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setTitle(getString(R.string.title_please_wait));
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Null on a first launch; after recreation this brings back the Uri so that the share
		// result can still locate the image.
		if (savedInstanceState != null) {
			temporarySavedFileUri = savedInstanceState.getParcelable(TEMPORARY_SAVED_FILE_URI_KEY);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The shared image is deleted when the chooser returns, which may be after recreation.
		outState.putParcelable(TEMPORARY_SAVED_FILE_URI_KEY, temporarySavedFileUri);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// resultCode is not checked, so the shared image is deleted whether the user picked a
		// target or backed out of the chooser.
		switch (requestCode) {
			case SHARE_PHOTO_CODE:
				deletePhotoAfterShared();
				break;
		}
	}
	
	protected void deletePhotoAfterShared() {
		// temporarySavedFileUri is set only by the share tasks and kept across recreation, so this
		// expects a share to have finished first.
		String filePath = StorageUtils.getFilePathFromInternalUri(this, temporarySavedFileUri);
		// StorageUtils turns the content Uri into a file path before PhotoUtils deletes the file.
		File deleteFile = new File(filePath);
		PhotoUtils.deleteImage(this, deleteFile);
		
		// Shares show their interstitial ad here, once the chooser returns, while saves show
		// theirs as soon as their task ends.
		showAdmobInterstitialAd();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	    switch (requestCode) {
	        case REQUEST_READ_EXTERNAL_STORAGE_CODE: {
	            Map<String, Integer> perms = new HashMap<String, Integer>();
	            // The map starts out holding DENIED, so an interrupted request with empty result
	            // arrays does not run the action.
	            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
	            
	            // Results are copied pair by pair, so a reported entry overrides the seeded
	            // DENIED; for permissions {READ_EXTERNAL_STORAGE} and grantResults
	            // {PERMISSION_GRANTED}, the lookup below sees GRANTED and opens the picker.
	            for (int i = 0; i < permissions.length; i++) {
	                perms.put(permissions[i], grantResults[i]);
	            }

	            if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
	            	takeOpenPhotoAction();
	            } else {
	            	showToast(getString(R.string.msg_permission_denied), Toast.LENGTH_LONG);
	            }
	            
	            break;
	        }
	            
	        case REQUEST_WRITE_EXTERNAL_STORAGE_CODE: {
	        	Map<String, Integer> perms = new HashMap<String, Integer>();
	            // Seeded with DENIED for the same reason as the read case, so empty result arrays
	            // lead to the denial toast.
	            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);

	            for (int i = 0; i < permissions.length; i++) {
	                perms.put(permissions[i], grantResults[i]);
	            }

	            // A grant resumes through the no-argument overload, which takes the view from
	            // getImageWrapperView and getContentImageViewId; with this class's defaults, that
	            // is a null view and id 0.
	            if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
	            	takeSaveOrShareAction();
	            } else {
	            	showToast(getString(R.string.msg_permission_denied), Toast.LENGTH_LONG);
	            }
	            
	            break;
	        }

	        // Any code other than the two above goes to the base class unchanged.
	        default:
	            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	            break;
	    }
	}
	
	/**
	 * The picker's result returns with SELECT_PHOTO_CODE, which this class's onActivityResult does
	 * not act on.
	 */
	protected void takeOpenPhotoAction() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType(CommonConstants.IMAGE_PICKER_TYPE);
        
        startActivityForResult(photoPickerIntent, SELECT_PHOTO_CODE);
	}
	
	/**
	 * A recentAction other than SAVE_IMAGE or SHARE_IMAGE, including null, starts no task.
	 */
	protected void takeSaveOrShareAction() {
		if (recentAction == ImageActionEnum.SAVE_IMAGE) {
    		new SaveImageTask().execute(getImageWrapperView(), getContentImageViewId());
    	}
    	else if (recentAction == ImageActionEnum.SHARE_IMAGE) {
    		new ShareImageTask().execute(getImageWrapperView(), getContentImageViewId());
    	}
	}

	protected void takeSaveOrShareAction(ImageView imageView) {
		if (recentAction == ImageActionEnum.SAVE_IMAGE) {
    		new SaveImageFromImageViewTask().execute(imageView);
    	}
    	else if (recentAction == ImageActionEnum.SHARE_IMAGE) {
    		new ShareImageFromImageViewTask().execute(imageView);
    	}
	}
	
	/**
	 * Arguments go in as (view, id) because the tasks cast params[0] to View and params[1] to
	 * Integer; the int is autoboxed.
	 */
	protected void takeSaveOrShareAction(View imgWrapperView, int contentImageViewId) {
        if (recentAction == ImageActionEnum.SAVE_IMAGE) {
            new SaveImageTask().execute(imgWrapperView, contentImageViewId);
        }
        else if (recentAction == ImageActionEnum.SHARE_IMAGE) {
            new ShareImageTask().execute(imgWrapperView, contentImageViewId);
        }
    }
	
	
	/**
	 * Hooks for the no-argument takeSaveOrShareAction; these defaults return null and 0, so a
	 * subclass taking that path must override them.
	 */
	protected View getImageWrapperView() {
		return null;
	}
	
	protected int getImageView() {
		return 0;
	}
	
	protected int getContentImageViewId() {
		return 0;
	}
	

	/**
	 * Yes runs positiveButtonListener, the rate button runs neutralButtonListener, and No only
	 * closes the dialog.
	 */
	protected void showDialogBackConfirm(DialogInterface.OnClickListener positiveButtonListener,
			DialogInterface.OnClickListener neutralButtonListener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(getString(R.string.label_go_back));
		dialogBuilder.setMessage(R.string.msg_go_back_confirmation);
		dialogBuilder.setPositiveButton(android.R.string.yes, positiveButtonListener);
		dialogBuilder.setNegativeButton(android.R.string.no, null);
		dialogBuilder.setNeutralButton(R.string.rate_app, neutralButtonListener);
		AlertDialog dialog = dialogBuilder.create();

		dialog.show();
	}
	
	/**
	 * Returns true only when the permission is already granted. Otherwise it starts an
	 * asynchronous request and returns false, and the outcome arrives in
	 * onRequestPermissionsResult under requestPermissionCode.
	 */
	protected boolean checkIfPermissionGranted(final String permission, final int requestPermissionCode, String rationaleMessage) {
        boolean result = false;
        int permissionStatus = ContextCompat.checkSelfPermission(this, permission);
        
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            // When the system reports that no rationale is due, rationaleMessage is shown first
            // and the request is made from its OK button; when a rationale is due, the request is
            // made at once.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            	showDialogOKCancel(
        			rationaleMessage,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions(AbstractCollageActivity.this,
									new String[] {permission},
									requestPermissionCode);
						}
					}
				);
            }
            else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{permission},
                        requestPermissionCode
                );
            }
        }
        else {
            result = true;
        }
        
        return result;
    }

	/**
	 * Renders one ImageView into a bitmap off the UI thread and writes it as a JPEG into the
	 * public Pictures directory.
	 */
	class SaveImageFromImageViewTask extends AsyncTask<ImageView, Integer, TaskDto> {
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected TaskDto doInBackground(ImageView... params) {
			TaskDto result = new TaskDto();
			
			try {
				ImageView imageView = params[0];
				Bitmap bitmap = PhotoUtils.generateBitmap(AbstractCollageActivity.this, imageView);
				
				File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				// The name is PHOTO_NAME_PREFIX, then a local-time stamp down to the second, then
				// JPG_EXTENSION, so two saves within the same second get the same name.
				String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
				String fileName = CommonConstants.PHOTO_NAME_PREFIX + timeStamp + CommonConstants.JPG_EXTENSION;
				PhotoUtils.saveImage(AbstractCollageActivity.this, bitmap, fileDir, fileName);

				publishProgress(100);
			} catch (Exception e) {
				Log.e(LOG_TAG, "Save photo error!", e);

				result.setError(e);
				publishProgress(1);
			}
			
			return result;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(TaskDto result) {
			progressDialog.dismiss();
			
			if (result.hasError()) {
				showToast(getString(R.string.msg_save_image_error));
			}
			else {
				showToast(getString(R.string.msg_save_image_success));
			}
			
			// The ad follows every save, whether it succeeded or failed.
			showAdmobInterstitialAd();
		}
	}

	/**
	 * Works like SaveImageFromImageViewTask, but builds the bitmap from a wrapper view and the id
	 * of the content image view inside it.
	 */
	class SaveImageTask extends AsyncTask<Object, Integer, TaskDto> {
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected TaskDto doInBackground(Object... params) {
			TaskDto result = new TaskDto();
			
			try {
				View imgWrapperView = (View) params[0];
				// A wrong type or order in execute's arguments throws ClassCastException here, and
				// the catch below turns it into the error toast.
				Integer contentImageViewId = (Integer) params[1];
				Bitmap bitmap = PhotoUtils.generateBitmap(AbstractCollageActivity.this, imgWrapperView, contentImageViewId);
				
				File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
				String fileName = CommonConstants.PHOTO_NAME_PREFIX + timeStamp + CommonConstants.JPG_EXTENSION;
				PhotoUtils.saveImage(AbstractCollageActivity.this, bitmap, fileDir, fileName);

				publishProgress(100);
			} catch (Exception e) {
				Log.e(LOG_TAG, "Save photo error!", e);

				result.setError(e);
				publishProgress(1);
			}
			
			return result;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(TaskDto result) {
			progressDialog.dismiss();
			
			if (result.hasError()) {
				showToast(getString(R.string.msg_save_image_error));
			}
			else {
				showToast(getString(R.string.msg_save_image_success));
			}
			
			showAdmobInterstitialAd();
		}
	}

	/**
	 * Renders an ImageView, stores the bitmap through the content resolver and shares the returned
	 * location.
	 */
	class ShareImageFromImageViewTask extends AsyncTask<ImageView, Integer, TaskDto> {
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected TaskDto doInBackground(ImageView... params) {
			TaskDto result = new TaskDto();
			
			try {
				ImageView imageView = params[0];
				Bitmap bitmap = PhotoUtils.generateBitmap(AbstractCollageActivity.this, imageView);

				String sharedImagePath = PhotoUtils.insertImage(getContentResolver(), bitmap, null, null);
				// Written on the worker thread and read in onPostExecute, where AsyncTask makes
				// the write visible; the same field is later saved across recreation and used for
				// deletion.
				temporarySavedFileUri = Uri.parse(sharedImagePath);
				
				publishProgress(100);
			} catch (Exception e) {
				Log.e(LOG_TAG, "Share photo error!", e);

				result.setError(e);
				publishProgress(1);
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(TaskDto result) {
			progressDialog.dismiss();
			
			// On failure no chooser opens, and temporarySavedFileUri keeps its earlier value.
			if (result.hasError()) {
				showToast(getString(R.string.msg_share_image_error));
			} else {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_STREAM, temporarySavedFileUri);
				// Launching the chooser for a result under SHARE_PHOTO_CODE is what triggers
				// deletion of the stored image in onActivityResult.
				startActivityForResult(Intent.createChooser(share, getString(R.string.title_share_to)), SHARE_PHOTO_CODE);
			}
		}
	}

	/**
	 * Share counterpart of SaveImageTask: it builds the bitmap from the wrapper view and content
	 * image id, then follows the same store, chooser and delete flow as
	 * ShareImageFromImageViewTask.
	 */
	class ShareImageTask extends AsyncTask<Object, Integer, TaskDto> {
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected TaskDto doInBackground(Object... params) {
			TaskDto result = new TaskDto();
			
			try {
				View imgWrapperView = (View) params[0];
				Integer contentImageViewId = (Integer) params[1];
				Bitmap bitmap = PhotoUtils.generateBitmap(AbstractCollageActivity.this, imgWrapperView, contentImageViewId);

				String sharedImagePath = PhotoUtils.insertImage(getContentResolver(), bitmap, null, null);
				temporarySavedFileUri = Uri.parse(sharedImagePath);
				
				publishProgress(100);
			} catch (Exception e) {
				Log.e(LOG_TAG, "Share photo error!", e);

				result.setError(e);
				publishProgress(1);
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(TaskDto result) {
			progressDialog.dismiss();
			
			if (result.hasError()) {
				showToast(getString(R.string.msg_share_image_error));
			} else {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_STREAM, temporarySavedFileUri);
				// No ad is shown here; for shares, the ad comes from deletePhotoAfterShared once
				// the chooser returns.
				startActivityForResult(Intent.createChooser(share, getString(R.string.title_share_to)), SHARE_PHOTO_CODE);
			}
		}
	}
}
