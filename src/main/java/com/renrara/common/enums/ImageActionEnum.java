/*
 * Image editing actions, from opening and cropping to saving and sharing.
 */
package com.renrara.common.enums;

public enum ImageActionEnum {
    OPEN_IMAGE,
    CROP_IMAGE,
    CLEAR_IMAGE,
    MULTIPLY_IMAGE,
    SHEET_IMAGE,
    BORDER_IMAGE,
    SAVE_IMAGE,
    SHARE_IMAGE
}
