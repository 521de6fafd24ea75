/*
 * Builds the account-management screen: it shows who is logged in and opens the bind-account,
 * bind-phone or real-name screen on the holding activity, or logs out. The name shown comes from
 * the channel info's bound passport, with the login response's nickname as the fallback. Each
 * sub-screen is added through the holding activity's addFragment, and logout closes this activity
 * before it hands control to HLAccountSDK.
 */
package com.belrevex.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.account.R;
import com.belrevex.sdk.activity.BaseActivity;
import com.belrevex.sdk.utils.UISwitchUtil;

/**
 * 帐号管理: the account (its bound passport, else its nickname), bind account, bind phone,
 * real-name, log out.
 */
public class SdkLogoutFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final BaseActivity activity = getHoldingActivity();
		View baseView = inflater.inflate(R.layout.hl_sdk_logout, container, false);
		TitleFragment.setValues(activity, baseView, "帐号管理");
		// getBindPassport gives the account name, else the phone, else null. The nickname shows
		// only when it is null, so an unbound device account shows its nickname.
		String passport = HLAccountSDK.instance.channelInfo.getBindPassport();
		((TextView) baseView.findViewById(R.id.hl_TextView_Account))
				.setText(passport != null ? passport : HLAccountSDK.instance.response.getNickName());
		baseView.findViewById(R.id.hl_sdk_bind_account).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.addFragment(SdkBindNameFragment.getFragment(false), false);
			}
		});
		baseView.findViewById(R.id.hl_sdk_bind_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.addFragment(SdkBindPhoneFragment.getFragment(false), false);
			}
		});
		baseView.findViewById(R.id.hl_sdk_realname_auth).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.addFragment(new SdkRealNameAuthFragment(), false);
			}
		});
		Button logout = (Button) baseView.findViewById(R.id.hl_sdk_logout);
		UISwitchUtil.switchBtn(logout);
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This SDK activity is finished first, and logout is handed the game activity from
				// HLAccountSDK, not the one that is closing.
				activity.finish();
				HLAccountSDK.logout(HLAccountSDK.getGameActivity(), null);
			}
		});
		return baseView;
	}
}
