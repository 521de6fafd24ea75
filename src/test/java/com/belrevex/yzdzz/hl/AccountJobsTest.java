/*
 * Drives each account flow end to end the way a player would, by pressing the example game's
 * buttons and typing into and clicking views of the SDK screens it opens. It then waits for the
 * game's callback log, the server's records or a toast to show the outcome. The before-each step
 * clears the stored udid and resets the server's flags, so each test switches on only the flags it
 * needs. Helpers return the values later steps use, such as a guest's uid or a sent verification
 * code.
 */
package com.belrevex.yzdzz.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.activity.BaseContentActivity;
import com.belrevex.sdk.pay.activity.PayActivity;
import com.belrevex.sdk.utils.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The account jobs, each run from the example game against the stand-in server. */
public class AccountJobsTest extends ExampleGame {
	private static int accounts;

	/** A new device (udid) for each test, so each gets its own guest account. */
	@Before
	public void newDevice() throws Exception {
		// udid is private and static, so it is cleared by reflection.
		java.lang.reflect.Field udid = AccessHttpService.class.getDeclaredField("udid");
		udid.setAccessible(true);
		udid.set(null, null);
		// All these flags go back to off here; tests that want a real-name, upgrade or bind-phone
		// screen switch them on first.
		for (String flag : new String[] {"showRealNameAuthAfterLogin", "showUpgradeAccountBeforePay", "showRealNameAuthBeforePay"}) {
			server.settings.setProperty(flag, "0");
		}
		server.settings.setProperty("autoShowBindPhone", "false");
	}

	/** An account made on the server directly: its name; the password is "secret1". */
	static String newAccount() {
		// The nanoTime part varies between runs and the counter between calls in one run, so
		// player123456 with counter 0 gives player1234560; the name starts with a letter and stays
		// within 20 characters.
		String name = "player" + System.nanoTime() % 1000000 + accounts++;
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", name);
		params.put("password", "secret1");
		params.put("productId", "10001");
		// Registration goes straight to the server by GET, skipping the SDK's register screen, and
		// any answer without SUCCESS fails the test at once.
		assertTrue(AccessHttpService.doGet(base() + "/access/login/register.hl", params, null).contains("SUCCESS"));
		return name;
	}

