/*
 * Billing stand-in for Alipay's PayTask: it charges nothing and answers unpaid (6001, user
 * cancelled) unless test code sets the public static field resultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	/** The status every pay() answers; only test code changes it (e.g. to "9000"). */
	public static String resultStatus = "6001";

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** Answers in Alipay's form: resultStatus={…};memo={…};result={…}. */
	public String pay(String orderInfo) {
		String status = resultStatus;
		String memo;
		String result = "";
		switch (status) {
			case "9000":
				memo = "支付成功";
				result = orderInfo + "&success=\"true\"";
				break;
			case "8000":
				memo = "正在处理中";
				break;
			case "6001":
				memo = "用户取消";
				break;
			default:
				memo = "支付失败";
				break;
		}
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}

	public String getVersion() {
		return "15.0.0-stub";
	}
}
