package com.belrevex.sdk.fragment;
// SKELETON: to be written
import android.app.Activity;
import android.view.View;
public class PasswordFragment {
	public static void setHint(Activity activity, View baseView, String hint) { throw new UnsupportedOperationException(); }
}
