/*
 * Outline shapes that PhotoPlaceholderLayout can clip its content to.
 */
package com.renrara.common.enums;

public enum PhotoPlaceholderShapeEnum {
    RECTANGLE,
    ROUNDED_RECT,
    OVAL,
    HEART;
}