	/** The SDK screen the game (or from) opened last. */
	static BaseContentActivity screen(Activity from) {
		// Peeking only looks, leaving the intent in place for started.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return started(from, BaseContentActivity.class);
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling runs what the click posted to the main looper before the test reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in by account and password through the login screen, which the game opens. */
	BaseContentActivity login(String account, String password) {
		// Returns as soon as the login button is clicked; callers wait for the toast or log line
		// that the outcome produces.
		press("login");
		BaseContentActivity login = screen(game);
		type(login, R.id.hl_login_edit_account, account);
		type(login, R.id.hl_login_edit_pwd, password);
		click(login, R.id.hl_Login);
		return login;
	}

	static String text(Object from, int id) {
		View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((AlertDialog) from).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** The new device's guest login from the login screen; closes the recovery-code alert. Gives the uid. */
	String guestLogin() {
		press("login");
		return guestLogin(screen(game));
	}

	String guestLogin(BaseContentActivity loginScreen) {
		// Splitting on the marker gives one more part per earlier success, so a rise in the count
		// shows a new login: one success gives two parts, the next gives three.
		int logins = log().split("onLoginSuccess").length;
		click(loginScreen, R.id.hl_trialLogin);
		waitUntil(() -> log().split("onLoginSuccess").length > logins);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The recovery code must be exactly eight digits after its label.
		assertTrue(text(alert, R.id.hl_recovery_code).matches("恢复码：\\d{8}"));
		// Dismissing fires the alert's dismiss listener, and the idle lets whatever it starts be
		// queued before the test goes on.
		alert.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		return text(alert, R.id.hl_recovery_id).replace("游客ID：", "");
	}

	/** The code the verification-code button of screen had sent to phone. */
	String sendCode(Activity screen, String phone) {
		click(screen, R.id.hl_yzm_btn);
		// The code is read from what the server recorded for that phone once the send request has
		// reached it.
		waitUntil(() -> server.lastCode(phone) != null);
		return server.lastCode(phone);
	}

	void pressPayAndExpect(Class<?> started) {
		press("pay");
		waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		// Only peeks, so the started intent is still there for screen or nextStarted to read.
		assertEquals(started.getName(), shadowOf(game).peekNextStartedActivity().getComponent().getClassName());
	}

	String nextStarted() {
		// getNextStartedActivity removes the intent it returns, so a later null check sees only
		// activities started after it.
		return shadowOf(game).getNextStartedActivity().getComponent().getClassName();
	}

	String guests() {
		// The raw JSON of the guest map, or an empty string when no guest was saved.
		return game.getSharedPreferences("belrevex_account", 0).getString("guests", "");
	}

	@Test
	public void job1LoginByAccountAndPassword() {
		String name = newAccount();
		BaseContentActivity login = login(name, "wrong1");
		// A wrong password leaves the login screen open with a toast; no login failure is reported
		// to the game.
		waitUntil(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals("1", HLAccountSDK.instance.channelInfo.getNodeId()); // the init config was applied
		type(login, R.id.hl_login_edit_pwd, "secret1");
		click(login, R.id.hl_Login);
		waitUntil(() -> log().contains("onLoginSuccess: uid="));
		assertTrue(login.isFinishing());
		assertTrue(HLAccountSDK.isLogined());
		assertFalse(log().contains("onLoginFailed"));
	}

	@Test
	public void job2GuestLoginShowsRecoveryCodeThenBindPhone() {
		server.settings.setProperty("autoShowBindPhone", "true");
		String uid = guestLogin();
		assertTrue(log().contains("onLoginSuccess: uid=" + uid));
		// -2 is LoginTypeConstants.DEVICE, the guest login type.
		assertEquals(-2, AccountManager.getLoginType());
		assertTrue(guests().contains(uid));
		BaseContentActivity bind = screen(game);
		// Because autoShowBindPhone is on, closing the recovery alert opened the screen with code
		// 2 and the phone-binding title.
		assertEquals(2, bind.getIntent().getIntExtra("code", -1));
		assertEquals("手机号绑定", text(bind, R.id.hl_sdk_title));
	}

	@Test
	public void job3RegisterByName() {
		press("login");
		BaseContentActivity screen = screen(game);
		click(screen, R.id.hl_regist_name);
		// Three characters break the length rule, and the spaces in the next password fall outside
		// the visible ASCII range; each mistake gives its own toast.
		type(screen, R.id.hl_login_edit_account, "ab1");
		type(screen, R.id.hl_login_edit_pwd, "secret1");
		click(screen, R.id.hl_Submit);
		assertEquals(screen.getString(R.string.hl_ilegal_account_msg), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.hl_login_edit_account, "newname3");
		type(screen, R.id.hl_login_edit_pwd, "12 34 56");
		click(screen, R.id.hl_Submit);
		assertEquals(screen.getString(R.string.hl_ilegal_password_msg), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.hl_login_edit_pwd, "secret3");
		click(screen, R.id.hl_Submit);
		waitUntil(() -> log().contains("onLoginSuccess"));
		assertEquals("帐号：newname3", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.hl_TextView_Account));
		assertEquals("newname3", AccountManager.getLastAccount().account);
	}

	@Test
	public void job4RegisterByPhone() {
		press("login");
		BaseContentActivity screen = screen(game);
		click(screen, R.id.hl_regist_phone);
		// A seven-digit number is rejected before any request is sent: the button stays enabled
		// and the server records no code.
		type(screen, R.id.hl_login_edit_account, "1380000");
		click(screen, R.id.hl_yzm_btn);
		assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.hl_yzm_btn).isEnabled());
		assertEquals(null, server.lastCode("1380000"));
		type(screen, R.id.hl_login_edit_account, "13800000004");
		String code = sendCode(screen, "13800000004");
		assertFalse(screen.findViewById(R.id.hl_yzm_btn).isEnabled());
		// The button is disabled right after sending and is enabled again once 60 seconds of
		// looper time have passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(screen.findViewById(R.id.hl_yzm_btn).isEnabled());
		type(screen, R.id.hl_yzm_editText, code);
		type(screen, R.id.hl_login_edit_pwd, "secret4");
		click(screen, R.id.hl_Submit);
		waitUntil(() -> log().contains("onLoginSuccess"));
		assertEquals(0, AccountManager.getLoginType());
	}

