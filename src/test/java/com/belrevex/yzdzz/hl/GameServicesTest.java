/*
 * Drives the SDK's in-game services through the example game's buttons: the float window tied to
 * login and the activity lifecycle, its red dot, the community page, customer-service startup,
 * exit, and the SDK's own toast. Logins reuse AccountJobsTest's helpers against the StubServer.
 * windows reads Robolectric's window manager to see which views the SDK has added to the screen,
 * filtered by window type.
 */
package com.belrevex.yzdzz.hl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.open.fastaccess.channel.impl.belrevex.BELREVEXChannelInterfaceImpl;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.activity.BaseContentActivity;
import com.belrevex.sdk.activity.CommunityWebViewActivity;
import com.belrevex.sdk.floatwindow.RedDotType;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Float window, community, customer service, exit and the SDK toast, from the example game. */
public class GameServicesTest extends ExampleGame {

	/** The windows on the screen of one window type (the float icon is a panel, the toast a TYPE_TOAST). */
	private List<View> windows(int type) {
		// Every added view's layout params are cast to WindowManager.LayoutParams, so a view added
		// with another params type would throw here.
		List<View> list = new ArrayList<>();
		ShadowWindowManagerImpl wm = Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE));
		for (View v : wm.getViews()) {
			if (((WindowManager.LayoutParams) v.getLayoutParams()).type == type) list.add(v);
		}
		return list;
	}

	/** Presses button, which opens the login screen, and logs a new account in there. */
	private void login(String button) {
		// Each call uses a new account, so tests that log in several times never reuse a name.
		String name = AccountJobsTest.newAccount();
		press(button);
		Activity login = AccountJobsTest.screen(game);
		AccountJobsTest.type(login, R.id.hl_login_edit_account, name);
		AccountJobsTest.type(login, R.id.hl_login_edit_pwd, "secret1");
		AccountJobsTest.click(login, R.id.hl_Login);
		// The login result is not ready when the click returns, so the main looper runs until the
		// SDK reports a login.
		waitUntil(HLAccountSDK::isLogined);
	}

	@Test
	public void floatWindowFollowsLoginLifecycleAndRedDot() {
		int panel = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		assertTrue(windows(panel).isEmpty());
		login("login");
		// Logging in adds exactly one panel window, the float icon.
		assertEquals(1, windows(panel).size());
		ViewGroup icon = (ViewGroup) windows(panel).get(0);
		Instrumentation lifecycle = InstrumentationRegistry.getInstrumentation();
		// Pausing the game hides the icon (GONE) and resuming shows it again, so the icon follows
		// the game activity's lifecycle.
		lifecycle.callActivityOnPause(game);
		assertEquals(View.GONE, icon.getVisibility());
		lifecycle.callActivityOnResume(game);
		assertEquals(View.VISIBLE, icon.getVisibility());

		// The red dot is the icon's second child; it starts hidden and follows showOrHideRedDot
		// for the CustomerService type.
		View dot = icon.getChildAt(1);
		assertEquals(View.GONE, dot.getVisibility());
		HLAccountSDK.showOrHideRedDot(true, RedDotType.CustomerService);
		assertEquals(View.VISIBLE, dot.getVisibility());
		HLAccountSDK.showOrHideRedDot(false, RedDotType.CustomerService);
		assertEquals(View.GONE, dot.getVisibility());

		icon.performClick(); // account management
		// Tapping the icon opens BaseContentActivity on top of the game.
		assertEquals(BaseContentActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		press("logout");
		// Logging out removes the icon; after a fresh login, destroying the game removes it too.
		assertTrue(windows(panel).isEmpty());
		login("login");
		assertEquals(1, windows(panel).size());
		lifecycle.callActivityOnDestroy(game);
		assertTrue(windows(panel).isEmpty());
	}

	@Test
	public void communityOpensLoginThenPageOrFails() {
		login("community"); // not logged in: the login screen opens
		// User data is set before the second press, and the page URL is then expected to carry
		// serverName and nodeId.
		press("set user data");
		press("community");
		// The page opens only after a server round trip, so the looper runs until an intent has
		// been recorded.
		waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		CommunityWebViewActivity page = started(game, CommunityWebViewActivity.class);
		String url = page.getIntent().getStringExtra("url");
		assertTrue(url, url.startsWith(base() + "/community/index.hl?accessOpenApiAccessToken="));
		assertTrue(url, url.contains("&serverName=1%E5%8C%BA&nodeId=1&logo="));
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		// The web view loads exactly the URL the intent carried.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// Fetching the same URL directly must return the community page, whose text contains "欢迎".
		assertTrue(AccessHttpService.doGet(url, null, null).contains("欢迎"));

		server.stop();
		server = StubServer.start(); // a restarted server knows no token: sdkLogin fails
		press("community");
		// The failure toast text starts with a fixed prefix and carries the server's error code,
		// here TOKEN_ERROR.
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("社区登录失败，msg="));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("TOKEN_ERROR"));
	}

	@Test
	public void customerServiceStartsAfterLoginAndLeavesIt() throws Exception {
		login("login");
		// The login writes "customer service: none in this package" under the "fastaccess" tag,
		// and the game still gets onLoginSuccess.
		assertTrue(ShadowLog.getLogsForTag("fastaccess").stream().anyMatch(l -> l.msg.equals("customer service: none in this package")));
		assertTrue(log().contains("onLoginSuccess"));
		assertFalse(log().contains("onLoginFailed"));

		press("logout");
		ShadowLog.clear();
		// The game's private channel field is read by reflection to init it a second time.
		Field channel = MainActivity.class.getDeclaredField("channel");
		channel.setAccessible(true);
		((BELREVEXChannelInterfaceImpl) channel.get(game)).applicationInit(game, r -> { }, null); // a game with no login callback
		login("login");
		// The same customer-service log line appears when the game has no login callback.
		assertTrue(ShadowLog.getLogsForTag("fastaccess").stream().anyMatch(l -> l.msg.equals("customer service: none in this package")));
		press("logout");
		assertFalse(HLAccountSDK.isLogined());
	}

	@Test
	public void exitReachesOnCustomExit() {
		press("exit");
		assertTrue(log().contains("onCustomExit: 退出SDK"));
	}

	/**
	 * The first part checks a toast shown with the platform's LENGTH_SHORT; the second checks that
	 * makeText with the SDK's own LENGTH_SHORT puts a TYPE_TOAST window on screen without show()
	 * being called.
	 */
	@Test
	public void toastShowsTextAndWindowToastDropsSecond() {
		// The timer thread count is taken first, so the final wait can tell whether the toast's
		// thread has ended.
		long timers = timers();
		BelrevexToast.makeText(game, "提示", Toast.LENGTH_SHORT).show();
		assertEquals("提示", ShadowToast.getTextOfLatestToast());

		BelrevexToast.makeText(game, "第一条", BelrevexToast.LENGTH_SHORT);
		BelrevexToast.makeText(game, "第二条", BelrevexToast.LENGTH_SHORT);
		List<View> toasts = windows(WindowManager.LayoutParams.TYPE_TOAST);
		// While the first window toast is on screen, the second makeText adds no window: one
		// window, holding the first text.
		assertEquals(1, toasts.size());
		assertEquals("第一条", ((TextView) ((ViewGroup) toasts.get(0)).getChildAt(0)).getText().toString());
		// The window toast removes itself after its duration; the looper runs until it is gone.
		waitUntil(() -> windows(WindowManager.LayoutParams.TYPE_TOAST).isEmpty());
		waitUntil(() -> timers() == timers); // the toast's timer thread ends with it
	}

	/** The live java.util.Timer threads. */
	private static long timers() {
		// java.util.Timer names its threads "Timer-" plus a number, so this count covers every
		// live Timer in the process.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}
}
