package com.belrevex.sdk.fragment;
// SKELETON: to be written
import android.app.Activity;
import android.view.View;
import android.widget.TextView;
public class VerifyCodeFragment {
	public static void setVerifyCodeBtnClickListener(Activity activity, TextView phoneView, View baseView, VerifyCodeBtnClickListener listener) { throw new UnsupportedOperationException(); }
	public static String getVerifyCode(Activity activity) { throw new UnsupportedOperationException(); }
	public interface VerifyCodeBtnClickListener { void onClick(SendResultListener sendResultListener); }
	public interface SendResultListener { void onSuccess(); void onFial(); }
}
