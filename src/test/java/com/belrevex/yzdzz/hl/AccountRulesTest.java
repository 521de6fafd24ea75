/*
 * Checks the input rules the account screens rest on: account and password formats, phone numbers
 * and the phone-registration pre-check, a pay-check callback that must answer only once, and how a
 * login response exposes and masks the identity card. Most checks go through toast, which asserts
 * the boolean a checker returns and captures any toast it raised, so a single assertion covers
 * both the verdict and the message. Each test uses the example game that ExampleGame opens fresh
 * and calls the SDK's static helpers directly.
 */
package com.belrevex.yzdzz.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.fragment.SdkRegistPhoneFragment;
import com.belrevex.sdk.model.BelrevexUserLoginResponse;
import com.belrevex.sdk.utils.AccountManager;
import com.belrevex.sdk.utils.BelrevexCheckUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The rules the account jobs rest on. */
public class AccountRulesTest extends ExampleGame {
	/** The toast a check showed, or null when it showed none; the check must answer expected. */
	static String toast(boolean expected, BooleanSupplier check) {
		// Toasts are counted before and after the check so that a toast left over from an earlier
		// call is not taken as this check's toast; if the count did not grow, the result is null.
		int shown = ShadowToast.shownToastCount();
		assertEquals(expected, check.getAsBoolean());
		return ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null;
	}

	@Test
	public void accountAndPasswordRules() {
		String badAccount = game.getString(R.string.hl_ilegal_account_msg);
		// Each value must be refused with the account message: five characters, a leading digit, a
		// space, 21 characters, and null, which must give false rather than throw.
		for (String account : new String[] {"abc12", "1abcdef", "abc def", "a2345678901234567890x", null}) {
			// The account is passed as the assertion message, so a failure names the input that
			// broke.
			assertEquals(account, badAccount, toast(false, () -> BelrevexCheckUtil.checkAccountAndToast(game, account)));
		}
		// An underscore is accepted and six characters are enough; a passing check raises no
		// toast.
		assertNull(toast(true, () -> BelrevexCheckUtil.checkAccountAndToast(game, "abc_12")));
		String badPassword = game.getString(R.string.hl_ilegal_password_msg);
		// Refused passwords: five characters, an inner space, 21 digits, and null.
		for (String password : new String[] {"12345", "123 456", "123456789012345678901", null}) {
			assertEquals(password, badPassword, toast(false, () -> BelrevexCheckUtil.checkPasswordAndToast(game, password)));
		}
		// Six symbol characters pass, so symbols are allowed in passwords.
		assertNull(toast(true, () -> BelrevexCheckUtil.checkPasswordAndToast(game, "!@#$%^")));
	}

	@Test
	public void phoneRulesAndRegisterPreCheck() {
		// An 11-digit number starting with 1 passes; ten digits, a leading 2, a trailing letter or
		// null all fail.
		assertTrue(Util.checkPhone("13800000000"));
		for (String phone : new String[] {"1380000000", "23800000000", "1380000000a", null}) {
			assertFalse(phone, Util.checkPhone(phone));
		}
		// The phone is checked first: a short number is reported even though the password and code
		// are valid.
		assertEquals("请输入正确的手机号码！", toast(false, () -> SdkRegistPhoneFragment.preCheck(game, "1380000", "secret1", "1234")));
		assertEquals("验证码输入有误！", toast(false, () -> SdkRegistPhoneFragment.preCheck(game, "13800000000", "secret1", "12345")));
		// The code is checked before the password: with a null code and the bad password "x", only
		// the code message appears.
		assertEquals("验证码输入有误！", toast(false, () -> SdkRegistPhoneFragment.preCheck(game, "13800000000", "x", null)));
		assertEquals(game.getString(R.string.hl_ilegal_password_msg),
				toast(false, () -> SdkRegistPhoneFragment.preCheck(game, "13800000000", "x", "1234")));
		assertNull(toast(true, () -> SdkRegistPhoneFragment.preCheck(game, "13800000000", "secret1", "1234")));
	}

	@Test
	public void aPayCheckCallbackFiresOnce() {
		final List<String> results = new ArrayList<String>();
		HLAccountSDK.StartPayCallback callback = new HLAccountSDK.StartPayCallback() {
			public void onSuccess() {
				results.add("success");
			}

			public void onFail(String errorMessage) {
				results.add(errorMessage);
			}
		};
		HLAccountSDK.instance.response = new BelrevexUserLoginResponse();
		HLAccountSDK.instance.channelInfo.setShowRealNameAuthBeforePay(1);
		AccountManager.saveLogin(1, null, 0, null);
		// With real-name auth before pay switched on, beforePay opens a screen whose "code" extra
		// is 3.
		HLAccountSDK.beforePay(game, callback);
		assertEquals(3, shadowOf(game).getNextStartedActivity().getIntExtra("code", -1));
		HLAccountSDK.onPayCheckFinish(game, 3);
		// A second finish with the same code must not fire the callback again; results holds
		// exactly one "success".
		HLAccountSDK.onPayCheckFinish(game, 3);
		assertEquals(List.of("success"), results);
	}

	@Test
	public void identityCardAndRealNameAuth() {
		BelrevexUserLoginResponse response = new BelrevexUserLoginResponse();
		assertFalse(response.isRealNameAuth());
		response.setExtendInfo(new HashMap<String, Object>());
		response.getExtendInfo().put("identityCard", "110101199001011236");
		// The card in extendInfo is not exposed until isRealNameAuth has run.
		assertNull(response.getIdentityCard()); // filled by isRealNameAuth only
		assertFalse(response.isRealNameAuth()); // no realName
		// The 18-character card comes back with the first three and last four characters kept and
		// exactly four stars between them.
		assertEquals("110****1236", response.getIdentityCard());
		response.onRealNameAuthSuccess("张三", "1234");
		assertTrue(response.isRealNameAuth());
		// After onRealNameAuthSuccess, the new card "1234" is returned as given and the response
		// counts as authenticated.
		assertEquals("1234", response.getIdentityCard());
	}
}
