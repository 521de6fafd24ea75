package com.belrevex.yzdzz.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.activity.BaseContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The account jobs of issue 5, each run from the example game against the stand-in server. */
public class AccountJobsTest extends ExampleGame {
	private static int accounts;

	/** A new device (udid) for each test, so each gets its own guest account. */
	@Before
	public void newDevice() throws Exception {
		java.lang.reflect.Field udid = AccessHttpService.class.getDeclaredField("udid");
		udid.setAccessible(true);
		udid.set(null, null);
	}

	/** An account made on the server directly: its name; the password is "secret1". */
	static String newAccount() {
		String name = "player" + System.nanoTime() % 1000000 + accounts++;
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", name);
		params.put("password", "secret1");
		params.put("productId", "10001");
		assertTrue(AccessHttpService.doGet("http://127.0.0.1:18960/access/login/register.hl", params, null).contains("SUCCESS"));
		return name;
	}

	/** The SDK screen the game (or from) opened last. */
	static BaseContentActivity screen(Activity from) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return started(from, BaseContentActivity.class);
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in by account and password through the login screen, which the game opens. */
	BaseContentActivity login(String account, String password) {
		press("login");
		BaseContentActivity login = screen(game);
		type(login, R.id.hl_login_edit_account, account);
		type(login, R.id.hl_login_edit_pwd, password);
		click(login, R.id.hl_Login);
		return login;
	}

	@Test
	public void job1LoginByAccountAndPassword() {
		String name = newAccount();
		BaseContentActivity login = login(name, "wrong1");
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
}
