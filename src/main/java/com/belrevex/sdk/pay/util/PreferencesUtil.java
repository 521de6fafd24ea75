package com.belrevex.sdk.pay.util;
// SKELETON: to be written
import android.content.Context;
public class PreferencesUtil {
	public PreferencesUtil(Context context) { }
	public char getLastPayType() { throw new UnsupportedOperationException(); }
	public void savePayType(char type) { throw new UnsupportedOperationException(); }
}
