package com.belrevex.sdk.utils;
// SKELETON: to be written
import android.app.Activity;
public class BelrevexCheckUtil {
	public static boolean checkAccountAndToast(Activity activity, String account) { throw new UnsupportedOperationException(); }
	public static boolean checkPasswordAndToast(Activity activity, String password) { throw new UnsupportedOperationException(); }
}
