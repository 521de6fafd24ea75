package com.belrevex.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.account.R;

/**
 * After a register or bind: shows the new account and password (hl_sdk_regist_success) and keeps
 * them with AccountManager.
 */
public class SaveAccountInfoUtil {
	/** Shows the prompt over the game, for when the SDK screen has closed. */
	public static void alertAndSave(String account, String password) {
		alertAndSave(HLAccountSDK.getGameActivity(), account, password);
	}

	public static void alertAndSave(Activity activity, String account, String password) {
		AccountManager.saveAccount(new AccountManager.AccountInfo(account, password));
		View view = LayoutInflater.from(activity).inflate(R.layout.hl_sdk_regist_success, null);
		((TextView) view.findViewById(R.id.hl_TextView_Account)).setText("帐号：" + account);
		TextView pwdView = (TextView) view.findViewById(R.id.hl_pwd);
		pwdView.setText("密码：" + password);
		// A bind without a password (the account had one) shows the account only.
		pwdView.setVisibility(TextUtils.isEmpty(password) ? View.GONE : View.VISIBLE);
		new AlertDialog.Builder(activity).setTitle("请牢记您的帐号信息").setView(view)
				.setPositiveButton("确定", null).show();
	}
}
