package com.belrevex.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.ReturnValue;

public class Util {
	/**
	 * The id of a resource of the app's package by its name, or 0 when there is none.
	 */
	public static int getResID(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static void setRequestedOrientation(Activity activity, boolean isLandscape) {
		activity.setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	}

	/**
	 * Whether a reply came with a body at all (a failed request gives null).
	 */
	public static boolean checkHttpResponse(String msg) {
		return !TextUtils.isEmpty(msg);
	}

	/**
	 * Whether a JSON reply's code is SUCCESS; a reply that is not JSON is no success.
	 */
	public static boolean isSuccess(String msg) {
		try {
			return ReturnValue.SUCCESS.equals(JSON.parseObject(msg).getString("code"));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * What to show for a failed reply: its desc, else its code.
	 */
	public static String createFailInfo(JSONObject returnValue) {
		String desc = returnValue.getString("desc");
		return TextUtils.isEmpty(desc) ? "请求失败，code=" + returnValue.getString("code") : desc;
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean checkPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * The keyboard's done (or enter) key on textView presses button.
	 */
	public static void processKeyDone(TextView textView, final View button) {
		textView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
					button.performClick();
					return true;
				}
				return false;
			}
		});
	}
}
