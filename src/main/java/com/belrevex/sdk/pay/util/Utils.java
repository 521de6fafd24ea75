package com.belrevex.sdk.pay.util;

import android.content.Context;

public class Utils {

	/**
	 * The status bar's height in pixels, or 0 when the system does not name one.
	 */
	public static int getStatusHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
