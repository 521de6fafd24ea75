package com.belrevex.sdk.pay.util;
// SKELETON: to be written
import android.content.Context;
public class Utils {
	public static int getStatusHeight(Context context) { throw new UnsupportedOperationException(); }
}
