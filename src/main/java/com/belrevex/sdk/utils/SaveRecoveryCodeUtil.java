/*
 * Builds the alert a new guest sees after login, filling the layout with the uid and with the
 * recovery code taken from the login response's extendInfo. It hooks the alert's dismissal so the
 * server-driven bind-phone screen can follow. The builder only creates the alert, so the listener
 * is in place before show is called.
 */
package com.belrevex.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.account.R;
import com.belrevex.sdk.activity.BaseContentActivity;
import com.belrevex.sdk.model.BelrevexUserLoginResponse;

/**
 * Shows a new guest account's id and recovery code (hl_sdk_recovery_code).
 */
public class SaveRecoveryCodeUtil {
	/**
	 * When the init config asks for it, the bind-phone screen follows once the alert is closed.
	 */
	public static void alertRecoveryCode(final Activity activity, BelrevexUserLoginResponse response) {
		View view = LayoutInflater.from(activity).inflate(R.layout.hl_sdk_recovery_code, null);
		((TextView) view.findViewById(R.id.hl_recovery_id)).setText("游客ID：" + response.getUid());
		((TextView) view.findViewById(R.id.hl_recovery_code)).setText("恢复码：" + response.getExtendInfo().get("recoveryCode"));
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("请牢记游客帐号的恢复码").setView(view)
				.setPositiveButton("确定", null).create();
		// Dismissal covers the OK button and any other way the alert closes, so the check runs
		// however the player leaves it.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// Boolean.TRUE.equals treats a null flag like false.
				if (Boolean.TRUE.equals(HLAccountSDK.instance.channelInfo.getAutoShowBindPhoneFromServer())) {
					BaseContentActivity.start(activity, 2);
				}
			}
		});
		dialog.show();
	}
}
