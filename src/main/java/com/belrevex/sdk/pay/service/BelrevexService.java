/*
 * Sends the pay screen's requests to the charge open API. saveOpenLog is fire-and-forget on
 * AccessHttpService's executor. Pay channels and recharge records go through HttpTask and share
 * parse, which either returns the reply's JSON or has already told the caller's HttpResult why it
 * failed. getUid supplies the uid for both the open log and the records request.
 */
package com.belrevex.sdk.pay.service;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.pay.BelrevexChannelConstants;
import com.belrevex.sdk.pay.HLPaySDK;
import com.belrevex.sdk.pay.R;
import com.belrevex.sdk.pay.channel.ali.AliPay;
import com.belrevex.sdk.pay.channel.baidu.BaiduPay;
import com.belrevex.sdk.pay.channel.ten.TenPay;
import com.belrevex.sdk.pay.channel.wxh5.Wxh5Pay;
import com.belrevex.sdk.pay.model.ChannelModel;
import com.belrevex.sdk.pay.model.RechargeRecordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pay screen's requests to the charge server.
 */
public class BelrevexService {

	/**
	 * Tells the server that the pay screen was opened. Nothing waits for the answer.
	 */
	public static void saveOpenLog() {
		// All values and the headers are gathered on the calling thread before the background task
		// runs.
		final String url = HLPaySDK.instance.buildPackageInfo.getChargeOpenApiUrl() + "/saveOpenLog.hl";
		final Map<String, String> params = new HashMap<String, String>();
		params.put("uid", getUid());
		params.put("productId", HLPaySDK.instance.buildPackageInfo.getProductId() + "");
		params.put("channelId", HLPaySDK.getChannelId() + "");
		final Map<String, String> headers = AccessHttpService.getHeaders();
		AccessHttpService.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Reading the response code makes the request happen. The body is never read,
					// and a failure is only logged.
					AccessHttpService.connect(url, params, headers).getResponseCode();
				} catch (Exception e) {
					LogUtil.e("saveOpenLog failed", e);
				}
			}
		});
	}

	/**
	 * The channels the server enables, each one that has a pay class, in the server's order.
	 */
	public static void getRealPayChannels(Activity activity, final HttpResult<List<ChannelModel>> result) {
		new HttpTask(activity, new AsyncHttpResponse() {
			@Override
			public void getMsg(int status, String msg) {
				// A null here means parse has already called result.onFail.
				JSONObject json = parse(status, msg, result);
				if (json != null) {
					List<ChannelModel> list = new ArrayList<ChannelModel>();
					// Names that match none of the four constants are skipped, and the server's
					// order is kept. For example, Alipay, an unknown name, then WeChat H5 gives a
					// two-item list: Alipay, then WeChat.
					for (String name : json.getJSONArray("value").toJavaList(String.class)) {
						if (BelrevexChannelConstants.ali_Channel.equals(name)) {
							// The type char is what PreferencesUtil saves as the last pay type.
							list.add(new ChannelModel('a', "支付宝", R.drawable.hl_pay_logo_ali, new AliPay()));
						} else if (BelrevexChannelConstants.cft_Channel.equals(name)) {
							list.add(new ChannelModel('t', "财付通", R.drawable.hl_pay_logo_ten, new TenPay()));
						} else if (BelrevexChannelConstants.bd_Channel.equals(name)) {
							list.add(new ChannelModel('b', "百度钱包", R.drawable.hl_pay_logo_bd, new BaiduPay()));
						} else if (BelrevexChannelConstants.wxh5_Channel.equals(name)) {
							list.add(new ChannelModel('w', "微信支付", R.drawable.hl_pay_logo_wx, new Wxh5Pay()));
						}
					}
					result.onSuccess(list);
				}
			}
		}).setUrl(HLPaySDK.instance.buildPackageInfo.getChargeOpenApiUrl() + "/getPayChannels.hl").executeOnHttpTaskExecutor();
	}

	/**
	 * This user's recharge records, newest first.
	 */
	public static void getRechargeRecords(Activity activity, final HttpResult<List<RechargeRecordModel>> result) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", getUid());
		new HttpTask(activity, new AsyncHttpResponse() {
			@Override
			public void getMsg(int status, String msg) {
				JSONObject json = parse(status, msg, result);
				if (json != null) {
					// fastjson maps each element of "value" onto RechargeRecordModel through its
					// setters.
					result.onSuccess(json.getJSONArray("value").toJavaList(RechargeRecordModel.class));
				}
			}
		}).setUrl(HLPaySDK.instance.buildPackageInfo.getChargeOpenApiUrl() + "/getRechargeRecords.hl").setParams(params).executeOnHttpTaskExecutor();
	}

	/**
	 * The logged-in account's uid; without a login, the user id the game paid for.
	 */
	private static String getUid() {
		// When logged in, this is HLPaySDK's uid turned into a string. Otherwise it falls back to
		// getNotLoginUid.
		return HLAccountSDK.isLogined() ? HLPaySDK.instance.getUId() + "" : HLPaySDK.instance.getNotLoginUid();
	}

	/**
	 * The reply when it is a successful ReturnValue; otherwise result.onFail hears why and this
	 * returns null.
	 */
	private static JSONObject parse(int status, String msg, HttpResult<?> result) {
		// A transport failure reports the status and never tries to parse the body.
		if (status != 1) {
			result.onFail("请求失败，status=" + status);
			return null;
		}
		try {
			JSONObject json = JSON.parseObject(msg);
			// Only a code equal to ReturnValue.SUCCESS passes. Any other code forwards the
			// server's "desc" to onFail.
			if (ReturnValue.SUCCESS.equals(json.getString("code"))) {
				return json;
			}
			result.onFail(json.getString("desc"));
		} catch (Exception e) {
			LogUtil.e(e.getMessage(), e);
			result.onFail("请求超时，请稍后再试！");
		}
		return null;
	}

	public interface HttpResult<T> {
		void onSuccess(T data);

		void onFail(String desc);
	}
}
