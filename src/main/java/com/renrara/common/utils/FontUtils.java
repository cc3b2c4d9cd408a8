package com.renrara.common.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {

	private FontUtils() {
	}

	/**
	 * Sets the typeface on every TextView (buttons included) inside the group, nested groups too.
	 */
	public static void setFontForViewGroup(ViewGroup viewGroup, Typeface typeface) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			// Groups recurse to any depth. Buttons and edit texts extend TextView, so the second
			// branch reaches them.
			if (child instanceof ViewGroup) {
				setFontForViewGroup((ViewGroup) child, typeface);
			} else if (child instanceof TextView) {
				((TextView) child).setTypeface(typeface);
			}
		}
	}
}
