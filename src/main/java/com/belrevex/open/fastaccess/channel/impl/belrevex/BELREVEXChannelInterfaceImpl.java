/*
 * Connects the game-facing channel interface to the account SDK (HLAccountSDK) and the pay SDK
 * (HLPaySDK). applicationInit must run first: it stores payCallback, installs a login listener
 * that relays events to the game, and initializes payment with the screen orientation read from
 * the inherited initConfigResponse. Payment always passes through the account SDK's beforePay gate
 * before HLPaySDK.pay receives the stored payCallback. Lifecycle, account, community and exit
 * calls run the base-class hook where one exists and then forward to HLAccountSDK. After a
 * successful login, customer service is started, and its messages drive a red dot on the floating
 * window.
 */
package com.belrevex.open.fastaccess.channel.impl.belrevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.BindPhoneCallback;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.ChannelInterface;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.customerservice.CustomerServiceVoidImpl;
import com.belrevex.open.fastaccess.channel.customerservice.IMessageNotice;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.floatwindow.RedDotType;
import com.belrevex.sdk.pay.HLPaySDK;

import java.util.Map;

public class BELREVEXChannelInterfaceImpl extends AbstractChannelInterfaceImpl implements ChannelInterface{
	
	public BELREVEXChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
		super(buildPackageInfo);
	}

	@Override
	public void applicationInit(final Context context, final InitCallback initCallback, final LoginCallback loginCallback, final PayCallback payCallback) {
		// The context must be an Activity. The wrapper forwards each login event to the game's
		// callback, when the game gave one. On login success it also starts customer service, and
		// only after the game has been told.
		this.payCallback = payCallback;
		HLAccountSDK.init(this, (Activity) context, buildPackageInfo, new LoginCallback() {
			
			@Override
			public void onLoginSuccess(UserLoginResponse loginReturnValue, Object customParam) {
                if (loginCallback != null) loginCallback.onLoginSuccess(loginReturnValue, customParam);
                initCustomerService(context);
			}
			
			@Override
			public void onLoginFailed(ReturnValue<?> loginReturnValue, Object customParam) {
				if (loginCallback != null) loginCallback.onLoginFailed(loginReturnValue, customParam);
			}

			@Override
			public void onLogout(Object customParam) {
		        if (loginCallback != null) loginCallback.onLogout(customParam);
			}
			
		});
		// The orientation comes from the inherited initConfigResponse string.
		HLPaySDK.init(this, buildPackageInfo, landscape(initConfigResponse));
		// Success is reported at once, with a null argument, right after both SDK inits return, so
		// initCallback must not be null.
		initCallback.onInitSuccess(null);
	}
	
	/** 
	* @Description: 初始化客服接口
	*  @param context 
	 */
	private void initCustomerService(Context context){
		try {
			// The base class decides whether customer service is enabled; any exception here is
			// logged and goes no further, so the login-success path always completes.
			if(openCustomerService()){
				CustomerServiceVoidImpl.getInterface().init(context, this, buildPackageInfo, new IMessageNotice() {
					
					@Override
					public void notice(Message message) {
						try {//0 关闭红点   1显示红点
							// Only messages with what == 0 are handled, and all others are
							// ignored; the else binds to the inner if, so arg1 == 0 hides the dot
							// and any other arg1, for example 1, shows it.
							if(message.what==0)
								if(message.arg1==0)
									HLAccountSDK.showOrHideRedDot(false,RedDotType.CustomerService);
								else
									HLAccountSDK.showOrHideRedDot(true,RedDotType.CustomerService);
						} catch (Exception e) {
							LogUtil.e(e.getMessage(), e);
						}
					}
				});
			}
		} catch (Exception e) {
			LogUtil.e(e.getMessage(), e);
		}
	}
	
	/**
	 * The init string is JSON whose "value" field holds a second JSON string;
	 * {"value":"{\"landscape\":\"TRUE\"}"} gives true, "false" or a missing key gives false, and
	 * any exception keeps the default true.
	 */
	private boolean landscape(String initReturnStr) {
		boolean isLandscape = true;
		try {
			JSONObject json = JSON.parseObject(JSON.parseObject(initReturnStr).getString("value"));
			isLandscape = "true".equalsIgnoreCase(json.getString("landscape"));
		} catch (Exception e) {
			//nothing to do
		}
		return isLandscape;
	}
	
	@Override
	public void applicationInit(Context context, InitCallback initCallback,
			PayCallback payCallback) {
		// With a null loginCallback, the wrapper's null checks stop login events from reaching the
		// game.
		applicationInit(context, initCallback,null, payCallback);
	}

	@Override
	public void login(Context context, Object customParam) {
		HLAccountSDK.login(context, initConfigResponse);
	}

	@Override
	public void pay(Context context, String itemName, Integer price, String extInfo) {
		// Only this overload checks login; the five-argument overload leaves that to beforePay.
		if(!HLAccountSDK.isLogined()){
			Toast.makeText(context, "必须先登录！", Toast.LENGTH_LONG).show();
			return;
		}
		// Delegates with a null userId.
		pay(context, null, itemName, price, extInfo);
	}

	@Override
	public void pay(final Context context, final String userId, final String itemName, final Integer price, final String extInfo) {
		
		// The account SDK decides whether payment may start; only onSuccess reaches HLPaySDK, and
		// the context must be an Activity for the cast.
		HLAccountSDK.beforePay(context, new HLAccountSDK.StartPayCallback() {
			
			@Override
			public void onSuccess() {
				// The payCallback stored by applicationInit receives the result, so paying before
				// init passes null.
				HLPaySDK.pay((Activity) context, userId, itemName, price, getCallBackInfo(userId, false, extInfo), payCallback);
				
			}
			
			@Override
			public void onFail(String errorMsg) {
				// The int overload returns a styled Toast that is shown here.
				BelrevexToast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
			}
		});
		
	}

	@Override
	public boolean hasAccountManage() {
		return true;
	}

	@Override
	public void accountManage(Context context, Object customParam) {
		HLAccountSDK.accountManage();
		
	}
	
	@Override
	public boolean hasCommunity() {
		return true;
	}
	
	@Override
	public boolean hasCustomerService(){
		return true;
	}
	
	@Override
	public void community(Context context, Object customParam) {
		HLAccountSDK.community();
	}

	@Override
	protected void setUserExtData0(Context context,
			Map<String, String> userExtData) {

		HLAccountSDK.setUserExtData(context, userExtData);
	}

	@Override
	public void logout(Context context, Object customParam) {
		HLAccountSDK.logout((Activity)context, customParam);
	}

	@Override
	public void exit(Context context, Object customParam,
			ExitCallback exitCallback) {
		HLAccountSDK.exit(context, customParam, exitCallback);
	}

	/**
	 * Switching account is just a logout with a null customParam.
	 */
	@Override
	public void switchAccount(Context context) {
		logout(context, null);
	}

	/**
	 * Each lifecycle hook runs the base-class handling before the account SDK's.
	 */
	@Override
	public void onPause(Context context) {
		super.onPause(context);
		HLAccountSDK.onPause(context);
	}

	@Override
	public void onResume(Context context) {
		super.onResume(context);
		HLAccountSDK.onResume(context);
	}

	@Override
	public void onDestroy(Context context) {
		super.onDestroy(context);
		HLAccountSDK.onDestroy(context);
	}

	@Override
	public void onActivityResult(Context context, int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(context, requestCode, resultCode, data);

		HLAccountSDK.onActivityResult(context, requestCode, resultCode, data);
	}
	
	@Override
	public void setBindPhoneCallback(BindPhoneCallback bindPhoneCallback) {
		HLAccountSDK.setBindPhoneCallback(bindPhoneCallback);
	}
}
