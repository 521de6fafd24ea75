package com.belrevex.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Keeps in SharedPreferences the current login type, the saved accounts (newest last) and the
 * guest recovery entries (uid to recovery code).
 */
public class AccountManager {
	/** The login type when nobody is logged in. */
	public static final int NO_LOGIN = -1;
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("belrevex_account", Context.MODE_PRIVATE);
	}

	public static int getLoginType() {
		return preferences.getInt("loginType", NO_LOGIN);
	}

	public static void clearLoginType() {
		preferences.edit().remove("loginType").apply();
	}

	/**
	 * Keeps a login: its type, its account when it has one, and a new guest's recovery code.
	 */
	public static void saveLogin(long uid, AccountInfo accountInfo, int loginType, String recoveryCode) {
		if (accountInfo != null) {
			saveAccount(accountInfo);
		}
		if (recoveryCode != null) {
			JSONObject guests = getGuests();
			guests.put(uid + "", recoveryCode);
			preferences.edit().putString("guests", guests.toJSONString()).apply();
		}
		preferences.edit().putInt("loginType", loginType).apply();
	}

	/**
	 * Saves the account as the newest one; an older entry of the same account is replaced.
	 */
	public static void saveAccount(AccountInfo accountInfo) {
		JSONArray accounts = getAccounts();
		for (int i = accounts.size() - 1; i >= 0; i--) {
			if (accountInfo.account.equals(accounts.getJSONObject(i).getString("account"))) {
				accounts.remove(i);
			}
		}
		JSONObject entry = new JSONObject();
		entry.put("account", accountInfo.account);
		entry.put("password", accountInfo.password);
		accounts.add(entry);
		preferences.edit().putString("accounts", accounts.toJSONString()).apply();
	}

	/** The account saved last, or null. */
	public static AccountInfo getLastAccount() {
		JSONArray accounts = getAccounts();
		if (accounts.isEmpty()) {
			return null;
		}
		JSONObject last = accounts.getJSONObject(accounts.size() - 1);
		return new AccountInfo(last.getString("account"), last.getString("password"));
	}

	/**
	 * A bound guest: its recovery entry goes, the account it became is saved, and the login type
	 * becomes loginType.
	 */
	public static void removeGuestRecoveryAndStoreNew(long uid, String account, String password, int loginType) {
		JSONObject guests = getGuests();
		guests.remove(uid + "");
		preferences.edit().putString("guests", guests.toJSONString()).apply();
		saveLogin(uid, new AccountInfo(account, password), loginType, null);
	}

	private static JSONArray getAccounts() {
		return JSON.parseArray(preferences.getString("accounts", "[]"));
	}

	private static JSONObject getGuests() {
		return JSON.parseObject(preferences.getString("guests", "{}"));
	}

	public static class AccountInfo {
		public final String account;
		public final String password;

		public AccountInfo(String account, String password) {
			this.account = account;
			this.password = password;
		}
	}
}
