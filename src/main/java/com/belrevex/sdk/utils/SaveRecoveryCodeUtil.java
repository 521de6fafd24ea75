package com.belrevex.sdk.utils;
// SKELETON: to be written
import android.app.Activity;
import com.belrevex.sdk.model.BelrevexUserLoginResponse;
public class SaveRecoveryCodeUtil {
	public static void alertRecoveryCode(Activity activity, BelrevexUserLoginResponse response) { throw new UnsupportedOperationException(); }
}
