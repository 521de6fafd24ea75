package com.belrevex.open.fastaccess.channel;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Base of a channel implementation: keeps the package info, the init config reply, the game's pay
 * callback, the last login and the server pay callback. The lifecycle hooks do nothing here.
 */
public abstract class AbstractChannelInterfaceImpl implements ChannelInterface {
	/** The last successful login, set by the account SDK. */
	public static UserLoginResponse userLoginResponse;

	protected BuildPackageInfo buildPackageInfo;
	/** The init config reply, when one was handed in; null otherwise. */
	protected String initConfigResponse;
	protected PayCallback payCallback;
	private ServerPayCallback serverPayCallback;

	public AbstractChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
		this.buildPackageInfo = buildPackageInfo;
	}

	public void setServerPayCallback(ServerPayCallback serverPayCallback) {
		this.serverPayCallback = serverPayCallback;
	}

	public ServerPayCallback getServerPayCallback() {
		return serverPayCallback;
	}

	/**
	 * "uid|channelId|userId|||extInfo": the logged-in uid (or "null"), the channel id, the user id the
	 * game gave (or "null"), then the game's extInfo. The channel sends it as it is (isEncoded false).
	 */
	protected String getCallBackInfo(String userId, boolean isEncoded, String extInfo) {
		String uid = userLoginResponse == null ? null : userLoginResponse.getUid() + "";
		return uid + "|" + buildPackageInfo.getChannelInfo().getId() + "|" + userId + "|||" + extInfo;
	}

	protected boolean openCustomerService() {
		return hasCustomerService();
	}

	@Override
	public void setUserExtData(Context context, Map<String, String> userExtData) {
		setUserExtData0(context, userExtData);
	}

	protected abstract void setUserExtData0(Context context, Map<String, String> userExtData);

	@Override
	public void onPause(Context context) {
	}

	@Override
	public void onResume(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
	}

	@Override
	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
	}
}
