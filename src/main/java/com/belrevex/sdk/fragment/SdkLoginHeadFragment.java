/*
 * Builds the login screen, fills in the last saved account, and wires buttons to a password login,
 * a guest login, or a register screen pushed onto the back stack. Both logins post form params
 * through HttpTask to paths under the access API URL, and each reply reaches onUserLoginResponse
 * on the main thread. That static handler parses the JSON, shows a toast when the reply is missing
 * or failed, and on success saves the login, reports it to HLAccountSDK and finishes the activity.
 */
package com.belrevex.sdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.account.R;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.model.BelrevexUserLoginResponse;
import com.belrevex.sdk.utils.AccountManager;
import com.belrevex.sdk.utils.LoginTypeConstants;
import com.belrevex.sdk.utils.UISwitchUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面: account and password login, guest login, and the two register screens.
 */
public class SdkLoginHeadFragment extends BaseFragment {
	/**
	 * Kept from onCreateView for toasts, HttpTask progress dialogs and the static reply handler.
	 */
	private Activity activity;
	private TextView tv_account;
	private TextView tv_pwd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		View baseView = inflater.inflate(R.layout.hl_sdk_login_head, container, false);
		TitleFragment.setValues(activity, baseView, getString(R.string.hl_sdk_title));
		PasswordFragment.setHint(activity, baseView, null);
		tv_account = (TextView) baseView.findViewById(R.id.hl_login_edit_account);
		tv_pwd = (TextView) baseView.findViewById(R.id.hl_login_edit_pwd);
		// The account saved last is filled in.
		AccountManager.AccountInfo last = AccountManager.getLastAccount();
		// With no saved account both fields stay as the layout leaves them.
		if (last != null) {
			tv_account.setText(last.account);
			tv_pwd.setText(last.password);
		}
		Button hl_Login = (Button) baseView.findViewById(R.id.hl_Login);
		Button hl_trialLogin = (Button) baseView.findViewById(R.id.hl_trialLogin);
		UISwitchUtil.switchBtn(hl_Login, hl_trialLogin);
		hl_Login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		// Done or enter in the password field clicks the login button, so both go through login().
		Util.processKeyDone(tv_pwd, hl_Login);
		hl_trialLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				trialLogin();
			}
		});
		baseView.findViewById(R.id.hl_regist_name).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// false puts the register screen on the back stack, so back returns to this login
				// screen.
				getHoldingActivity().addFragment(new SdkRegistNameFragment(), false);
			}
		});
		baseView.findViewById(R.id.hl_regist_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getHoldingActivity().addFragment(new SdkRegistPhoneFragment(), false);
			}
		});
		return baseView;
	}

	private void login() {
		final String account = tv_account.getText().toString();
		final String pwd = tv_pwd.getText().toString();
		// An empty account or password stops here with a toast and sends no request;
		// whitespace-only input still passes.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
			BelrevexToast.makeText(activity, "请输入帐号和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		BuildPackageInfo bpi = HLAccountSDK.instance.buildPackageInfo;
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("password", pwd);
		// productId travels in the form as well as in the productId header AccessHttpService adds.
		params.put("productId", bpi.getProductId() + "");
		new HttpTask(activity, new AsyncHttpResponse() {
			@Override
			public void getMsg(int what, String msg) {
				// what is ignored: a request that got no 200 reply gives a null msg, which the
				// handler treats as a timeout; account and pwd are captured so a success can save
				// them.
				onUserLoginResponse(activity, msg, new AccountManager.AccountInfo(account, pwd),
						LoginTypeConstants.BELREVEX, null);
			}
		}).setUrl(bpi.getAccessOpenApiUrl() + "/login/login.hl").setParams(params).executeOnHttpTaskExecutor();
	}

	/**
	 * 游客登录: this device's guest account, made on its first login.
	 */
	private void trialLogin() {
		// No account or password is sent; the form holds only channel and product ids, and the
		// device is known to the server by the udid header from AccessHttpService.
		BuildPackageInfo bpi = HLAccountSDK.instance.buildPackageInfo;
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId", bpi.getChannelInfo().getId() + "");
		params.put("productId", bpi.getProductId() + "");
		new HttpTask(activity, new AsyncHttpResponse() {
			@Override
			public void getMsg(int what, String msg) {
				// Null account info with the DEVICE type means no credentials are saved for this
				// login.
				onUserLoginResponse(activity, msg, null, LoginTypeConstants.DEVICE, null);
			}
		}).setUrl(bpi.getAccessOpenApiUrl() + "/login/trialLogin.hl").setParams(params).executeOnHttpTaskExecutor();
	}

	/**
	 * Handles a login reply (ReturnValue of a UserLoginResponse). On success it saves the account
	 * (null for a guest) and the login type, finishes the login with the SDK and closes the login
	 * screen; a guest's recovery code, when the reply carries one, is kept and shown. On failure it
	 * shows why and the screen stays. extra is not used here (the callers pass null).
	 */
	public static boolean onUserLoginResponse(Activity activity, String responseMsg, AccountManager.AccountInfo accountInfo,
			int loginType, Object extra) {
		JSONObject returnValue = null;
		try {
			// checkHttpResponse rejects null and empty bodies and parse errors are caught, so bad
			// text and no reply both lead to the timeout toast.
			returnValue = Util.checkHttpResponse(responseMsg) ? JSON.parseObject(responseMsg) : null;
		} catch (Exception e) {
			// not JSON: same as no reply
		}
		if (returnValue == null) {
			BelrevexToast.makeText(activity, "请求超时，请稍后再试！", Toast.LENGTH_LONG).show();
			return false;
		}
		// isSuccess parses the text again and compares code with SUCCESS; a reply such as
		// {"code":"FAIL","desc":"x"} shows x, and one without desc shows the code.
		if (!Util.isSuccess(responseMsg)) {
			BelrevexToast.makeText(activity, Util.createFailInfo(returnValue), Toast.LENGTH_LONG).show();
			return false;
		}
		// The next lines use response without a null check, so a success reply needs a value
		// object.
		BelrevexUserLoginResponse response = returnValue.getObject("value", BelrevexUserLoginResponse.class);
		Object recoveryCode = response.getExtendInfo() == null ? null : response.getExtendInfo().get("recoveryCode");
		// For a type where isNeedBind is true and extendInfo holds recoveryCode 123, "123" is
		// saved and needAlert is passed on; any other case saves null.
		boolean needAlert = LoginTypeConstants.isNeedBind(loginType) && recoveryCode != null;
		AccountManager.saveLogin(response.getUid(), accountInfo, loginType, needAlert ? recoveryCode + "" : null);
		// The account name, or null for a guest, goes to the SDK with the login type and
		// needAlert.
		HLAccountSDK.onLoginFinish(true, response, accountInfo == null ? null : accountInfo.account, loginType,
				needAlert, null);
		// onLoginFinish runs first, so when BaseContentActivity.finish reports a cancel for the
		// login screen, the login has already succeeded.
		activity.finish();
		// true means the screen was closed; both false paths leave it open so the user can try
		// again.
		return true;
	}
}
