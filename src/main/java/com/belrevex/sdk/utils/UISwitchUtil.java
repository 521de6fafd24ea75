package com.belrevex.sdk.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrevex.sdk.account.R;

/**
 * The look the init config's uitype picks: "2" gives buttons the second style, any other value the
 * first.
 */
public class UISwitchUtil {
	private static String uiType;

	public static void setUiType(String uiType) {
		UISwitchUtil.uiType = uiType;
	}

	public static void switchBtn(Button... buttons) {
		int background = "2".equals(uiType) ? R.drawable.hl_selector_button_color_login2
				: R.drawable.hl_selector_button_color_login1;
		for (Button button : buttons) {
			button.setBackgroundResource(background);
		}
	}

	/**
	 * Shows the agreement line a register screen carries.
	 */
	public static void privacyAgreement(Activity activity, TextView textView) {
		textView.setText(activity.getString(R.string.hl_privacy_agreement_msg));
		textView.setVisibility(View.VISIBLE);
	}
}
