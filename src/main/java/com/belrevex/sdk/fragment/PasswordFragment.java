package com.belrevex.sdk.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belrevex.sdk.account.R;

/**
 * The password field a screen includes (hl_sdk_include_possword).
 */
public class PasswordFragment {
	/**
	 * Sets the field's hint; null keeps the layout's default hint.
	 */
	public static void setHint(Activity activity, View baseView, String hint) {
		if (hint != null) {
			((TextView) baseView.findViewById(R.id.hl_login_edit_pwd)).setHint(hint);
		}
	}
}
