package com.belrevex.sdk.pay.channel;

import android.app.Activity;

import com.belrevex.sdk.pay.HLPaySDK;

/**
 * One pay channel: process starts a payment for the item HLPaySDK holds.
 */
public abstract class AbstractChannelPay {

	public abstract void process(Activity activity);

	/**
	 * The address the channel's provider notifies when the order is paid.
	 */
	protected String getNotifyUrl(String channel) {
		return HLPaySDK.instance.buildPackageInfo.getChargeOpenApiUrl() + "/notify/" + channel + ".hl";
	}
}
