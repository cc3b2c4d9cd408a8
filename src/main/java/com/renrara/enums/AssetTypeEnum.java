/*
 * Lists the kinds of assets, each tied to a folder path string ending in a slash, with a helper
 * that tests whether a kind is among a given set.
 */
package com.renrara.enums;

public enum AssetTypeEnum {
    FRAME("frames/"),
    FRAME_ITEM("frame-items/"),
    BACKGROUND("backgrounds/"),
    BACKGROUND_ITEM("background-items/"),
    STICKER("stickers/"),
    PREVIEW("previews/"),
    PROMOTION("promotion/");
    
    private String folderPath;
    
    private AssetTypeEnum(String folderPath) {
        this.folderPath = folderPath;
    }
    
    public String getFolderPath() {
        return folderPath;
    }
    
    /**
     * Compares by identity against each argument in turn; with no arguments the loop is skipped
     * and the result is false.
     */
    public boolean isIncluded(AssetTypeEnum... types) {
        for(AssetTypeEnum type : types) {
            if(this == type)
                return true;
        }
        return false;
    }
}
