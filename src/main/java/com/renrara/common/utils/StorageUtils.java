package com.renrara.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class StorageUtils {

	private StorageUtils() {
	}

	/**
	 * The file path of a media-store content uri, or null when the store has no such entry.
	 */
	public static String getFilePathFromInternalUri(Context context, Uri contentUri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
		// A null cursor from the provider is treated like no entry.
		if (cursor == null) {
			return null;
		}
		try {
			// getColumnIndexOrThrow throws when the DATA column is missing. The finally block
			// closes the cursor either way.
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
		} finally {
			cursor.close();
		}
	}
}
