/*
 * Single-method listener passed to ChannelInterface.setBindPhoneCallback, told through
 * onBindSuccess.
 */
package com.belrevex.open.fastaccess.channel;

public interface BindPhoneCallback {
	void onBindSuccess();
}
