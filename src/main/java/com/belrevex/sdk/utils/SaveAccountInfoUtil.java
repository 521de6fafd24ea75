package com.belrevex.sdk.utils;
// SKELETON: to be written
import android.app.Activity;
public class SaveAccountInfoUtil {
	public static void alertAndSave(String account, String password) { throw new UnsupportedOperationException(); }
	public static void alertAndSave(Activity activity, String account, String password) { throw new UnsupportedOperationException(); }
}
