package com.belrevex.sdk.fragment;
// SKELETON: to be written
import android.app.Activity;
import android.view.View;
public class TitleFragment {
	public static void setValues(Activity activity, View baseView, String title) { throw new UnsupportedOperationException(); }
	public static void setValues(Activity activity, View baseView, String title, SwitchBtnClickListener listener) { throw new UnsupportedOperationException(); }
	public interface SwitchBtnClickListener { void onClick(); }
}