	@Test
	public void job5GuestBindsFromTheRegisterScreens() {
		for (int i = 0; i < 2; i++) { // the bound guest is no guest any more: a new one is made
			String uid = guestLogin();
			assertTrue(guests().contains(uid));
			press("logout");
			press("login");
			BaseContentActivity screen = screen(game);
			click(screen, i == 0 ? R.id.hl_regist_name : R.id.hl_regist_phone);
			// For a guest, the register screens hide the submit button and the bind button is used
			// instead.
			assertEquals(View.GONE, screen.findViewById(R.id.hl_Submit).getVisibility());
			String account = i == 0 ? "guestname5" : "13800000005";
			type(screen, R.id.hl_login_edit_account, account);
			type(screen, R.id.hl_login_edit_pwd, "secret5");
			if (i == 1) {
				type(screen, R.id.hl_yzm_editText, sendCode(screen, account));
			}
			click(screen, R.id.hl_Bind_account);
			waitUntil(() -> screen.isFinishing());
			// The uid after binding is the guest's own, so binding keeps the player's id while the
			// login type becomes 0 and the recovery entry is removed.
			assertTrue(log().endsWith("onLoginSuccess: uid=" + uid + " token=" + HLAccountSDK.instance.response.getAccessToken() + "\n"));
			assertEquals(0, AccountManager.getLoginType());
			assertFalse(guests().contains(uid));
			assertEquals(account, AccountManager.getLastAccount().account);
			assertEquals(account, HLAccountSDK.instance.channelInfo.getBindPassport());
		}
	}

	@Test
	public void job6AccountManagement() {
		press("account");
		BaseContentActivity login = screen(game);
		// With nobody logged in, the account button opens the screen with code 0, where guest
		// login is offered.
		assertEquals(0, login.getIntent().getIntExtra("code", -1));
		guestLogin(login);
		press("account");
		BaseContentActivity manage = screen(game);
		assertTrue(text(manage, R.id.hl_TextView_Account).startsWith("游客"));
		click(manage, R.id.hl_sdk_bind_phone);
		type(manage, R.id.hl_login_edit_account, "13800000006");
		type(manage, R.id.hl_yzm_editText, sendCode(manage, "13800000006"));
		type(manage, R.id.hl_login_edit_pwd, "secret6");
		click(manage, R.id.hl_Submit);
		waitUntil(() -> log().contains("onBindSuccess"));
		assertEquals("13800000006", text(manage, R.id.hl_TextView_Account));
		click(manage, R.id.hl_sdk_bind_account);
		// After the phone binding with a password, the account binding shows no password field.
		assertEquals(View.GONE, manage.findViewById(R.id.id_fragment_password).getVisibility());
		type(manage, R.id.hl_login_edit_account, "boundname6");
		click(manage, R.id.hl_Submit);
		// Each submit is taken as done once the logout button can be found in the screen again.
		waitUntil(() -> manage.findViewById(R.id.hl_sdk_logout) != null);
		assertEquals("boundname6", text(manage, R.id.hl_TextView_Account));
		click(manage, R.id.hl_sdk_realname_auth);
		type(manage, R.id.hl_real_name, "张三");
		type(manage, R.id.hl_identity_card, "110101199001011236");
		click(manage, R.id.hl_Submit);
		waitUntil(() -> manage.findViewById(R.id.hl_sdk_logout) != null);
		assertTrue(HLAccountSDK.instance.response.isRealNameAuth());
		click(manage, R.id.hl_sdk_logout);
		assertTrue(log().endsWith("onLogout: 登出SDK\n"));
		assertFalse(HLAccountSDK.isLogined());
		assertTrue(manage.isFinishing());
	}

