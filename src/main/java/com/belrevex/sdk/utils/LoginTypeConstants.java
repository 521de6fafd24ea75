package com.belrevex.sdk.utils;

/**
 * Login types: 0 an SDK account (name or phone with password), -2 a device (guest, udid) account.
 */
public class LoginTypeConstants {
	public static final int BELREVEX = 0;
	public static final int DEVICE = -2;

	public static boolean isBelrevexLogin(int loginType) {
		return loginType == BELREVEX || loginType == DEVICE;
	}

	/** A guest account must be bound to become a full account. */
	public static boolean isNeedBind(int loginType) {
		return loginType == DEVICE;
	}
}
