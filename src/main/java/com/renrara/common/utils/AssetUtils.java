/*
 * Loads images from the app's assets, can AES-decrypt their bytes first, and exposes the AES
 * helpers it uses for that. An encrypted asset is read whole into memory, decrypted with a key
 * made from SEED's bytes, and then decoded. A plain asset is decoded straight from the asset
 * stream. The sized variant decodes twice: a bounds-only pass reads the dimensions, and a second
 * pass subsamples by the power-of-two size from calculateInSampleSize.
 */
package com.renrara.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AssetUtils {

    public static final String AES = "AES";
    /**
     * The bytes of this string become the AES key for encrypted assets, so its byte length must be
     * a valid AES key size.
     */
    public static final String SEED = "ASSET_KEY_16CHAR";
    public static final String SHA1PRNG = "SHA1PRNG";

    private AssetUtils() {
        //hide the constructor
    }

    public static Drawable getDrawableFromAsset(Context context, String filePath,
            boolean isEncryptedAsset) throws Exception {
        Drawable drawable;
        // The whole asset is read into memory before any decryption happens.
        byte[] bytes = getByteArrayFromAsset(context, filePath);

        if (isEncryptedAsset) {
            // decrypt the byte array
            bytes = decrypt(SEED, bytes);
        }

        // decodeByteArray returns null for bytes it cannot decode, which leaves the drawable
        // without a bitmap instead of throwing.
        drawable = new BitmapDrawable(context.getResources(),
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        return drawable;
    }


    /**
     * Unlike the Drawable variant, a plain asset here is streamed into the decoder and is not
     * buffered first.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath,
            boolean isEncryptedAsset) throws Exception {
        Bitmap bitmap;

        if (isEncryptedAsset) {
            byte[] bytes = getByteArrayFromEncryptedAsset(context, filePath);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            bitmap = getBitmapFromRawAsset(context, filePath, null);
        }

        return bitmap;
    }

    public static Bitmap getBitmapFromAsset(Context context, String filePath,
            boolean isEncryptedAsset, int expectedWidth, int expectedHeight) throws Exception {
        Bitmap bitmap;
        // An encrypted asset is decrypted once, and its bytes are reused for both decode passes. A
        // plain asset is reopened for each pass.
        byte[] bytes = isEncryptedAsset ? getByteArrayFromEncryptedAsset(context, filePath) : null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight for the sample size.
        options.inJustDecodeBounds = true;
        if (isEncryptedAsset) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } else {
            // Because inJustDecodeBounds is set, the returned bitmap is null. Only outWidth and
            // outHeight in options are used.
            getBitmapFromRawAsset(context, filePath, options);
        }
        options.inSampleSize = calculateInSampleSize(options, expectedWidth, expectedHeight);
        options.inJustDecodeBounds = false;

        Log.i(AssetUtils.class.getSimpleName(),
                String.format("Calculated sample size from required size %sx%s is: %s",
                        expectedWidth, expectedHeight, options.inSampleSize));

        if (isEncryptedAsset) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } else {
            bitmap = getBitmapFromRawAsset(context, filePath, options);
        }

        return bitmap;
    }

    /**
     * The stream opened here is closed once it is decoded.
     */
    private static Bitmap getBitmapFromRawAsset(Context context, String filePath,
            BitmapFactory.Options option) throws IOException {
        AssetManager assets = context.getAssets();
        InputStream stream = null;

        // If open throws, there is no stream to close, so the exception leaves before the try.
        stream = assets.open(filePath);
        try {
            return BitmapFactory.decodeStream(stream, null, option);
        } finally {
            stream.close();
        }
    }

    /**
     * Example: a 4000x3000 image requested at 1000x750 has halves of 2000 and 1500. At size 1,
     * both halves exceed the request, so the size becomes 2. At size 2, 750 is not larger than
     * 750, so the loop stops at 2 and the decode is 2000x1500, which is not smaller than the
     * request. An image already within the request gets 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private static byte[] getByteArrayFromEncryptedAsset(Context context, String filePath)
            throws Exception {
        byte[] bytes = getByteArrayFromAsset(context, filePath);
        // decrypt the file
        return decrypt(SEED, bytes);
    }

    /**
     * If opening or reading the asset fails, the IOException is printed and thrown on.
     */
    private static byte[] getByteArrayFromAsset(Context context, String filePath)
            throws IOException {
        final AssetManager assets;
        InputStream is = null;
        byte[] bytes = null;

        assets = context.getAssets();

        try {
            is = assets.open(filePath);

            int size = is.available();
            byte[] buffer = new byte[size];

            // read the data from the input stream to a byte array
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            // Copies the data in buffer-sized chunks until read returns -1 at the end of the
            // stream.
            for (int len = 0; (len = is.read(buffer)) != -1;) {
                out.write(buffer, 0, len);
            }

            bytes = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // is stays null when open throws, which is why it is checked before closing.
            if (is != null) {
                is.close();
            }
        }

        return bytes;
    }

    public static byte[] encrypt(String password, byte[] clear) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException, NoSuchProviderException {
        byte[] result;
        // The password's bytes, in the platform default charset, are used as the raw AES key, so
        // their length must be 16, 24 or 32 bytes or cipher init throws InvalidKeyException.
        final byte[] rawKey = password.getBytes();

        result = encrypt(rawKey, clear);

        return result;
    }

    @SuppressLint("TrulyRandom")
    private static byte[] encrypt(byte[] raw, byte[] clear) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException {
        Cipher cipher;
        byte[] encrypted;
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);

        // Plain "AES" leaves the mode and padding to the provider's default, so decrypt has to use
        // the same transformation to read this output.
        cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        encrypted = cipher.doFinal(clear);

        return encrypted;
    }

    public static byte[] decrypt(String password, byte[] enc) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException, NoSuchProviderException {
        byte[] result;
        final byte[] rawKey = password.getBytes();

        result = decrypt(rawKey, enc);

        return result;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException {
        Cipher cipher;
        byte[] decrypted;

        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
        cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        // A wrong key or damaged data usually fails here with BadPaddingException, which
        // propagates up to the asset loaders.
        decrypted = cipher.doFinal(encrypted);

        return decrypted;
    }

    /**
     * The two parts are joined with no separator, so folderPath must already end with one. For
     * example, "frames/" and "a.png" give "frames/a.png".
     */
    public static String getFilePath(String folderPath, String fileName) {
        StringBuilder builder = new StringBuilder();

        builder.append(folderPath);
        builder.append(fileName);

        return builder.toString();
    }
}
