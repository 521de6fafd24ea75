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
		int shown = ShadowToast.shownToastCount();
		assertEquals(expected, check.getAsBoolean());
		return ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null;
	}

	@Test
	public void accountAndPasswordRules() {
		String badAccount = game.getString(R.string.hl_ilegal_account_msg);
		for (String account : new String[] {"abc12", "1abcdef", "abc def", "abc-def", "a2345678901234567890x", null}) {
			assertEquals(account, badAccount, toast(false, () -> BelrevexCheckUtil.checkAccountAndToast(game, account)));
		}
		assertNull(toast(true, () -> BelrevexCheckUtil.checkAccountAndToast(game, "abc_12")));
		assertNull(toast(true, () -> BelrevexCheckUtil.checkAccountAndToast(game, "Z2345678901234567890")));
		String badPassword = game.getString(R.string.hl_ilegal_password_msg);
		for (String password : new String[] {"12345", "123 456", "密码123456", "123456789012345678901", null}) {
			assertEquals(password, badPassword, toast(false, () -> BelrevexCheckUtil.checkPasswordAndToast(game, password)));
		}
		assertNull(toast(true, () -> BelrevexCheckUtil.checkPasswordAndToast(game, "!@#$%^")));
		assertNull(toast(true, () -> BelrevexCheckUtil.checkPasswordAndToast(game, "12345678901234567890")));
	}

	@Test
	public void phoneRulesAndRegisterPreCheck() {
		assertTrue(Util.checkPhone("13800000000"));
		for (String phone : new String[] {"1380000000", "138000000001", "23800000000", "1380000000a", null}) {
			assertFalse(phone, Util.checkPhone(phone));
		}
		assertEquals("请输入正确的手机号码！", toast(false, () -> SdkRegistPhoneFragment.preCheck(game, "1380000", "secret1", "1234")));
		assertEquals("验证码输入有误！", toast(false, () -> SdkRegistPhoneFragment.preCheck(game, "13800000000", "secret1", "12345")));
		assertEquals("验证码输入有误！", toast(false, () -> SdkRegistPhoneFragment.preCheck(game, "13800000000", "x", null)));
		assertEquals(game.getString(R.string.hl_ilegal_password_msg),
				toast(false, () -> SdkRegistPhoneFragment.preCheck(game, "13800000000", "x", "1234")));
		assertNull(toast(true, () -> SdkRegistPhoneFragment.preCheck(game, "13800000000", "secret1", "1234")));
		assertNull(toast(true, () -> SdkRegistPhoneFragment.preCheck(game, "13800000000", "secret1", "123456")));
	}

	int nextScreen() {
		return shadowOf(game).getNextStartedActivity().getIntExtra("code", -1);
	}

	@Test
	public void payCheckBranches() {
		final List<String> results = new ArrayList<String>();
		HLAccountSDK.StartPayCallback callback = new HLAccountSDK.StartPayCallback() {
			public void onSuccess() {
				results.add("success");
			}

			public void onFail(String errorMessage) {
				results.add(errorMessage);
			}
		};
		HLAccountSDK sdk = HLAccountSDK.instance;
		sdk.response = new BelrevexUserLoginResponse();
		sdk.channelInfo.setShowUpgradeAccountBeforePay(1);
		sdk.channelInfo.setShowRealNameAuthBeforePay(2);
		AccountManager.saveLogin(1, null, -2, null);
		// a guest closes the upgrade screen unbound
		HLAccountSDK.beforePay(game, callback);
		assertEquals(2, nextScreen());
		HLAccountSDK.onPayCheckFinish(game, 2);
		// it binds: the real-name screen follows and the callback waits for it
		HLAccountSDK.beforePay(game, callback);
		assertEquals(2, nextScreen());
		AccountManager.saveLogin(1, null, 0, null);
		HLAccountSDK.onPayCheckFinish(game, 2);
		assertEquals(3, nextScreen());
		assertEquals(1, results.size());
		// closed unauthenticated under setting 2; a second finish has no callback left
		HLAccountSDK.onPayCheckFinish(game, 3);
		HLAccountSDK.onPayCheckFinish(game, 3);
		// setting 1 lets the pay go on unauthenticated
		sdk.channelInfo.setShowRealNameAuthBeforePay(1);
		HLAccountSDK.beforePay(game, callback);
		assertEquals(3, nextScreen());
		HLAccountSDK.onPayCheckFinish(game, 3);
		// authenticated: no screen under setting 2
		sdk.response.onRealNameAuthSuccess("张三", "110101199001011236");
		sdk.channelInfo.setShowRealNameAuthBeforePay(2);
		HLAccountSDK.beforePay(game, callback);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(List.of("只有升级为正式帐号才可以支付", "实名认证的帐号才可以支付", "success", "success"), results);
	}

	@Test
	public void identityCardAndRealNameAuth() {
		BelrevexUserLoginResponse response = new BelrevexUserLoginResponse();
		assertFalse(response.isRealNameAuth());
		response.setExtendInfo(new HashMap<String, Object>());
		response.getExtendInfo().put("identityCard", "110101199001011236");
		assertNull(response.getIdentityCard()); // filled by isRealNameAuth only
		assertFalse(response.isRealNameAuth()); // no realName
		assertEquals("110****1236", response.getIdentityCard());
		response.onRealNameAuthSuccess("张三", "1234");
		assertTrue(response.isRealNameAuth());
		assertEquals("1234", response.getIdentityCard());
	}
}
