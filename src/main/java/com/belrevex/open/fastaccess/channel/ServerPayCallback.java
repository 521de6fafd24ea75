/*
 * Listener stored by AbstractChannelInterfaceImpl.setServerPayCallback; callback receives a params
 * string.
 */
package com.belrevex.open.fastaccess.channel;

public interface ServerPayCallback {
	void callback(String params);
}
