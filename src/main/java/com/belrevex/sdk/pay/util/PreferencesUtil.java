package com.belrevex.sdk.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the type of the pay channel used last, so the pay screen can preselect it.
 */
public class PreferencesUtil {
	private static final String KEY_PAY_TYPE = "lastPayType";
	private SharedPreferences preferences;

	public PreferencesUtil(Context context) {
		preferences = context.getSharedPreferences("hl_pay", Context.MODE_PRIVATE);
	}

	/**
	 * Returns 0 when no payment has succeeded yet.
	 */
	public char getLastPayType() {
		return (char) preferences.getInt(KEY_PAY_TYPE, 0);
	}

	public void savePayType(char type) {
		preferences.edit().putInt(KEY_PAY_TYPE, type).apply();
	}
}
