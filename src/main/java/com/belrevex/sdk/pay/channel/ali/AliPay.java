/*
 * Starts an Alipay payment. It builds an order-info request from the SDK's current item name,
 * amount, callback info and Alipay notify URL, and fetches the order string with HttpTask. On a
 * good response it runs PayTask.pay on a new thread, because that call blocks until Alipay
 * returns. The raw result goes back through mHandler, which turns resultStatus into a payCallback
 * onSuccess or onFail. The activity is finished once pay returns.
 */
package com.belrevex.sdk.pay.channel.ali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.pay.HLPaySDK;
import com.belrevex.sdk.pay.channel.AbstractChannelPay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝支付
 *
 */
public class AliPay extends AbstractChannelPay {

	public void process(final Activity activity) {
		String nUrl = getNotifyUrl(HLPaySDK.instance.channelInfo.getAli_Channel());
		String url = null;
		try {
			String itemName = HLPaySDK.instance.itemName;
			int amount = HLPaySDK.instance.amount;
			String callBackInfo = HLPaySDK.instance.callBackInfo;
			// Each text value is URL-encoded.
			url = HLPaySDK.instance.buildPackageInfo.getChargeOpenApiUrl() + "/getOrderInfo.hl?notifyUrl=" + URLEncoder.encode(nUrl, "utf-8") + "&amount=" + amount + "&itemName=" + URLEncoder.encode(itemName, "utf-8") + "&callBackInfo=" + URLEncoder.encode(callBackInfo, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset that every Java platform must support, so this branch is not
			// expected to run.
			e.printStackTrace();
		}

		Log.d("fastaccess", "充值获取订单信息URL：" + url);

		new HttpTask(activity, new AsyncHttpResponse() {
			@Override
			public void getMsg(int status, String msg) {

				// Only status 1 counts as a completed request; any other status is shown to the
				// user in a toast.
				if (1 == status) {
					// A response that fails Util.checkHttpResponse is reported to the user as a
					// timeout.
					if (!Util.checkHttpResponse(msg)) {
						BelrevexToast.makeText(activity, "请求超时，请稍后再试！",
								Toast.LENGTH_LONG).show();
					} else {
						Log.d("fastaccess", "请求结果：" + msg);

						// 得到签名之后的订单信息
						// 完整的符合支付宝参数规范的订单信息

						Runnable payRunnable = new Runnable() {

							@Override
							public void run() {
								// 构造PayTask 对象
								PayTask alipay = new PayTask(activity);
								// 调用支付接口，获取支付结果
								String result = alipay.pay(msg);
								String version = alipay.getVersion();
								Log.i("fastaccess", "Current Alipay Version:"
										+ version);

								// what = 1 selects the result case in mHandler, and the result
								// string travels in obj.
								Message message = new Message();
								message.what = 1;
								message.obj = result;
								mHandler.sendMessage(message);

								// Runs on the worker thread after the result message has been
								// queued.
								activity.finish();
							}
						};

						new Thread(payRunnable).start();
					}
				} else {
					BelrevexToast.makeText(activity, "请求失败，status=" + status,
							Toast.LENGTH_LONG).show();
				}
			}
		}).setUrl(url).executeOnHttpTaskExecutor();
	}

	/**
	 * Created with no Looper argument, so it is tied to the Looper of the thread that creates this
	 * AliPay. handleMessage runs there, not on the pay thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:

					// PayResult parses the raw string that PayTask.pay returned.
					PayResult payResult = new PayResult((String) msg.obj);

					String resultStatus = payResult.getResultStatus();

					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						HLPaySDK.instance.payCallback.onSuccess("订单支付成功");
					} else {
						// 判断resultStatus 为非"9000"则代表可能支付失败
						// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						if (TextUtils.equals(resultStatus, "8000")) {
							// Status 8000 means confirmation is still pending, but it is still
							// reported through onFail.
							HLPaySDK.instance.payCallback.onFail("正在处理中");
						} else {
							// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
							HLPaySDK.instance.payCallback.onFail("用户主动取消支付，或者系统返回的错误");

						}
					}
					break;
				default:
					break;
			}
		}
	};

}
