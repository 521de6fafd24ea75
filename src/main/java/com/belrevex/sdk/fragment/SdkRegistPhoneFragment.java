/*
 * Builds the phone registration screen. A verification code is requested for the typed number,
 * then number, code and password either register a new account or, when the device holds an
 * unbound trial account, are bound to that trial account. Registering posts to registerByCode2.hl
 * and hands the reply straight to SdkLoginHeadFragment.onUserLoginResponse. Binding goes through
 * trialLoginAndBind, which is static and also used by SdkRegistNameFragment. It logs in as a trial
 * user, gives the returned UserLoginResponse to a MyRunnableInterface through setParams, then
 * calls run to send the bind request. preCheck guards both paths, so nothing is sent unless
 * number, code and password all pass.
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
import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.open.fastaccess.channel.ReturnValue;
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
import com.belrevex.sdk.utils.UISwitchUtil;

import java.util.HashMap;
import java.util.Map;

public class SdkRegistPhoneFragment extends BaseFragment {
	private View baseView;
	private Activity activity;
	/**
	 * Counts successful code sends by this fragment instance only. A new fragment starts again at
	 * 0, and the count picks the code endpoint below.
	 */
	private int getCodeCount = 0;
	private TextView tv_account;
	private TextView tv_pwd;
	/**
	 * Like productId, this is read when the fragment is constructed, so HLAccountSDK.instance must
	 * be ready by then.
	 */
	final String url = HLAccountSDK.instance.buildPackageInfo.getAccessOpenApiUrl();
	String productId = HLAccountSDK.instance.buildPackageInfo.getProductId()+"" ;

	/**
	 * Searches only the inflated layout and needs baseView, which onCreateView assigns.
	 */
	public View findViewById(int viewId) {
		return baseView.findViewById(viewId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		baseView = inflater.inflate(getResources().getIdentifier("hl_sdk_regist_phone",
				"layout", activity.getPackageName()), container, false);
		TitleFragment.setValues(activity, baseView, "注册胡莱通行证");
		PasswordFragment.setHint(activity, baseView, null);

		tv_account = (TextView) findViewById(getResources().getIdentifier("hl_login_edit_account",
				"id", getPackageName()));
		tv_pwd  = (TextView) findViewById(getResources().getIdentifier("hl_login_edit_pwd",
				"id", getPackageName()));
		UISwitchUtil.privacyAgreement(activity, (TextView) findViewById( R.id.hl_pwd_btn010));
		// Every branch calls exactly one of onSuccess or onFail, so the code button always gets a
		// result, including for a bad number or a request that gets no reply.
		VerifyCodeFragment.setVerifyCodeBtnClickListener(activity, tv_account, baseView,
				new VerifyCodeFragment.VerifyCodeBtnClickListener() {
			@Override
			public void onClick(final VerifyCodeFragment.SendResultListener sendResultListener) {
						String phone = tv_account.getText().toString();
						if (Util.checkPhone(phone)) {
							Map<String, String> params = new HashMap<String, String>();
							params.put("mobile",phone);
							params.put("productId", productId);
							String cUrl;
							// after many code requests, switch to the voice code endpoint
							if (getCodeCount < 200) {
								cUrl = url + "/login/getRegisterCode.hl";
							}else{
								cUrl = url + "/login/getAudioRegisterCode.hl";
							}
							// doGet returns the reply body directly, so this request finishes
							// inside the click callback. checkHttpResponse then decides whether a
							// usable reply came back.
							String msg = AccessHttpService.doGet(cUrl, params, null);
							if (Util.checkHttpResponse(msg)) {
								Log.d("fastaccess", "登录请求结果：" + msg);
								JSONObject returnValue = JSON.parseObject(msg);
								String returnCode = returnValue.getString("code");
								Log.d("fastaccess", "登录结果code：" + returnCode);
								if (returnCode.equals("SUCCESS")) {
									// Only a "SUCCESS" reply moves the counter, so failed sends
									// never push the number toward the voice endpoint.
									getCodeCount++;
									sendResultListener.onSuccess();
									BelrevexToast.makeText(activity, "注册发送验证码成功",
											Toast.LENGTH_LONG).show();
								} else {
									sendResultListener.onFail();
									BelrevexToast.makeText(activity, Util.createFailInfo(returnValue),
											Toast.LENGTH_LONG).show();
								}
							} else {
								sendResultListener.onFail();
								BelrevexToast.makeText(activity, "请求超时，请稍后再试！", Toast.LENGTH_LONG).show();
							}
						} else {
							sendResultListener.onFail();
							BelrevexToast.makeText(activity, "请输入正确的手机号码！", Toast.LENGTH_SHORT)
									.show();
						}
			}
		});
		Button hl_Submit = (Button) findViewById(Util.getResID(activity, "hl_Submit",
				"id"));
		hl_Submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The code is taken from VerifyCodeFragment rather than from a field of this
				// fragment.
				final String mobile = tv_account.getText().toString();
				final String code = VerifyCodeFragment
						.getVerifyCode(activity);
				final String password = tv_pwd.getText().toString();
				// preCheck shows its own toast on the first failing field, so a false result needs
				// no further message here.
				if (preCheck(activity, mobile, password, code)) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("mobile",mobile);
					params.put("code", code);
					params.put("productId", productId);
					params.put("password", password);
					HttpTask httpTask = new HttpTask(activity, new AsyncHttpResponse() {
						@Override
						public void getMsg(int responseCode, String responseMsg) {
							// The result of onUserLoginResponse is ignored here, and no save step
							// follows as it does in the name flow.
							SdkLoginHeadFragment.onUserLoginResponse(activity, 
									responseMsg, 
									new AccountManager.AccountInfo(mobile, password), 
									LoginTypeConstants.BELREVEX, 
									null);
						}
					});
					httpTask.setUrl(url + "/login/registerByCode2.hl")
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
		// Shows exactly one of the two buttons and passes that one to Util.processKeyDone with the
		// password field.
		if (HLAccountSDK.instance.channelInfo.isCurrentDeviceAccountAndNotBind()) {
			hl_Bind_account.setVisibility(View.VISIBLE);
			Util.processKeyDone(tv_pwd, hl_Bind_account);
			hl_Submit.setVisibility(View.GONE);
		}else{
			hl_Bind_account.setVisibility(View.GONE);
			Util.processKeyDone(tv_pwd, hl_Submit);
			hl_Submit.setVisibility(View.VISIBLE);
		}
		return baseView;
	}

	/**
	 * Applies the same checks as the submit button before starting the trial login. Nothing is
	 * sent if any field fails.
	 */
	private void bindTrialAccount(View view) {
		String mobile = tv_account.getText().toString();
		String password = tv_pwd.getText().toString();
		String code = VerifyCodeFragment.getVerifyCode(activity);
		if (preCheck(activity, mobile,password,code)) {
			trialLoginAndBind(activity, 
					HLAccountSDK.instance.buildPackageInfo.getChannelInfo().getId()+"",
					 new MyRunnable(mobile, code, password));
		}
	}

	/**
	 * Sends channelId and productId to trialLogin.hl without a progress dialog. A code other than
	 * 1 gives a timeout toast, and an unsuccessful ReturnValue gives a toast with its desc. In
	 * both cases runnable is never called. Only on success is "value" parsed into a
	 * UserLoginResponse, which is passed through setParams before run, the order
	 * MyRunnableInterface requires.
	 */
	public static void trialLoginAndBind(final Activity activity, String channelId, final MyRunnableInterface runnable) {
		String url = HLAccountSDK.instance.buildPackageInfo.getAccessOpenApiUrl();
		String productId = HLAccountSDK.instance.buildPackageInfo.getProductId()+"" ;
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelId",channelId);
		params.put("productId", productId);
		HttpTask httpTask = new HttpTask(activity, new AsyncHttpResponse(){

			@Override
			public void getMsg(int responseCode, String responseMsg) {
				if (responseCode != 1) {
					BelrevexToast.makeText(activity, 
							"请求超时，请稍后再试！",
							Toast.LENGTH_LONG).show();
					return ;
				}
				// The reply is parsed twice: once as ReturnValue for the success flag and desc,
				// then again below to read "value" as a UserLoginResponse.
				ReturnValue<?> returnValue = JSON.parseObject(responseMsg, ReturnValue.class);
				Log.d("fastaccess", "试玩登录结果：" + returnValue.getDesc());
				if (!returnValue.isSuccess()) {
						BelrevexToast.makeText(activity,
								returnValue.getDesc(),
								Toast.LENGTH_LONG).show();
						
						return;
				}
				UserLoginResponse response = JSON.parseObject(responseMsg).getObject("value", UserLoginResponse.class);
				runnable.setParams(response, activity);
				runnable.run();
			}
		});
		httpTask.setUrl(url + "/login/trialLogin.hl")
		.setParams(params)
		.setShowProgressDialog(false)
    	.executeOnHttpTaskExecutor();
	}

	/**
	 * Checks in order and stops at the first failure, with one toast each: phone format, then
	 * code, then password. A code must be non-null and 4 or 6 characters long, so "12345" fails
	 * and the password is never checked. Returns true only when all three pass.
	 */
	public static boolean preCheck(Activity activity, String phone, String password, String code) {
		boolean isValid = false;
		if (!Util.checkPhone(phone)) {
			BelrevexToast.makeText(activity, "请输入正确的手机号码！",
					Toast.LENGTH_SHORT).show();
		} else if (code == null || (code.length() != 4 && code.length() != 6)) {
			BelrevexToast.makeText(activity, "验证码输入有误！", Toast.LENGTH_SHORT)
					.show();
		} else {
			isValid = BelrevexCheckUtil.checkPasswordAndToast(activity, password);
		}
		return isValid;
	}
	/**
	 * Binds phone and password to the trial account. The number goes under "phone" here, while the
	 * register request uses "mobile".
	 */
	private class MyRunnable implements MyRunnableInterface {
		/**
		 * Null until setParams. run reads it for the token, uid, channelUid and channel of the
		 * trial session.
		 */
		private UserLoginResponse response;
		private Activity activity;
		private final String mobile;
		private final String code;
		private final String password;

		MyRunnable(String mobile, String code, String password) {
			this.mobile = mobile;
			this.code = code;
			this.password = password;
		}

		@Override
		public void setParams(UserLoginResponse response, Activity activity) {
			this.response = response;
			this.activity = activity;
		}

		@Override
		public void run() {
			// Phone, code and password are the values checked at click time.
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", mobile);
			params.put("code", code);
			params.put("productId", productId);
			// These four values identify the trial session that the phone and password are bound
			// to.
			params.put("accessToken", response.getAccessToken());
			params.put("uid", response.getUid()+"");
			params.put("channelUid", response.getChannelUid());
			params.put("channel", response.getChannel());
			params.put("password", password);
			HttpTask httpTask = new HttpTask(activity, new AsyncHttpResponse() {
				@Override
				public void getMsg(int responseCode, String responseMsg) {
					Log.d("fastaccess", "登录请求结果：" + responseMsg);
					if (responseCode == 1) {
						boolean isSuccess = Util.isSuccess(responseMsg);
						if (isSuccess) {
							// The bind reply is reshaped so its "value" becomes the trial
							// UserLoginResponse, with the mobile number as nickname.
							String userLoginResponseRes = SdkRegistNameFragment.loginInfoToUserLoginResponse(responseMsg, response, mobile);
							boolean flag = SdkLoginHeadFragment.onUserLoginResponse(activity, 
									userLoginResponseRes, 
									new AccountManager.AccountInfo(mobile, password), 
									LoginTypeConstants.BELREVEX, 
									null);
							if (flag) {
								// The uid used here comes from HLAccountSDK.instance.response, not
								// from the trial response held by this runnable.
								AccountManager.removeGuestRecoveryAndStoreNew(HLAccountSDK.instance.response.getUid(), mobile, password, LoginTypeConstants.BELREVEX);
							}
						} else {
							JSONObject returnValue = JSON.parseObject(responseMsg);
							BelrevexToast.makeText(activity, Util.createFailInfo(returnValue),
									Toast.LENGTH_LONG).show();
						}
					} else {
						// Any response code other than 1 is reported with the code in the toast.
						BelrevexToast.makeText(activity, "请求失败，status=" + responseCode,
								Toast.LENGTH_LONG).show();
					}
				}
			});
			httpTask.setUrl(url + "/login/bindPhoneWithPassword.hl")
			.setParams(params)
			.executeOnHttpTaskExecutor();
		}
	}

	/**
	 * setParams must be called before run, since run reads the stored response.
	 */
	public static interface MyRunnableInterface  extends Runnable {
		/**
		 * Receives the trial login's result and the activity for the bind request's callbacks and
		 * toasts.
		 */
		public void setParams(UserLoginResponse response, Activity activity);
	}

}
