package com.belrevex.sdk.utils;
// SKELETON: to be written
public class LoginTypeConstants {
	public static boolean isBelrevexLogin(int loginType) { throw new UnsupportedOperationException(); }
	public static boolean isNeedBind(int loginType) { throw new UnsupportedOperationException(); }
}
