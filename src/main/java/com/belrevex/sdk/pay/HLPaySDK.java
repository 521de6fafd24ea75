/*
 * Shares payment state between the game and PayActivity through one static instance. init must run
 * first: it parses the channel settings and registers a server callback that passes "weixinh5"
 * notices to Wxh5Pay. Each pay call overwrites the public order fields on that instance, wraps the
 * caller's callback and starts PayActivity, so only one order is held at a time.
 */
package com.belrevex.sdk.pay;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.ServerPayCallback;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.open.fastaccess.channel.util.Strings;
import com.belrevex.sdk.pay.activity.PayActivity;
import com.belrevex.sdk.pay.channel.wxh5.Wxh5Pay;
import com.belrevex.sdk.pay.model.ChannelModel;
import com.belrevex.sdk.pay.util.PreferencesUtil;

public class HLPaySDK {
	public PayCallback payCallback;
	public BelrevexPayChannelInfo channelInfo;
	public String callBackInfo;
	public String itemName;
	public Integer amount;
	public ChannelModel channelModel;
	public PreferencesUtil preferencesUtil;
	public Long getUId(){
		// Reads the first field of callBackInfo. A null result makes Long.valueOf throw
		// NumberFormatException.
		return Long.valueOf(getArg(instance.callBackInfo, 0));
	}
	public String getNotLoginUid(){
		return  getArg(instance.callBackInfo, 2);
	}

	/**
	 * Takes the part before the first "|||", splits it on "|" and returns the entry at index. For
	 * example, "123|x|abc|||rest" gives "123" for index 0 and "abc" for index 2.
	 */
	private String getArg(String callbackInfo, int index) {
		String[] args = callbackInfo.split("\\|\\|\\|");
		// This happens for input like "|||", where split drops all the empty trailing parts.
		if (args.length == 0) {
			return null;
		}

		String strings[] = args[0].split("\\|");
		// Missing indexes, empty entries and the literal text "null" all count as absent.
		if (strings.length >= index+1 && !Strings.isNullOrEmpty(strings[index]) && !"null".equals(strings[index])){
			return strings[index];
		}
		return null;
	}

	public BuildPackageInfo buildPackageInfo;
	
	public static HLPaySDK instance;

	private HLPaySDK(BuildPackageInfo buildPackageInfo, boolean isLandscape) {
		this.buildPackageInfo = buildPackageInfo;
		channelInfo = JSON.parseObject(buildPackageInfo.getChannelInfo().getExtendInfo(), BelrevexPayChannelInfo.class);
		channelInfo.setLandscape(isLandscape);
	}

	/**
	 * Being synchronized keeps concurrent first calls from creating two instances. Later calls are
	 * ignored, including their arguments.
	 */
	public synchronized static void init(AbstractChannelInterfaceImpl impl, BuildPackageInfo buildPackageInfo, boolean isLandscape) {
		if (instance == null) {
			instance = new HLPaySDK(buildPackageInfo, isLandscape);
			if (impl != null) {
				impl.setServerPayCallback(new ServerPayCallback() {
					@Override
					public void callback(String params) {
						// Callbacks for any other channel are dropped, and Wxh5Pay receives none
						// of the params.
						JSONObject payParams = JSON.parseObject(params);
						String channel = payParams.getString("channel");
						if (BelrevexChannelConstants.wxh5_Channel.equals(channel)) {
							Wxh5Pay.processServerCallback();
						}
					}
				});
			}
		}
	}

	public static void pay(final Activity activity, String userId, String itemName, Integer amount, String callBackInfo, final PayCallback callback) {
		// With no callback there is nothing to report failure to, so this only logs.
		if (callback == null) {
			LogUtil.e("支付回调不能为NULL");
			return;
		}

		if (instance == null) {
			LogUtil.e("HLPaySDK必须先进行初始化");
			callback.onFail("must init first!");
			return;
		}

		instance.preferencesUtil = new PreferencesUtil(activity);
		instance.callBackInfo = callBackInfo;
		// On success, the wrapper saves channelModel's type before passing the result on. Nothing
		// in this class assigns channelModel, so it must be set before success is reported.
		instance.payCallback = new PayCallback() {
			@Override
			public void onSuccess(String result) {
				instance.preferencesUtil.savePayType(instance.channelModel.getType());
				callback.onSuccess(result);
			}

			@Override
			public void onFail(String msg) {
				callback.onFail(msg);
			}
		};

		instance.amount = amount;
		instance.itemName = itemName;

		Intent intent = new Intent(activity, PayActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Returns 0 before init instead of throwing.
	 */
	public static int getChannelId() {
		if (instance == null) {
			LogUtil.e("HLPaySDK必须先进行初始化");
			return 0;
		}
		
		return instance.buildPackageInfo.getChannelInfo().getId();
	}



}
