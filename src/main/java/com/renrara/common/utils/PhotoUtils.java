package com.renrara.common.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.renrara.common.constants.CommonConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers to scale, load, render, save and share photos.
 */
public class PhotoUtils {
	private static final int JPEG_QUALITY = 95;

	private PhotoUtils() {
	}

	/**
	 * The frame preview size for the screen's density; densities between two steps take the
	 * smaller step.
	 */
	public static int getImagePreviewSize(Context context) {
		int density = ScreenUtils.getScreenDensity(context);

		// The limits are the standard density steps. For example, 400 dpi is at least XHIGH (320)
		// but below XXHIGH (480), so it gets the XHDPI size.
		if (density < DisplayMetrics.DENSITY_HIGH) {
			return CommonConstants.FRAME_PREVIEW_SIZE_MDPI;
		} else if (density < DisplayMetrics.DENSITY_XHIGH) {
			return CommonConstants.FRAME_PREVIEW_SIZE_HDPI;
		} else if (density < DisplayMetrics.DENSITY_XXHIGH) {
			return CommonConstants.FRAME_PREVIEW_SIZE_XHDPI;
		} else if (density < DisplayMetrics.DENSITY_XXXHIGH) {
			return CommonConstants.FRAME_PREVIEW_SIZE_XXHDPI;
		}
		return CommonConstants.FRAME_PREVIEW_SIZE_XXXHDPI;
	}

	/**
	 * The bitmap scaled to fit a square of the given size, keeping its aspect ratio.
	 */
	public static Bitmap scaleImage(Bitmap bitmap, int size) {
		// The smaller ratio makes the longer side equal size. For example, 2000x1000 at size 500
		// gives 0.25, so 500x250. Smaller bitmaps are enlarged.
		return scaleImageByRatio(bitmap, Math.min((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight()));
	}

	/**
	 * The bitmap scaled down to at most maxWidth wide, keeping its aspect ratio; a narrower one is
	 * returned as it is.
	 */
	public static Bitmap scaleImageMaxWidth(Bitmap bitmap, int maxWidth) {
		if (bitmap.getWidth() <= maxWidth) {
			// The same instance comes back, so recycling the result also recycles the input.
			return bitmap;
		}
		return scaleImageByRatio(bitmap, (float) maxWidth / bitmap.getWidth());
	}

	public static Bitmap scaleImageByRatio(Bitmap bitmap, float ratio) {
		// Each side is at least 1 pixel, because createScaledBitmap rejects zero sizes. For
		// example, 1000x3 at 0.1 gives 100x1 rather than 100x0.
		int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
		int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Decodes the image at the uri, subsampled by a power of two so that it has no more than
	 * maxPixels pixels.
	 */
	public static Bitmap loadImage(Context context, Uri uri, int maxPixels) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size and allocates no pixels.
		options.inJustDecodeBounds = true;
		decodeStream(context, uri, options);
		// A stream that is not a decodable image leaves no positive size.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image: " + uri);
		}

		options.inSampleSize = 1;
		// The product is taken as a long so large images do not overflow int. Example: 4000x3000
		// with maxPixels 2,000,000 needs 4, giving 1000x750.
		while ((long) (options.outWidth / options.inSampleSize) * (options.outHeight / options.inSampleSize) > maxPixels) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;

		// A second stream is opened, because the first was read and closed.
		Bitmap bitmap = decodeStream(context, uri, options);
		if (bitmap == null) {
			throw new IOException("Cannot decode image: " + uri);
		}
		return bitmap;
	}

	private static Bitmap decodeStream(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
		InputStream stream = context.getContentResolver().openInputStream(uri);
		if (stream == null) {
			throw new IOException("Cannot open image: " + uri);
		}
		try {
			// Returns null when the stream cannot be decoded. The stream is closed either way.
			return BitmapFactory.decodeStream(stream, null, options);
		} finally {
			stream.close();
		}
	}

	/**
	 * Draws the wrapper view into a bitmap covering the content image view inside it, so every
	 * view stacked over the content comes out as on screen.
	 */
	public static Bitmap generateBitmap(Context context, View wrapper, int contentImageViewId) {
		View contentView = wrapper.findViewById(contentImageViewId);
		// Before layout, the view has zero size and createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// getLeft and getTop are relative to the parent, so this lines up the content's corner
		// with the bitmap origin when the content is a direct child of the wrapper.
		canvas.translate(-contentView.getLeft(), -contentView.getTop());
		wrapper.draw(canvas);
		return bitmap;
	}

	public static Bitmap generateBitmap(Context context, ImageView imageView) {
		Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
		imageView.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Writes the bitmap as a JPEG into dir, made when missing, and tells the media scanner of it.
	 */
	public static File saveImage(Context context, Bitmap bitmap, File dir, String fileName) throws IOException {
		// isDirectory is tested first, because mkdirs returns false for a folder that already
		// exists.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("Cannot make folder " + dir);
		}
		File file = new File(dir, fileName);
		OutputStream out = new FileOutputStream(file);
		try {
			// compress reports failure by returning false, not by throwing.
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
				throw new IOException("Cannot write " + file);
			}
		} finally {
			out.close();
		}
		// The scan runs asynchronously, so the file may not be indexed yet when it is returned.
		MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
		return file;
	}

	/**
	 * Puts the bitmap into the media store and returns its content uri as a string.
	 */
	public static String insertImage(ContentResolver contentResolver, Bitmap bitmap, String title,
			String description) {
		// Returns null when the insert fails.
		return MediaStore.Images.Media.insertImage(contentResolver, bitmap, title, description);
	}

	/**
	 * Removes the file and its media-store entry; the entry is deleted by its own uri, as a media
	 * provider may refuse a delete on the whole collection.
	 */
	public static void deleteImage(Context context, File file) {
		ContentResolver contentResolver = context.getContentResolver();
		// Matches entries by their stored file path.
		Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=?",
				new String[] { file.getAbsolutePath() }, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						cursor.getLong(0)), null, null);
			}
			cursor.close();
		}
		file.delete();
	}
}
