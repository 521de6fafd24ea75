/*
 * A single shared instance drives a game's account flow: init loads the build config, either from
 * the caller or from the belrevex_login_config.json asset, and parses its channel extend info into
 * channelInfo. login fetches the server's dynamic config once, merges it into channelInfo and
 * opens the login screen. That screen reports back through onLoginFinish, which stores the
 * response, notifies loginCallback and may open follow-up screens and the float window. beforePay
 * and onPayCheckFinish gate payment on account upgrade and real-name checks, holding the pay
 * callback between them. init must run first; many entry points only log an error when it has not.
 */
package com.belrevex.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.open.fastaccess.channel.BindPhoneCallback;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.open.fastaccess.channel.util.Strings;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.activity.BaseContentActivity;
import com.belrevex.sdk.activity.CommunityWebViewActivity;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.floatwindow.MyWindowManager;
import com.belrevex.sdk.floatwindow.RedDotType;
import com.belrevex.sdk.model.BELREVEXChannelInfo;
import com.belrevex.sdk.model.BelrevexUserLoginResponse;
import com.belrevex.sdk.model.LoginInfo;
import com.belrevex.sdk.utils.AccountManager;
import com.belrevex.sdk.utils.LoginTypeConstants;
import com.belrevex.sdk.utils.SaveRecoveryCodeUtil;
import com.belrevex.sdk.utils.UISwitchUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance per process lives in the static field; init creates it on first call only, so later
 * calls keep the first channel implementation and build config.
 */
public class HLAccountSDK {
	public static HLAccountSDK instance;

	public static String TAG = "Belrevex_SDK_Account";
	/** 登录成功后返回的用户信息 */
	public BelrevexUserLoginResponse response;

	/**
	 * The game activity used to launch SDK screens; each init call replaces it.
	 */
	private Activity activity;
	/**
	 * Set true just before the login screen opens; login ignores calls while it is true, and
	 * onLoginFinish acts only while it is true.
	 */
	private boolean isLogining = false;
	/**
	 * True after a successful onLoginFinish, false after a failed one or logout; accountManage and
	 * community send the user to login when it is false.
	 */
	private boolean isLogined = false;
	private AbstractChannelInterfaceImpl abstractChannelInterfaceImpl;
	public BuildPackageInfo buildPackageInfo;
	/**
	 * Filled by setUserExtData and sent to the community login; null until then.
	 */
	private String serverName;
	// 社区是否用浏览器打开
	private static boolean communityOpenWithBrowser = false;
	/**
	 * Starts from the build package's extend info; initConfig overwrites its dynamic fields, and a
	 * null autoShowBindPhoneFromServer marks the server config as not yet fetched.
	 */
	public BELREVEXChannelInfo channelInfo;
	public LoginCallback loginCallback;
	public BindPhoneCallback bindPhoneCallback;
	/**
	 * Pending pay check, kept from beforePay until onPayCheckFinish answers or drops it.
	 */
	private StartPayCallback startPayCallback;

	private HLAccountSDK(AbstractChannelInterfaceImpl abstractChannelInterfaceImpl, BuildPackageInfo buildPackageInfo) {
		this.abstractChannelInterfaceImpl = abstractChannelInterfaceImpl;
		this.buildPackageInfo = buildPackageInfo;
		channelInfo = JSON.parseObject(buildPackageInfo.getChannelInfo().getExtendInfo(), BELREVEXChannelInfo.class);

	}

	/**
	 * Only activity and loginCallback change on repeat calls; AccountManager is re-initialised
	 * with the new activity each time.
	 */
	public static synchronized void init(AbstractChannelInterfaceImpl abstractChannelInterfaceImpl, Activity activity,
			BuildPackageInfo bPI, LoginCallback loginCallback) {
		LogUtil.d("HLSDK init");

		if (instance == null) {
			instance = new HLAccountSDK(abstractChannelInterfaceImpl, bPI);
		}

		instance.activity = activity;
		instance.loginCallback = loginCallback;

		AccountManager.init(activity);
	}

