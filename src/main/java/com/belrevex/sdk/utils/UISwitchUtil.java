package com.belrevex.sdk.utils;
// SKELETON: to be written
import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;
public class UISwitchUtil {
	public static void setUiType(String uiType) { throw new UnsupportedOperationException(); }
	public static void switchBtn(Button... buttons) { throw new UnsupportedOperationException(); }
	public static void privacyAgreement(Activity activity, TextView textView) { throw new UnsupportedOperationException(); }
}
