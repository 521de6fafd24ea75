package com.belrevex.sdk.pay.channel.wxh5;

import android.app.Activity;
import android.widget.Toast;

import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.pay.HLPaySDK;
import com.belrevex.sdk.pay.activity.PayWebViewActivity;
import com.belrevex.sdk.pay.channel.AbstractChannelPay;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信H5支付
 *
 */
public class Wxh5Pay extends AbstractChannelPay {
	/**
	 * Set when the server tells of this pay's success, so that returning from WeChat does not
	 * report a failure as well. Each pay starts with it cleared.
	 */
	public static boolean isServerCallback;

	/**
	 * Asks the server for the WeChat H5 pay page and opens it in PayWebViewActivity.
	 */
	public void process(final Activity activity) {
		isServerCallback = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("callBackInfo", HLPaySDK.instance.callBackInfo);
		params.put("amount", HLPaySDK.instance.amount + "");
		params.put("notifyUrl", getNotifyUrl(HLPaySDK.instance.channelInfo.getWxh5_Channel()));
		params.put("itemName", HLPaySDK.instance.itemName);

		new HttpTask(activity, new AsyncHttpResponse() {
			@Override
			public void getMsg(int status, String msg) {
				if (1 == status) {
					if (!Util.checkHttpResponse(msg)) {
						BelrevexToast.makeText(activity, "请求超时，请稍后再试！", Toast.LENGTH_LONG).show();
					} else {
						PayWebViewActivity.startPay(activity, msg);
						activity.finish();
					}
				} else {
					BelrevexToast.makeText(activity, "请求失败，status=" + status, Toast.LENGTH_LONG).show();
				}
			}
		}).setUrl(HLPaySDK.instance.buildPackageInfo.getChargeOpenApiUrl() + "/getWxH5PayUrl.hl").setParams(params).executeOnHttpTaskExecutor();
	}

	/**
	 * The server's notice that the WeChat H5 pay succeeded.
	 */
	public static void processServerCallback() {
		isServerCallback = true;
		HLPaySDK.instance.payCallback.onSuccess("支付成功！");
	}
}
