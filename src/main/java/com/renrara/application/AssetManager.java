/*
 * Keeps one process-wide cache of decoded bitmaps grouped by asset type, plus two typefaces and
 * two flags read from string resources. initialize must run before any load or lookup, because it
 * creates the map. loadAssets and loadAssetsInFolder decode a type only when it is not cached yet,
 * and every decode goes through loadBitmap(String), which passes the encryption flag to
 * AssetUtils. unloadAssets empties and drops a type so that the next load decodes it again. A
 * lookup for a type that was never loaded gets null.
 */
package com.renrara.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;

import com.renrara.circlephotoframes.R;
import com.renrara.common.application.AbstractAssetManager;
import com.renrara.common.utils.AssetUtils;
import com.renrara.enums.AssetEnum;
import com.renrara.enums.AssetTypeEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetManager extends AbstractAssetManager {
	private static final String LOG_TAG = AssetManager.class.getSimpleName();
	
	public static final String[] BG_NAMES = {"0.jpg", "blu_005.jpg", "blu_006.jpg", "blu_007.jpg", 
		"gra_003.jpg", "gra_006.jpg", "gra_008.jpg", "gra_009.jpg", "gra_012.jpg", "gra_015.jpg", 
		"gra_016.jpg", "gra_017.jpg", "gra_022.jpg", "lov_001.jpg", "lov_003.jpg", "lov_008.jpg", 
		"lov_011.jpg", "lov_013.jpg", "lov_017.jpg", "lov_022.jpg", "lov_023.jpg", "lov_028.jpg", 
		"lov_029.jpg", "sim_001.jpg", "sim_002.jpg", "woo_004.jpg", "woo_010.jpg"};
	private static final String FONT_MAIN = "fonts/weblysleekuil.ttf";
	private static final String FONT_ROBOTO_LIGHT = "fonts/roboto_light.ttf";
	
	public Typeface fontMain;
	public Typeface fontRobotoLight;
	public Map<Integer, Bitmap> placeholderBitmapMap;
	public int currentPlaceholderIndex;
	public boolean isDebugMode;
	
	/**
	 * Created eagerly when the class loads; the private constructor leaves getInstance as the only
	 * way to reach it.
	 */
	private static final AssetManager INSTANCE = new AssetManager();
	
	private boolean isAssetEncrypted;
	private Map<AssetTypeEnum, List<Bitmap>> assetMap;

	private AssetManager() {
		// Do nothing
	}

	public static AssetManager getInstance() {
		return INSTANCE;
	}
	
	@Override
    public void initialize(Context context) {
        super.initialize(context);
        
        // Boolean.valueOf gives true only for the text "true" in any letter case; every other
        // resource value gives false.
        isDebugMode = Boolean.valueOf(context.getString(R.string.debug_mode));
        isAssetEncrypted = Boolean.valueOf(context.getString(R.string.asset_encrypted));
        // A fresh map here means that calling initialize again discards every cached bitmap list.
        assetMap = new HashMap<AssetTypeEnum, List<Bitmap>>();
        
        placeholderBitmapMap = new HashMap<Integer, Bitmap>();
    }

 	public void loadAssets(List<AssetEnum> assets) throws Exception {
 	    // The whole list is cached under the first item's type, so callers must pass assets of a
 	    // single type; an empty list throws IndexOutOfBoundsException.
 	    AssetTypeEnum assetType = assets.get(0).assetType;
 	    
 	    // The check is by type only: once a type is cached, a later call with a different list of
 	    // that type loads nothing.
 	    if (!assetMap.containsKey(assetType)) {
 	        Log.i(LOG_TAG, String.format("Loading some bitmaps of asset type '%s'", assetType));
 	        
 	        List<Bitmap> loadedBitmaps = loadBitmaps(assets);
 	        assetMap.put(assetType, loadedBitmaps);
 	    }
 	}
 	
 	public void loadAssetsInFolder(AssetTypeEnum assetType) throws Exception {
 		if (!assetMap.containsKey(assetType)) {
 	        Log.i(LOG_TAG, String.format("Loading all bitmaps of asset type '%s'", assetType));

 	        List<Bitmap> loadedBitmaps = loadBitmapsInFolder(assetType.getFolderPath());
 	        assetMap.put(assetType, loadedBitmaps);
 	    }
 	}
 	

 	/**
 	 * The directory listed is folderPath cut before its last slash, while each name is appended to
 	 * the full folderPath, so folderPath must end with "/". For "images/bg/" it lists "images/bg"
 	 * and loads "images/bg/a.jpg".
 	 */
 	private List<Bitmap> loadBitmapsInFolder(String folderPath) throws Exception {
        List<Bitmap> loadedBitmaps = new ArrayList<Bitmap>();
        
        try {
            //1. get all the filenames of the assets under the folder path
            String[] listFileNames = context.getAssets().list(folderPath.substring(0, folderPath.lastIndexOf("/")));
            
            //2. For each list of filename, we import them to list of bitmaps
            for (String fileName : listFileNames) {
                //a. Filter png, bmp and jpg files only
                String curFilePath = folderPath.concat(fileName);
                // Only the last four characters are compared, so "a.jpeg" yields "jpeg" and is
                // skipped; bitmaps are added in the order that list returns the names.
                String curFileExtension = curFilePath.substring(curFilePath.length() - 4);
                    
                if (curFileExtension.equalsIgnoreCase(".png") || 
                        curFileExtension.equalsIgnoreCase(".bmp") ||
                        curFileExtension.equalsIgnoreCase(".jpg")) {
                    //b. import to bitmap and put that bitmap to bitmaps list
                    loadedBitmaps.add(loadBitmap(curFilePath));
                }
            }
    	      
        } catch (IOException e) {
            Log.e(LOG_TAG, "Load file exception", e);
            throw e;
        }
        
        return loadedBitmaps;
    }
	
 	/**
 	 * Results keep the input order. One failed decode aborts the batch, and because loadAssets
 	 * caches only after this returns, nothing partial is stored.
 	 */
 	public List<Bitmap> loadBitmaps(List<AssetEnum> assets) throws Exception {
 		List<Bitmap> loadedBitmaps = new ArrayList<Bitmap>(assets.size());
 		
 		for (AssetEnum asset : assets) {
 			loadedBitmaps.add(loadBitmap(asset));
 		}
 		
 		return loadedBitmaps;
 	}
 	
 	public Bitmap loadBitmap(AssetEnum asset) throws Exception {
 		return loadBitmap(asset.getPath());
 	}

 	/**
 	 * Every bitmap load ends here, with the encryption flag from initialize passed to AssetUtils;
 	 * a failure is logged with its file path and rethrown.
 	 */
 	public Bitmap loadBitmap(String filePath) throws Exception {
 		try {
 			Bitmap result = AssetUtils.getBitmapFromAsset(context, filePath, isAssetEncrypted);
			Log.i(LOG_TAG, String.format("Bitmap %s has been loaded.", filePath));

			return result;
 		}
        catch (Exception e) {
        	Log.e(LOG_TAG, "Load bitmap error with file: " + filePath, e);
        	throw e;
        }
 	}
 	

	public void loadFont() {
		fontMain = Typeface.createFromAsset(context.getAssets(), FONT_MAIN);
		fontRobotoLight = Typeface.createFromAsset(context.getAssets(), FONT_ROBOTO_LIGHT);
	}
 	
 	/**
 	 * Clearing before removal also empties the very list that getLoadedAssets handed out, so a
 	 * caller still holding it sees it empty afterwards.
 	 */
 	public void unloadAssets(AssetTypeEnum assetType) {
 		if (assetMap.containsKey(assetType)) {
 			assetMap.get(assetType).clear();
 			assetMap.remove(assetType);
 			Log.i(LOG_TAG, String.format("Assets of type %s has been unloaded and removed from asset map.", assetType));
 		}
 	}
 	
 	/**
 	 * Returns the cached list itself, not a copy, or null when the type is not loaded.
 	 */
 	public List<Bitmap> getLoadedAssets(AssetTypeEnum assetType) {
 		return assetMap.get(assetType);
 	}
 	
 	/**
 	 * Throws NullPointerException when the group is not loaded, and IndexOutOfBoundsException for
 	 * an index outside the list.
 	 */
 	public Bitmap getLoadedBitmap(AssetTypeEnum assetGroup, int index) {
 		return assetMap.get(assetGroup).get(index);
 	}
 	
 	
 	/**
 	 * Production mode is the asset_encrypted resource flag; there is no separate setting for it.
 	 */
 	public boolean isProductionMode() {
 		return isAssetEncrypted;
 	}
}
