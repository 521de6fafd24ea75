/*
 * Starts a Tenpay payment through a web page. It requests a pay URL carrying the callback info,
 * amount, Tenpay notify URL, a callback_url on the same charge API base, and the item name. The
 * response body goes to PayWebViewActivity.startPay and the current activity is finished. Results
 * are not reported through payCallback here.
 */
package com.belrevex.sdk.pay.channel.ten;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.pay.HLPaySDK;
import com.belrevex.sdk.pay.activity.PayWebViewActivity;
import com.belrevex.sdk.pay.channel.AbstractChannelPay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 财付通支付
 * 
 * 
 */
public class TenPay extends AbstractChannelPay {
	public void process(final Activity activity) {

		// This one base URL is used for both the request and the callback_url parameter.
		String chargeOpenApiUrl = HLPaySDK.instance.buildPackageInfo.getChargeOpenApiUrl();
		String nUrl = getNotifyUrl(HLPaySDK.instance.channelInfo.getCft_Channel());

		// Passed URL-encoded as callback_url, so its own path stays a single query value.
		String cUrl = chargeOpenApiUrl + "/callback_url.hl";

		Log.d("fastaccess", "财付通");
		String url = null;
		try {
			String itemName = HLPaySDK.instance.itemName;
			int amount = HLPaySDK.instance.amount;
			String callBackInfo = HLPaySDK.instance.callBackInfo;
			// Each text value is URL-encoded.
			url = chargeOpenApiUrl + "/getPayUrl.hl?&callBackInfo="
					+ URLEncoder.encode(callBackInfo, "utf-8") + "&amount=" + amount + "&notifyUrl="
					+ URLEncoder.encode(nUrl, "utf-8") + "&callback_url=" + URLEncoder.encode(cUrl, "utf-8") + "&itemName="
					+ URLEncoder.encode(itemName, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a required Java charset, so this branch is not expected to run.
			e.printStackTrace();
		}

		new HttpTask(activity, new AsyncHttpResponse() {

			@Override
			public void getMsg(int status, String msg) {

				// Any status other than 1 produces an error toast showing that status.
				if (1 == status) {
					if (!Util.checkHttpResponse(msg)) {
						BelrevexToast.makeText(activity, "请求超时，请稍后再试！",
								Toast.LENGTH_LONG).show();
					} else {
						Log.d("fastaccess", "请求结果：" + msg);
						// The server response is passed through unchanged as the pay page input.
						PayWebViewActivity.startPay(activity, msg);
						// Finished after startPay so the web view replaces this screen.
						activity.finish();
					}
				} else {
					BelrevexToast.makeText(activity, "请求失败，status=" + status,
							Toast.LENGTH_LONG).show();
				}
			}
		}).setUrl(url).executeOnHttpTaskExecutor();
	}
}
