package com.belrevex.sdk.utils;
// SKELETON: to be written
import android.content.Context;
public class AccountManager {
	public static void init(Context context) { throw new UnsupportedOperationException(); }
	public static int getLoginType() { throw new UnsupportedOperationException(); }
	public static void clearLoginType() { throw new UnsupportedOperationException(); }
	public static void removeGuestRecoveryAndStoreNew(long uid, String account, String password, int loginType) { throw new UnsupportedOperationException(); }
	public static class AccountInfo {
		public AccountInfo(String account, String password) { }
	}
}
