package com.belrevex.sdk.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belrevex.sdk.account.R;

/**
 * The title bar a screen includes (hl_sdk_fragment_title): its title, a close button that goes
 * back a screen, and an optional switch button.
 */
public class TitleFragment {
	public static void setValues(final Activity activity, View baseView, String title) {
		((TextView) baseView.findViewById(R.id.hl_sdk_title)).setText(title);
		baseView.findViewById(R.id.Hl_Sdk_Close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
	}

	/**
	 * As above, and shows the switch button, which calls listener.
	 */
	public static void setValues(Activity activity, View baseView, String title, final SwitchBtnClickListener listener) {
		setValues(activity, baseView, title);
		View switchBtn = baseView.findViewById(R.id.hl_sdk_switch);
		switchBtn.setVisibility(View.VISIBLE);
		switchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick();
			}
		});
	}

	public interface SwitchBtnClickListener {
		void onClick();
	}
}
