/*
 * Makes the same order-info request as the Alipay flow, against getBaiduPayOrderInfo.hl and with
 * the Baidu notify URL. On a good response it only logs the body and tells the user that Baidu
 * Wallet is not supported. No payment is started and process does not call payCallback.
 */
package com.belrevex.sdk.pay.channel.baidu;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.pay.HLPaySDK;
import com.belrevex.sdk.pay.channel.AbstractChannelPay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 百度钱包支付
 * 
 */
public class BaiduPay extends AbstractChannelPay {
	public void process(final Activity activity) {
		String nUrl = getNotifyUrl(HLPaySDK.instance.channelInfo.getBd_Channel());
		String url = null;
		try {
			String itemName = HLPaySDK.instance.itemName;
			int amount = HLPaySDK.instance.amount;
			String callBackInfo = HLPaySDK.instance.callBackInfo;
			// Each text value is URL-encoded.
			url = HLPaySDK.instance.buildPackageInfo.getChargeOpenApiUrl() + "/getBaiduPayOrderInfo.hl?notifyUrl=" + URLEncoder.encode(nUrl, "utf-8") + "&amount=" + amount + "&itemName=" + URLEncoder.encode(itemName, "utf-8") + "&callBackInfo=" + URLEncoder.encode(callBackInfo, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported on Java platforms, so this catch is not expected to run.
			e.printStackTrace();
		}

		Log.d("fastaccess", "充值获取订单信息URL：" + url);

		new HttpTask(activity, new AsyncHttpResponse() {
			@Override
			public void getMsg(int status, String msg) {

				// Any status other than 1 is shown to the user along with its value.
				if (1 == status) {
					if (!Util.checkHttpResponse(msg)) {
						BelrevexToast.makeText(activity, "请求超时，请稍后再试！",
								Toast.LENGTH_LONG).show();
					} else {
						Log.d("fastaccess", "请求结果：" + msg);

						// A valid order response still ends here: the user is told to choose
						// another payment method.
						BelrevexToast.makeText(activity,"暂时不支持百度钱包支付，请使用其它支付方式", Toast.LENGTH_LONG).show();
					}
				} else {
					BelrevexToast.makeText(activity, "请求失败，status=" + status,
							Toast.LENGTH_LONG).show();
				}
			}
		}).setUrl(url).executeOnHttpTaskExecutor();
	}

	/**
	 * Reports failure with a fixed message and ignores all three arguments.
	 */
	private void handlePayResult(Activity activity, int stateCode, String payDesc) {
		HLPaySDK.instance.payCallback.onFail("用户主动取消支付，或者系统返回的错误");
	}
}
