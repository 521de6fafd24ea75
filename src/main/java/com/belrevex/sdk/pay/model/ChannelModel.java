package com.belrevex.sdk.pay.model;
// SKELETON: to be written
import android.app.Activity;
public class ChannelModel {
	public char getType() { throw new UnsupportedOperationException(); }
	public String getName() { throw new UnsupportedOperationException(); }
	public int getrID() { throw new UnsupportedOperationException(); }
	public void doPay(Activity activity) { throw new UnsupportedOperationException(); }
}
