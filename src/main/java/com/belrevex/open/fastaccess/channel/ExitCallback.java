/*
 * Listener passed to ChannelInterface.exit; onCustomExit receives a message string.
 */
package com.belrevex.open.fastaccess.channel;

public interface ExitCallback {
	void onCustomExit(String msg);
}
