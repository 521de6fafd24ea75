/*
 * Shows the real-name form and sends it to /login/realNameAuth.hl on the access open API. An
 * account the login response already marks as authenticated gets the fields filled, locked, and
 * the submit button hidden. Otherwise submit posts the uid, accessToken, name and card. On success
 * the shared login response is updated through onRealNameAuthSuccess, so other screens see the
 * account as authenticated, and this fragment removes itself.
 */
package com.belrevex.sdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.account.R;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.model.BelrevexUserLoginResponse;
import com.belrevex.sdk.utils.UISwitchUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证: name and identity card go to the server; an account that passed shows them (the card
 * masked) instead.
 */
public class SdkRealNameAuthFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Activity activity = getActivity();
		View baseView = inflater.inflate(R.layout.hl_sdk_real_name_auth, container, false);
		TitleFragment.setValues(activity, baseView, "实名认证");
		final TextView nameView = (TextView) baseView.findViewById(R.id.hl_real_name);
		final TextView cardView = (TextView) baseView.findViewById(R.id.hl_identity_card);
		Button hl_Submit = (Button) baseView.findViewById(R.id.hl_Submit);
		UISwitchUtil.switchBtn(hl_Submit);
		// This is the object HLAccountSDK.instance holds, so the update on success is visible
		// wherever the response is read.
		final BelrevexUserLoginResponse response = HLAccountSDK.instance.response;
		if (response.isRealNameAuth()) {
			// The name is read from extendInfo's "realName" entry and the card from
			// getIdentityCard. Disabling both views and hiding submit leaves no way to send the
			// form again.
			nameView.setText((String) response.getExtendInfo().get("realName"));
			cardView.setText(response.getIdentityCard());
			nameView.setEnabled(false);
			cardView.setEnabled(false);
			hl_Submit.setVisibility(View.GONE);
		}
		hl_Submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both inputs are trimmed, so a field holding only spaces counts as empty and
				// shows the toast without any request.
				final String realName = nameView.getText().toString().trim();
				final String identityCard = cardView.getText().toString().trim();
				if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(identityCard)) {
					BelrevexToast.makeText(activity, "请输入姓名和身份证号码", Toast.LENGTH_SHORT).show();
					return;
				}
				Map<String, String> params = new HashMap<String, String>();
				// Concatenating with "" turns the uid into the String the parameter map needs.
				params.put("uid", response.getUid() + "");
				params.put("accessToken", response.getAccessToken());
				params.put("realName", realName);
				params.put("identityCard", identityCard);
				new HttpTask(activity, new AsyncHttpResponse() {
					@Override
					public void getMsg(int status, String msg) {
						// There are three outcomes. A transport status other than 1, or a reply
						// Util.checkHttpResponse rejects, gives the generic toast; a status of 1
						// with a rejected reply still reads "status=1". A reply Util.isSuccess
						// accepts counts as success. Anything else shows the server's own failure
						// text built by Util.createFailInfo.
						if (1 != status || !Util.checkHttpResponse(msg)) {
							BelrevexToast.makeText(activity, "请求失败，status=" + status, Toast.LENGTH_LONG).show();
						} else if (Util.isSuccess(msg)) {
							// The trimmed values that were sent are stored, not the fields read
							// again.
							response.onRealNameAuthSuccess(realName, identityCard);
							BelrevexToast.makeText(activity, "实名认证成功", Toast.LENGTH_LONG).show();
							removeFragment();
						} else {
							BelrevexToast.makeText(activity, Util.createFailInfo(JSON.parseObject(msg)), Toast.LENGTH_LONG).show();
						}
					}
				}).setUrl(HLAccountSDK.instance.buildPackageInfo.getAccessOpenApiUrl() + "/login/realNameAuth.hl")
						.setParams(params).executeOnHttpTaskExecutor();
			}
		});
		Util.processKeyDone(cardView, hl_Submit);
		return baseView;
	}
}