	/**
	 * The channel implementation is passed as null here; if the asset cannot be read or parsed,
	 * only a toast is shown and no instance is created.
	 */
	public static synchronized void init(Activity activity, LoginCallback loginCallback) {
		BuildPackageInfo bpi = HLAccountSDK.getBelrevexLoginConfigInfo(activity);

		if (bpi == null) {
			Toast.makeText(activity, "初始化时未找到配置文件", Toast.LENGTH_SHORT).show();
		} else {
			HLAccountSDK.init(null, activity, bpi, loginCallback);

			AccessHttpService.init(activity, bpi, 20000, 12000, 3);
		}

	}

	/**
	 * Returns null on any read or parse error, after logging it.
	 */
	private static BuildPackageInfo getBelrevexLoginConfigInfo(Activity activity) {
		try {
			InputStream in = activity.getAssets().open("belrevex_login_config.json");
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "utf-8"));
			StringBuilder sb = new StringBuilder();
			String temp;
			// readLine drops line terminators, so lines are joined with nothing between them; this
			// is harmless for JSON, whose newlines are only whitespace.
			while ((temp = bufferedReader.readLine()) != null) {
				sb.append(temp);
			}

			in.close();
			bufferedReader.close();

			return JSON.parseObject(sb.toString(), BuildPackageInfo.class);
		} catch (Exception e) {
			Log.e(TAG, "初始化失败,读取或者解析hoolai_login_config出错", e);
		}

		return null;
	}

	public static Activity getGameActivity() {
		// Needs init first, since instance is read without a null check.
		return instance.activity;
	}

	/**
	 * 登录
	 * 
	 * @param context
	 * @param initConfigResponse
	 */
	public static void login(final Context context, String initConfigResponse) {
		if (instance == null) {
			LogUtil.e("HLAccountSDK必须先进行初始化");
		} else {
			try {
				// A second login while one is in progress is silently ignored.
				if (!instance.isLogining) {
					// Once initConfig has set this flag, later logins skip the config request and
					// open the login screen directly.
					if (instance.channelInfo.getAutoShowBindPhoneFromServer() == null) {
						// A caller that already holds the config response body can pass it in to
						// avoid the request.
						if (!TextUtils.isEmpty(initConfigResponse)) {
							instance.initConfig(context, initConfigResponse);
						} else {
							// Builds the access API URL plus "/login/getInitConfig.hl?channelId="
							// and the channel id, with the id taken from the build config.
							String url = instance.buildPackageInfo.getAccessOpenApiUrl()
									+ "/login/getInitConfig.hl?channelId=" + instance.buildPackageInfo.getChannelInfo().getId();

							new HttpTask((Activity) context, new AsyncHttpResponse() {
								@Override
								public void getMsg(int what, String msg) {
									Log.d(TAG, "response=" + msg);

									// A what of 1 marks a completed request; any other value is
									// reported as a timeout with a null ReturnValue, and
									// isLogining stays false so the user can retry.
									if (what == 1) {
										instance.initConfig(context, msg);
									} else {
										Toast.makeText(context, "请求超时，请稍后再试！", Toast.LENGTH_LONG).show();
										instance.loginCallback.onLoginFailed(null, "请求超时，请稍后再试！");
									}
								}
							}).setUrl(url).executeOnHttpTaskExecutor();
						}
					} else {
						// Must be set before the screen opens, or onLoginFinish would discard the
						// result.
						instance.isLogining = true;

						instance.startLoginHeadActivity(context);
					}
				}
			} catch (Exception e) {
				// Exceptions are only logged; loginCallback is not told.
				LogUtil.e(e.getMessage(), e);

			}
		}
	}

	public static boolean isLogined() {
		return instance == null ? false : instance.isLogined;
	}

	/**
	 * Expects a JSON object whose "value" field is itself a JSON string, so it is parsed twice;
	 * any failure shows a toast and reports onLoginFailed.
	 */
	private void initConfig(Context context, String res) {
		try {
			JSONObject jsonObject = JSON.parseObject(res);

			JSONObject dynamicConfig = JSON.parseObject(jsonObject.getString("value"));

			// Boolean flags count as true only for a case-insensitive "true"; a missing or other
			// value gives false.
			channelInfo.setAutoShowBindPhoneFromServer(
					"true".equalsIgnoreCase(dynamicConfig.getString("autoShowBindPhone")));

			// fastjson's getIntValue yields 0 for a missing key, which disables these checks.
			channelInfo.setShowRealNameAuthAfterLogin(dynamicConfig.getIntValue("showRealNameAuthAfterLogin"));
			channelInfo.setShowUpgradeAccountBeforePay(dynamicConfig.getIntValue("showUpgradeAccountBeforePay"));
			channelInfo.setShowRealNameAuthBeforePay(dynamicConfig.getIntValue("showRealNameAuthBeforePay"));

			// Stored as text, so 7 becomes "7", and a missing nodeId becomes "0".
			channelInfo.setNodeId("" + dynamicConfig.getIntValue("nodeId"));
			channelInfo.setForum("true".equalsIgnoreCase(dynamicConfig.getString("openForum")));
			channelInfo.setService("true".equalsIgnoreCase(dynamicConfig.getString("service")));
			channelInfo.setBbs("true".equalsIgnoreCase(dynamicConfig.getString("bbs")));
			channelInfo.setLoginController(dynamicConfig.getString("channels"));
			channelInfo.setLandscape("true".equalsIgnoreCase(dynamicConfig.getString("landscape")));

			UISwitchUtil.setUiType(dynamicConfig.getString("uitype"));

			String loginInfoStr = dynamicConfig.getString("loginInfo");

			// The nested loginInfo object is used only when its text contains "udid".
			if (!Strings.isNullOrEmpty(loginInfoStr) && loginInfoStr.contains("udid")) {
				channelInfo.setUserLoginInfo(JSON.parseObject(dynamicConfig.getJSONObject("loginInfo").toJSONString(),
						LoginInfo.class));

			}

			instance.isLogining = true;

			instance.startLoginHeadActivity(context);
		} catch (Exception e) {
			Log.e(TAG, "初始化失败！", e);
			Toast.makeText(context, "请求超时，请稍后再试！", Toast.LENGTH_LONG).show();
			instance.loginCallback.onLoginFailed(null, "请求超时，请稍后再试！");
		}
	}

	/**
	 * 账号管理
	 */
	public static void accountManage() {
		LogUtil.d("HLSDK accountManage");
		if (instance == null) {
			LogUtil.e("HLAccountSDK必须先进行初始化");
		} else {
			// When not logged in, login runs with an empty config string, so it fetches the config
			// or reuses the one already loaded.
			if (!instance.isLogined) {
				HLAccountSDK.login(instance.activity, "");
			} else {

				// Screen 1 is the account management page.
				BaseContentActivity.start(instance.activity, 1);
			}
		}
	}

	/**
	 * 社区
	 */
	public static void community() {
		if (instance == null) {
			LogUtil.e("HLAccountSDK必须先进行初始化");
		} else {
			final Activity activity = instance.activity;
			if (!instance.isLogined) {
				HLAccountSDK.login(activity, "");
			} else {
				final UserLoginResponse response = instance.response;
				// 登录社区
				String bbsUrl = instance.buildPackageInfo.getCommunity_back() + "/user/sdkLogin.hl";
				Map<String, String> params = new HashMap<String, String>();
				params.put("accessOpenApiAccessToken", response.getAccessToken());
				params.put("userId", response.getUid() + "");
				params.put("channel", response.getChannel());
				params.put("channelUid", response.getChannelUid());
				params.put("productId", instance.buildPackageInfo.getProductId() + "");
				params.put("nickname", response.getNickName());
				// Null unless setUserExtData supplied ZONE_NAME earlier.
				params.put("serverName", instance.serverName);
				params.put("nodeId", instance.channelInfo.getNodeId());

				new HttpTask(activity, new AsyncHttpResponse() {

					@Override
					public void getMsg(int what, String msg) {
						// what == 1 means the request completed; Util.isSuccess then judges the
						// body, and either failure only shows a toast.
						if (1 == what) {
							if (!Util.isSuccess(msg)) {
								BelrevexToast.makeText(activity, "社区登录失败，msg=" + msg, Toast.LENGTH_LONG).show();
							} else {
								StringBuilder url = new StringBuilder(
										instance.buildPackageInfo.getCommunity_front());
								JSONObject jsonObject = JSON.parseObject(msg);

								// "data" holds a JSON string, so it is parsed again to read
								// accessToken, userId, serverName and logo.
								JSONObject loginResult = JSON.parseObject(jsonObject.getString("data"));
								url.append("?accessOpenApiAccessToken=")
										.append(loginResult.getString("accessToken"));
								url.append("&uid=").append(loginResult.get("userId"));
								url.append("&channel=").append(response.getChannel());
								url.append("&channelUid=").append(response.getChannelUid());
								url.append("&productId=").append(instance.buildPackageInfo.getProductId());
								// Only nickName and serverName are URI-encoded; the other values
								// are appended as they are.
								url.append("&nickName=").append(Uri.encode(response.getNickName()));
								url.append("&serverName=").append(Uri.encode(loginResult.getString("serverName")));
								url.append("&nodeId=").append(instance.channelInfo.getNodeId());
								url.append("&logo=").append(loginResult.getString("logo"));
								if (communityOpenWithBrowser) {
									Uri uri = Uri.parse(url.toString());
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									activity.startActivity(intent);
								} else {
									Bundle bundle = new Bundle();
									bundle.putString("url", url.toString());

									Intent intent = new Intent(activity, CommunityWebViewActivity.class);
									intent.putExtras(bundle);
									activity.startActivity(intent);
								}
							}
						} else {
							BelrevexToast.makeText(activity, "请求失败，status=" + what, Toast.LENGTH_LONG).show();
						}
					}
				}).setUrl(bbsUrl).setParams(params).executeOnHttpTaskExecutor();
			}
		}
	}

	/**
	 * 设置游戏玩家数据
	 * 
	 * @param context
	 * @param userExtData
	 */
	public static void setUserExtData(Context context, Map<String, String> userExtData) {
		if (instance == null) {
			LogUtil.e("HLAccountSDK必须先进行初始化");
		} else {
			// Only the ZONE_NAME entry is read; if it is absent, serverName becomes null.
			instance.serverName = userExtData.get("ZONE_NAME");
		}
	}

	private void startLoginHeadActivity(Context context) {
		LogUtil.d("HLSDK startLoginHeadActivity");
		// Screen 0 is the login screen; context must be an Activity for this cast.
		BaseContentActivity.start((Activity) context, 0);
	}

	public static void logout(Activity activity, Object customParam) {
		if (instance == null) {
			LogUtil.e("HLAccountSDK必须先进行初始化");
		} else {
			// Float-window hooks run only when it is enabled in config and was shown after a
			// Belrevex login.
			if (instance.channelInfo.isShowFloatWindow() && instance.channelInfo.isClientShow()) {
				MyWindowManager.onLogout();
			}

			// The stored login type and isLogined are cleared, but response keeps the last user
			// until the next login replaces it.
			AccountManager.clearLoginType();
			instance.isLogined = false;
			instance.loginCallback.onLogout("登出SDK");
		}
	}

	public static void setBindPhoneCallback(BindPhoneCallback bindPhoneCallback) {
		if (instance == null) {
			LogUtil.e("HLAccountSDK必须先进行初始化");
		} else {
			instance.bindPhoneCallback = bindPhoneCallback;
		}
	}

	/**
	 * Uses the shared instance rather than this; does nothing when no callback was registered.
	 */
	public void doBindPhoneSuccess() {
		LogUtil.d("HLSDK doBindPhoneSuccess");

		if (instance.bindPhoneCallback != null) {
			instance.bindPhoneCallback.onBindSuccess();
		}
	}

	public static void exit(Context context, Object customParam, ExitCallback exitCallback) {
		Log.i(TAG, "退出SDK");
		if (instance == null) {
			LogUtil.e("HLAccountSDK必须先进行初始化");
		} else {
			// Only forwards to the game's exit callback; the SDK does no cleanup here.
			exitCallback.onCustomExit("退出SDK");
		}

	}

	public static void beforePay(Context context, StartPayCallback startPayCallback) {
		LogUtil.d("HLSDK beforePay");
		// Kept so that the upgrade and real-name screens can answer through onPayCheckFinish.
		instance.startPayCallback = startPayCallback;

		// The checks run in order: upgrade first (flag 1 and login type -2), then real-name (flag
		// at least 1, not verified and login type 0). For example, flag 1 with type -2 opens
		// screen 2 and holds the callback.
		if (instance.channelInfo.getShowUpgradeAccountBeforePay() == 1
				&& AccountManager.getLoginType() == -2) {
			BaseContentActivity.start((Activity) context, 2);
		} else if (instance.channelInfo.getShowRealNameAuthBeforePay() >= 1 && !instance.response.isRealNameAuth()
				&& AccountManager.getLoginType() == 0) {
			BaseContentActivity.start((Activity) context, 3);
		} else {
			// With no check needed, payment is allowed at once and nothing stays pending.
			startPayCallback.onSuccess();
			instance.startPayCallback = null;
		}
	}

	/**
	 * type 2为升级账号回调,3为实名认证回调
	 * 
	 * @param context
	 * @param type
	 */
	public static void onPayCheckFinish(Context context, int type) {
		LogUtil.d("HLSDK onPayCheckFinish");
		// Without a pending callback, nothing happens.
		if (instance.startPayCallback != null) {
			if (type == 2) {
				// Still login type -2 means the user left the upgrade without finishing, so
				// payment is refused.
				if (AccountManager.getLoginType() == -2) {
					instance.startPayCallback.onFail("只有升级为正式帐号才可以支付");
				} else {
					// Here the real-name check does not test login type, unlike in beforePay.
					if (instance.channelInfo.getShowRealNameAuthBeforePay() >= 1 && !instance.response.isRealNameAuth()) {
						// 保留回调，等待实名认证结束
						BaseContentActivity.start((Activity) context, 3);
						return;
					} else {
						instance.startPayCallback.onSuccess();
					}
				}
			} else if (type == 3) {
				// Flag 2 makes real-name mandatory; flag 1 lets payment proceed even if the user
				// skipped verification. For example, flag 1 while unverified calls onSuccess, and
				// flag 2 calls onFail.
				if (instance.channelInfo.getShowRealNameAuthBeforePay() == 2 && !instance.response.isRealNameAuth()) {
					instance.startPayCallback.onFail("实名认证的帐号才可以支付");
				} else {
					instance.startPayCallback.onSuccess();
				}
			}

			// Any type other than 2 or 3 also ends up here, dropping the callback without calling
			// it.
			instance.startPayCallback = null;
		}
	}

	public static void onPause(Context context) {
		if (instance == null) {
			LogUtil.e("HLAccountSDK必须先进行初始化");
		} else {
			// clientShow becomes true only when onLoginFinish opens the float window, so before
			// that no lifecycle event reaches MyWindowManager.
			if (instance.channelInfo.isShowFloatWindow() && instance.channelInfo.isClientShow()) {
				MyWindowManager.onPause();
			}
		}

	}

	public static void onResume(Context context) {
		if (instance == null) {
			LogUtil.e("HLAccountSDK必须先进行初始化");
		} else {
			if (instance.channelInfo.isShowFloatWindow() && instance.channelInfo.isClientShow()) {
				MyWindowManager.onResume();
			}
		}

	}

	public static void onDestroy(Context context) {
		if (instance == null) {
			LogUtil.e("HLAccountSDK必须先进行初始化");
		} else {
			if (instance.channelInfo.isShowFloatWindow() && instance.channelInfo.isClientShow()) {
				MyWindowManager.onDestroy();
			}
		}

	}

	public static void onLoginFail(ReturnValue returnValue) {
		// Failure takes the same path as a finished login, so the isLogining guard and the failure
		// callback apply.
		onLoginFinish(false, null, "", 0, false, returnValue);
	}

	public static void onLoginFinish(boolean isLoginSuccess, BelrevexUserLoginResponse userLoginResponse, String account,
			int loginType, boolean needAlert, ReturnValue returnValue) {
		try {
			LogUtil.d("HLSDK onLoginFinish");
			// Results that arrive while no login is in progress are ignored; the flag is cleared
			// first so a second result is dropped too.
			if (instance.isLogining) {
				instance.isLogining = false;
				if (isLoginSuccess) {

					// Prefers the server's "logininfo" JSON string and otherwise builds the info
					// from uid, channel and channelUid.
					if (userLoginResponse.getExtendInfo() != null
							&& userLoginResponse.getExtendInfo().get("logininfo") != null) {
						instance.channelInfo.setUserLoginInfo(JSON
								.parseObject((String) userLoginResponse.getExtendInfo().get("logininfo"), LoginInfo.class));

					} else {
						LoginInfo tmpInfo = new LoginInfo();
						tmpInfo.setUid(userLoginResponse.getUid());
						tmpInfo.setChannel(userLoginResponse.getChannel());
						tmpInfo.setChannelUid(userLoginResponse.getChannelUid());
						// -2 为设备(udid)登录
						if (LoginTypeConstants.DEVICE == loginType) {
							tmpInfo.setUdid(AccessHttpService.getUDID());
						}

						instance.channelInfo.setUserLoginInfo(tmpInfo);
					}

					// The response is stored both in the channel base class's static field and in
					// this instance before the game hears of success.
					AbstractChannelInterfaceImpl.userLoginResponse = userLoginResponse;
					instance.response = userLoginResponse;
					instance.isLogined = true;

					instance.loginCallback.onLoginSuccess(userLoginResponse, null);

					// Follow-up screens and the float window apply only to Belrevex login types.
					if (LoginTypeConstants.isBelrevexLogin(loginType)) {
						// The recovery code alert takes precedence, so the phone-bind upgrade
						// screen opens only for device logins that need no alert.
						if (needAlert) {
							SaveRecoveryCodeUtil.alertRecoveryCode(instance.activity, userLoginResponse);
						} else if (instance.channelInfo.getAutoShowBindPhoneFromServer()
								&& loginType == LoginTypeConstants.DEVICE) {
							BaseContentActivity.start(instance.activity, 2);
						}

						if (instance.channelInfo.isShowFloatWindow()) {
							// Setting clientShow is what enables the float-window hooks in logout
							// and the lifecycle methods.
							instance.channelInfo.setClientShow(true);
							MyWindowManager.init(instance.activity, (WindowManager) instance.activity
									.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
						}

						// Real-name after login requires flag 1, an unverified user and a Belrevex
						// login type.
						if (instance.channelInfo.getShowRealNameAuthAfterLogin() == 1
								&& !instance.response.isRealNameAuth() && loginType == LoginTypeConstants.BELREVEX) {
							BaseContentActivity.start(instance.activity, 3);
						}
					}
				} else {
					instance.isLogined = false;
					// On failure, the stored login type is cleared and the caller's ReturnValue is
					// passed on unchanged.
					AccountManager.clearLoginType();
					instance.loginCallback.onLoginFailed(returnValue, null);
				}
			}
		} catch (Exception e) {
			// Exceptions also report failure with the received ReturnValue, even if onLoginSuccess
			// has already run.
			instance.loginCallback.onLoginFailed(returnValue, null);
			LogUtil.e(e.getMessage(), e);

		}
	}

	public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		// Only the request code is logged; no result is handled.
		Log.d(TAG, "requestCode=" + requestCode);

	}

	public static void showOrHideRedDot(boolean isShow, RedDotType redDotType) {
		LogUtil.d("HLSDK showOrHideRedDot");
		// Forwards without checking instance or the float-window flags.
		MyWindowManager.showOrHideRedDot(isShow, redDotType);
	}

	/**
	 * Answered through onSuccess or onFail by beforePay or onPayCheckFinish.
	 */
	public interface StartPayCallback {
		void onSuccess();

		void onFail(String errorMessage);
	}
}
