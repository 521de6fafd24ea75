package com.belrevex.sdk.pay.channel;
// SKELETON: to be written
import android.app.Activity;
public abstract class AbstractChannelPay {
	public abstract void process(Activity activity);
	protected String getNotifyUrl(String channel) { throw new UnsupportedOperationException(); }
}
