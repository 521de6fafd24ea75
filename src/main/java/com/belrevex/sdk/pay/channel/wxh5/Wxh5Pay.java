package com.belrevex.sdk.pay.channel.wxh5;
// SKELETON: to be written
import android.app.Activity;
import com.belrevex.sdk.pay.channel.AbstractChannelPay;
public class Wxh5Pay extends AbstractChannelPay {
	public static boolean isServerCallback;
	public void process(Activity activity) { throw new UnsupportedOperationException(); }
	public static void processServerCallback() { throw new UnsupportedOperationException(); }
}
