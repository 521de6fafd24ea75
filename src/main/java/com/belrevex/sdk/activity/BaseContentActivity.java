package com.belrevex.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.account.R;
import com.belrevex.sdk.fragment.SdkBindPhoneFragment;
import com.belrevex.sdk.fragment.SdkLoginHeadFragment;
import com.belrevex.sdk.fragment.SdkLogoutFragment;
import com.belrevex.sdk.fragment.SdkRealNameAuthFragment;

/**
 * The SDK's account screens. code: 0 login, 1 account management, 2 upgrade/bind, 3 real-name.
 */
public class BaseContentActivity extends BaseActivity {
	private int code;

	public static void start(Activity activity, int code) {
		Intent intent = new Intent(activity, BaseContentActivity.class);
		intent.putExtra("code", code);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hl_ac_activity_main);
		Util.setRequestedOrientation(this, HLAccountSDK.instance.channelInfo.isLandscape());
		code = getIntent().getIntExtra("code", 0);
		if (savedInstanceState == null) {
			if (code == 0) {
				addFragment(new SdkLoginHeadFragment(), true);
			} else if (code == 1) {
				addFragment(new SdkLogoutFragment(), true);
			} else if (code == 2) {
				addFragment(SdkBindPhoneFragment.getFragment(true), true);
			} else {
				addFragment(new SdkRealNameAuthFragment(), true);
			}
		}
	}

	/**
	 * Closing the login screen without a login ends the pending login (onLoginFail does nothing
	 * after a login succeeded); closing an upgrade or real-name screen resolves the pay check.
	 */
	@Override
	public void finish() {
		boolean closing = !isFinishing();
		super.finish();
		if (closing) {
			if (code == 0) {
				ReturnValue<Object> returnValue = new ReturnValue<Object>();
				returnValue.setCode("CANCEL");
				returnValue.setDesc("取消登录");
				HLAccountSDK.onLoginFail(returnValue);
			} else if (code == 2 || code == 3) {
				HLAccountSDK.onPayCheckFinish(this, code);
			}
		}
	}
}
