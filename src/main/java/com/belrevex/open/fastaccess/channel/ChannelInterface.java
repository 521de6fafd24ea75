/*
 * Contract a game calls on a channel: two init variants that register callbacks, login and two pay
 * variants, feature checks beside their matching actions, and Activity lifecycle forwards.
 */
package com.belrevex.open.fastaccess.channel;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * What a game calls on a channel. BELREVEXChannelInterfaceImpl is the implementation.
 */
public interface ChannelInterface {

	/**
	 * This variant also registers a LoginCallback; the other init variant takes only the init and
	 * pay callbacks.
	 */
	void applicationInit(Context context, InitCallback initCallback, LoginCallback loginCallback, PayCallback payCallback);

	void applicationInit(Context context, InitCallback initCallback, PayCallback payCallback);

	void login(Context context, Object customParam);

	void pay(Context context, String itemName, Integer price, String extInfo);

	/**
	 * Same as the other pay, with the game's own userId added.
	 */
	void pay(Context context, String userId, String itemName, Integer price, String extInfo);

	boolean hasAccountManage();

	void accountManage(Context context, Object customParam);

	boolean hasCommunity();

	/**
	 * AbstractChannelInterfaceImpl.openCustomerService returns this value.
	 */
	boolean hasCustomerService();

	void community(Context context, Object customParam);

	void setUserExtData(Context context, Map<String, String> userExtData);

	void logout(Context context, Object customParam);

	void exit(Context context, Object customParam, ExitCallback exitCallback);

	void switchAccount(Context context);

	/**
	 * AbstractChannelInterfaceImpl leaves this and the other lifecycle forwards empty, so a
	 * channel overrides only those it needs.
	 */
	void onPause(Context context);

	void onResume(Context context);

	void onDestroy(Context context);

	void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

	void setBindPhoneCallback(BindPhoneCallback bindPhoneCallback);
}
