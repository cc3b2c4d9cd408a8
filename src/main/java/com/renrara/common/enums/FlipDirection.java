/*
 * The two axes along which an image can be flipped.
 */
package com.renrara.common.enums;

public enum FlipDirection {
    HORIZONTAL,
    VERTICAL
}
