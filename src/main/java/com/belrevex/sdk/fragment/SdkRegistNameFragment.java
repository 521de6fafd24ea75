/*
 * Builds the screen for registering a fixed account name and password, then sends them one of two
 * ways. Normally the submit button posts the credentials to the register endpoint and hands the
 * reply to SdkLoginHeadFragment.onUserLoginResponse. Only when that returns true are the
 * credentials saved. When the device holds a trial account that is not yet bound, only the bind
 * button is shown instead. It runs a trial login through SdkRegistPhoneFragment.trialLoginAndBind,
 * and the MyRunnable here then posts a bind request carrying the trial session's token and ids.
 * loginInfoToUserLoginResponse reshapes the bind reply so the same login handler can take it.
 */
package com.belrevex.sdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.account.R;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.utils.AccountManager;
import com.belrevex.sdk.utils.BelrevexCheckUtil;
import com.belrevex.sdk.utils.LoginTypeConstants;
import com.belrevex.sdk.utils.SaveAccountInfoUtil;
import com.belrevex.sdk.utils.UISwitchUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: SdkRegistNameFragment  
 * @Description: 注册固定账号
 */
public class SdkRegistNameFragment extends BaseFragment {
	private View baseView;
	private Activity activity;
	private TextView tv_account;
	private TextView tv_pwd;
	/**
	 * Read once when the fragment object is constructed, so HLAccountSDK.instance and its
	 * buildPackageInfo must already be set up by then.
	 */
	String url = HLAccountSDK.instance.buildPackageInfo.getAccessOpenApiUrl();
	String productId = HLAccountSDK.instance.buildPackageInfo.getProductId()+"";
	/**
	 * Looks only inside the inflated layout, so it works only after onCreateView has assigned
	 * baseView.
	 */
	public View findViewById(int viewId) {
		return baseView.findViewById(viewId);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		baseView = inflater.inflate(getResources().getIdentifier("hl_sdk_regist_name",
				"layout", activity.getPackageName()), container, false);
		TitleFragment.setValues(activity, baseView, "注册胡莱通行证");
		PasswordFragment.setHint(activity, baseView, null);
		tv_account = (TextView) findViewById(getResources().getIdentifier("hl_login_edit_account",
				"id", getPackageName()));
		tv_pwd = (TextView) findViewById(getResources().getIdentifier("hl_login_edit_pwd",
				"id", getPackageName()));
		Button hl_Submit = (Button) findViewById(Util.getResID(activity, "hl_Submit",
				"id"));
		hl_Submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields are read at click time. preCheck shows at most one toast and stops
				// the request when either value fails.
				final String account = tv_account.getText().toString();
				final String pwd = tv_pwd.getText().toString();
				if (preCheck(account,pwd)) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("account",account);
					params.put("password", pwd);
					params.put("productId", productId);
					HttpTask ht = new HttpTask(activity, new AsyncHttpResponse() {
						@Override
						public void getMsg(int responseCode, String responseMsg) {
							// The response code is not checked here: the raw reply goes straight
							// to the shared login handler, which decides success.
							boolean flag = SdkLoginHeadFragment.onUserLoginResponse(activity, 
									responseMsg, 
									new AccountManager.AccountInfo(account, pwd), 
									LoginTypeConstants.BELREVEX, 
									null);
							// Credentials are saved only after the login handler accepts the
							// reply, so a failed registration leaves nothing stored.
							if (flag) {
								SaveAccountInfoUtil.alertAndSave(account, pwd);
							}
						}
					});
					ht.setUrl(url + "/login/register.hl")
					.setParams(params)
		    		.executeOnHttpTaskExecutor();
				}
			}
		});
		Button hl_Bind_account = (Button) findViewById(Util.getResID(activity, "hl_Bind_account",
				"id"));
		UISwitchUtil.switchBtn(hl_Submit, hl_Bind_account);
		hl_Bind_account.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bindTrialAccount(v);
			}
		});
		// Exactly one of the two buttons is visible. The visible one is also passed to
		// Util.processKeyDone with the password field, so it is the button linked to that field.
		if (HLAccountSDK.instance.channelInfo.isCurrentDeviceAccountAndNotBind()) {
			hl_Bind_account.setVisibility(View.VISIBLE);
			Util.processKeyDone(tv_pwd, hl_Bind_account);
			hl_Submit.setVisibility(View.GONE);
		}else{
			hl_Bind_account.setVisibility(View.GONE);
			Util.processKeyDone(tv_pwd, hl_Submit);
			hl_Submit.setVisibility(View.VISIBLE);
		}
		UISwitchUtil.privacyAgreement(activity, (TextView) findViewById( R.id.hl_pwd_btn010));
		return baseView;
	}

	/**
	 * Validates, then logs in as a trial user on the build's channel id and binds these
	 * credentials to it through MyRunnable.
	 */
	private void bindTrialAccount(View view) {
		String account = tv_account.getText().toString();
		String pwd = tv_pwd.getText().toString();
		if (preCheck(account,pwd)) {
			SdkRegistPhoneFragment.trialLoginAndBind(activity, 
					HLAccountSDK.instance.buildPackageInfo.getChannelInfo().getId()+"",
					 new MyRunnable(account, pwd));
		}
	}
	
	/**
	 * Parses the reply, moves its "value" string into an extendInfo map under "logininfo", and
	 * puts the given response object in place of "value". For example, {"value":"abc",...} becomes
	 * {"value":{...,"nickName":account,"extendInfo":{"logininfo":"abc"}},...} with the other keys
	 * kept. The passed response is changed in place, and if "value" is absent, logininfo is null.
	 */
	public static String loginInfoToUserLoginResponse(String responseMsg ,UserLoginResponse response,String account) {
		JSONObject jsonObject = JSON.parseObject(responseMsg);
		Map<String, Object> extendInfo = new HashMap<String, Object>();
		extendInfo.put("logininfo", jsonObject.getString("value"));
		response.setExtendInfo(extendInfo);
		response.setNickName(account);
		jsonObject.put("value", response);
		return jsonObject.toJSONString();
	}
	
	/**
	 * The && short-circuits, so the password is checked, and its toast shown, only when the
	 * account passes.
	 */
	private boolean preCheck(String account, String password) {
		return BelrevexCheckUtil.checkAccountAndToast(activity, account)
				&& BelrevexCheckUtil.checkPasswordAndToast(activity, password);
	}
	/**
	 * Bind step that trialLoginAndBind runs once the trial login succeeds. setParams must come
	 * first, because run dereferences response.
	 */
	private class MyRunnable implements SdkRegistPhoneFragment.MyRunnableInterface {
		/**
		 * Stays null until setParams runs. trialLoginAndBind calls setParams just before run, so
		 * run sees the trial login's result.
		 */
		private UserLoginResponse response;
		private Activity activity;
		private final String account;
		private final String pwd;

		MyRunnable(String account, String pwd) {
			this.account = account;
			this.pwd = pwd;
		}

		@Override
		public void setParams(UserLoginResponse response, Activity activity) {
			this.response = response;
			this.activity = activity;
		}

		@Override
		public void run() {
			// Account and password are the values checked at click time, so edits made while the
			// trial login is pending are not sent.
			Map<String, String> params = new HashMap<String, String>();
			params.put("password", pwd);
			params.put("productId", productId);
			// Token, uid, channelUid and channel all come from the trial session, which is how the
			// server knows which trial account to bind.
			params.put("accessToken", response.getAccessToken());
			params.put("uid", response.getUid()+"");
			params.put("channelUid", response.getChannelUid());
			params.put("channel", response.getChannel());
			params.put("account", account);
			HttpTask ht = new HttpTask(activity, new AsyncHttpResponse() {
				@Override
				public void getMsg(int responseCode, String responseMsg) {
					Log.d("fastaccess", "登录请求结果：" + responseMsg);
					if (responseCode == 1) {
						boolean isSuccess = Util.isSuccess(responseMsg);
						if (isSuccess) {
							// The bind reply is rewritten so that its "value" is the trial
							// UserLoginResponse, the form onUserLoginResponse is given here.
							String userLoginResponseRes = loginInfoToUserLoginResponse(responseMsg, response, account);
							boolean flag = SdkLoginHeadFragment.onUserLoginResponse(activity, 
									userLoginResponseRes, 
									new AccountManager.AccountInfo(account, pwd), 
									LoginTypeConstants.BELREVEX, 
									null);
							if (flag) {
								// The stored data is keyed by the trial uid. It is replaced with
								// the new credentials, and then they are saved.
								AccountManager.removeGuestRecoveryAndStoreNew(response.getUid(), account, pwd, LoginTypeConstants.BELREVEX);
								SaveAccountInfoUtil.alertAndSave(account, pwd);
							}
						} else {
							JSONObject returnValue = JSON.parseObject(responseMsg);
							BelrevexToast.makeText(activity, Util.createFailInfo(returnValue),
									Toast.LENGTH_LONG).show();
						}
					} else {
						// Any code other than 1 is taken as a failed request, and the code is
						// shown to the user.
						BelrevexToast.makeText(activity, "请求失败，status=" + responseCode,
								Toast.LENGTH_LONG).show();
					}
				}
			});
			ht.setUrl(url + "/login/bindAccount.hl")
				.setParams(params)
				.executeOnHttpTaskExecutor();
		}
	}
}
