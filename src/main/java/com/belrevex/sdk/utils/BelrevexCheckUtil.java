package com.belrevex.sdk.utils;

import android.app.Activity;
import android.widget.Toast;

import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.account.R;

/**
 * The rules for a new account name and a password; a value that breaks them is named in a toast.
 */
public class BelrevexCheckUtil {
	/**
	 * 6 to 20 characters of hl_register_name_digits (letters, digits, underscore), starting with a
	 * letter, so that a name is never taken for a phone number.
	 */
	public static boolean checkAccountAndToast(Activity activity, String account) {
		String digits = activity.getString(R.string.hl_register_name_digits);
		boolean valid = account != null && account.length() >= 6 && account.length() <= 20
				&& Character.isLetter(account.charAt(0));
		for (int i = 0; valid && i < account.length(); i++) {
			valid = digits.indexOf(account.charAt(i)) >= 0;
		}
		if (!valid) {
			BelrevexToast.makeText(activity, activity.getString(R.string.hl_ilegal_account_msg), Toast.LENGTH_SHORT).show();
		}
		return valid;
	}

	/**
	 * 6 to 20 visible ASCII characters (letters, digits and symbols; no space).
	 */
	public static boolean checkPasswordAndToast(Activity activity, String password) {
		boolean valid = password != null && password.matches("[\\x21-\\x7e]{6,20}");
		if (!valid) {
			BelrevexToast.makeText(activity, activity.getString(R.string.hl_ilegal_password_msg), Toast.LENGTH_SHORT).show();
		}
		return valid;
	}
}