	@Test
	public void job7RealNameAfterLoginAndBeforePay() {
		// As this test uses the flags: after-login 1 opens real-name once logged in; before-pay 2
		// lets closing that screen block pay, while 1 lets pay go on.
		server.settings.setProperty("showRealNameAuthAfterLogin", "1");
		server.settings.setProperty("showRealNameAuthBeforePay", "2");
		String name = newAccount();
		login(name, "secret1");
		BaseContentActivity realName = screen(game);
		assertEquals(3, realName.getIntent().getIntExtra("code", -1));
		click(realName, R.id.Hl_Sdk_Close);
		pressPayAndExpect(BaseContentActivity.class);
		click(screen(game), R.id.Hl_Sdk_Close);
		assertEquals("实名认证的帐号才可以支付", ShadowToast.getTextOfLatestToast());
		// Nothing was started after the real-name screen closed, so the pay screen never opened.
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		HLAccountSDK.instance.channelInfo.setShowRealNameAuthBeforePay(1);
		pressPayAndExpect(BaseContentActivity.class);
		click(screen(game), R.id.Hl_Sdk_Close);
		assertEquals(PayActivity.class.getName(), nextStarted());
		HLAccountSDK.instance.channelInfo.setShowRealNameAuthBeforePay(2);
		pressPayAndExpect(BaseContentActivity.class);
		realName = screen(game);
		type(realName, R.id.hl_real_name, "李四");
		type(realName, R.id.hl_identity_card, "1101");
		click(realName, R.id.hl_Submit);
		waitUntil(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
		type(realName, R.id.hl_identity_card, "110101199001011236");
		click(realName, R.id.hl_Submit);
		waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		assertEquals(PayActivity.class.getName(), nextStarted());
		press("logout");
		login(name, "secret1");
		// Three parts means the second login succeeded; with the name now verified, no real-name
		// screen is queued and pay opens at once.
		waitUntil(() -> log().split("onLoginSuccess").length == 3);
		assertTrue(HLAccountSDK.instance.response.isRealNameAuth());
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		pressPayAndExpect(PayActivity.class);
	}

	@Test
	public void job8GuestMustUpgradeBeforePay() {
		server.settings.setProperty("showUpgradeAccountBeforePay", "1");
		server.settings.setProperty("showRealNameAuthBeforePay", "1");
		guestLogin();
		pressPayAndExpect(BaseContentActivity.class);
		click(screen(game), R.id.Hl_Sdk_Close);
		assertEquals("只有升级为正式帐号才可以支付", ShadowToast.getTextOfLatestToast());
		pressPayAndExpect(BaseContentActivity.class);
		BaseContentActivity bind = screen(game);
		// The switch control turns the screen to account binding, which is filled with a name and
		// password only.
		click(bind, R.id.hl_sdk_switch);
		assertEquals("绑定账号", text(bind, R.id.hl_sdk_title));
		type(bind, R.id.hl_login_edit_account, "upgraded8");
		type(bind, R.id.hl_login_edit_pwd, "secret8");
		click(bind, R.id.hl_Submit);
		waitUntil(() -> bind.isFinishing());
		assertEquals(0, AccountManager.getLoginType());
		// The real-name screen is started by the bind screen, not by the game, so it is read from
		// bind.
		BaseContentActivity realName = screen(bind);
		assertEquals(3, realName.getIntent().getIntExtra("code", -1));
		click(realName, R.id.Hl_Sdk_Close);
		assertEquals(PayActivity.class.getName(), nextStarted());
	}

	@Test
	public void job9LogoutSwitchAccountAndClosedLoginScreen() {
		String name = newAccount();
		press("login");
		click(screen(game), R.id.Hl_Sdk_Close);
		// Closing the login screen reports a failure with the cancel message, not a logout.
		assertTrue(log().endsWith("onLoginFailed: 取消登录\n"));
		login(name, "secret1");
		waitUntil(() -> log().contains("onLoginSuccess"));
		press("switch account");
		assertTrue(log().endsWith("onLogout: 登出SDK\n"));
		assertFalse(HLAccountSDK.isLogined());
		login(name, "secret1");
		waitUntil(() -> HLAccountSDK.isLogined());
		press("logout");
		assertTrue(log().endsWith("onLogout: 登出SDK\n"));
		// Logout also clears the stored login type, which then reads NO_LOGIN.
		assertEquals(AccountManager.NO_LOGIN, AccountManager.getLoginType());
	}

	/**
	 * Any asset access fails, so init meets the same error as when the config file is absent.
	 */
	public static class NoAssetsActivity extends Activity {
		@Override
		public AssetManager getAssets() {
			throw new IllegalStateException("no assets");
		}
	}

	@Test
	public void job10InitReadsTheConfigAsset() {
		HLAccountSDK.instance = null;
		// The game activity's assets carry a config whose API URL is the test server's base plus
		// /access.
		HLAccountSDK.init(game, null);
		assertEquals(base() + "/access", HLAccountSDK.instance.buildPackageInfo.getAccessOpenApiUrl());
		HLAccountSDK.instance = null;
		HLAccountSDK.init(Robolectric.buildActivity(NoAssetsActivity.class).setup().get(), null);
		// When the config can't be read, init leaves no instance and shows a toast instead of
		// throwing.
		assertEquals(null, HLAccountSDK.instance);
		assertEquals("初始化时未找到配置文件", ShadowToast.getTextOfLatestToast());
	}
}
