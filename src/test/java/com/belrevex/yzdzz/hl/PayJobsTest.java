/*
 * Runs each pay path from the example game's pay button against the StubServer: the pay screen and
 * its channel grid, the alipay path through PayTask, the tenpay and weixinh5 web cashier flows,
 * the refused baidupay channel, and the trade records screen. The helpers build on one another:
 * login creates a fresh account, openPay presses the pay button and lays out the channel grid,
 * payWith picks a channel and presses pay, webPay follows into PayWebViewActivity, and payLink and
 * follow act as a user tapping the cashier page's link. The server's channel list and
 * PayTask.resultStatus are static and shared, so unpaid resets both after every test.
 */
package com.belrevex.yzdzz.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.sdk.pay.HLPaySDK;
import com.belrevex.sdk.pay.activity.PayActivity;
import com.belrevex.sdk.pay.activity.PayWebViewActivity;
import com.belrevex.sdk.pay.activity.TradDetailActivityNew;
import com.belrevex.sdk.pay.util.PreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The pay jobs, each run from the example game against the stand-in server. */
public class PayJobsTest extends ExampleGame {
	/**
	 * This is the prefix press matches; the amount 600 is shown on the pay screen as ￥6.0, that is
	 * 600 divided by 100.
	 */
	private static final String PAY = "pay 60元宝 600";

	@After
	public void unpaid() {
		// Both values are static and outlive the test, so they go back to unpaid and to all four
		// channels before the next test runs.
		PayTask.resultStatus = "6001";
		server.settings.setProperty("payChannels", "alipay,tenpay,baidupay,weixinh5");
	}

	@Test
	public void payScreenShowsItemAndEnabledChannels() {
		press(PAY);
		// Before login, the pay button only shows a toast and opens no screen.
		assertEquals("必须先登录！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());

		login();
		// "unknown" is not a channel the screen knows and baidupay is left out, so the grid shows
		// three names in server order.
		server.settings.setProperty("payChannels", "alipay,tenpay,unknown,weixinh5");
		PayActivity pay = openPay();
		assertEquals("60元宝", text(pay, R.id.hl_tv_itemName));
		assertEquals("￥6.0", text(pay, R.id.hl_tv_amount));
		RecyclerView rv = (RecyclerView) pay.findViewById(R.id.hl_rv_payTypes);
		assertEquals(4, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
		assertEquals("支付宝,财付通,微信支付,", names(rv));
		// With no saved pay type nothing is preselected, so pressing pay only asks the user to
		// choose.
		assertEquals(View.INVISIBLE, pay.findViewById(R.id.hl_iv_pay_icon_selected).getVisibility());
		pay.findViewById(R.id.hl_btn_doPay).performClick();
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.hl_btn_close).performClick();
		assertTrue(pay.isFinishing());
		// Closing reports to the game the same onFail text as the back key.
		assertTrue(log().endsWith("pay onFail: onKeyDown KEYCODE_BACK\n"));

		// A saved type of 'w' preselects the weixinh5 channel the next time the screen opens.
		new PreferencesUtil(game).savePayType('w');
		pay = openPay();
		assertEquals("微信支付", text(pay, R.id.hl_tv_pay_desc_selected));
		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Splitting on the text counts its occurrences: the log ends with a newline after the last
		// one, so two occurrences give three parts and 3 - 1 = 2.
		assertEquals(2, log().split("pay onFail: onKeyDown KEYCODE_BACK").length - 1);
	}

	@Test
	public void alipayUnpaidFailsAndPaidSucceeds() {
		long uid = login();
		payWith("支付宝");
		waitUntil(() -> log().contains("pay onFail: 用户主动取消支付，或者系统返回的错误"));
		// The server has stored the order's callback info, with the new user's uid first.
		assertEquals(uid + "|1|null|||order=1&role=7", server.callBackInfo(orderId(uid)));

		// With 9000, PayTask answers as paid and the game gets onSuccess.
		PayTask.resultStatus = "9000";
		payWith("支付宝");
		waitUntil(() -> log().contains("pay onSuccess: 订单支付成功"));
		// After a paid order, the channel just used is preselected on the next open.
		assertEquals("支付宝", text(openPay(), R.id.hl_tv_pay_desc_selected));
	}

	@Test
	public void tenpayCashierPaybackEndsThePay() {
		long uid = login();
		PayWebViewActivity web = webPay("财付通");
		WebView view = webView(web);
		assertTrue(shadowOf(view).getLastLoadedUrl().contains("/charge/tenpay/cashier.hl?orderId="));
		// The cashier request carries the device's UDID in a "udid" header.
		assertEquals(AccessHttpService.getUDID(), shadowOf(view).getLastAdditionalHttpHeaders().get("udid"));
		String link = payLink(web);
		assertTrue(link.startsWith("http://belrevex.tenpay.payback.fail?orderId="));
		// The order id is whatever follows the first '=' in the fail link.
		String orderId = link.substring(link.indexOf('=') + 1);
		assertEquals(base() + "/charge/notify/tenpay.hl", server.notifyUrl(orderId));
		assertEquals(uid + "|1|null|||order=1&role=7", server.callBackInfo(orderId));
		// Following the fail link ends the web screen and passes the whole link to the game's
		// onFail.
		follow(web, link);
		assertTrue(web.isFinishing());
		assertTrue(log().endsWith("pay onFail: " + link + "\n"));

		web = webPay("财付通");
		// The success host ends the pay as well, passing the link to onSuccess.
		follow(web, "http://belrevex.tenpay.payback.success?orderId=1");
		assertTrue(log().endsWith("pay onSuccess: http://belrevex.tenpay.payback.success?orderId=1\n"));
	}

	@Test
	public void baiduPayIsNotSupported() {
		login();
		payWith("百度钱包");
		waitUntil(() -> "暂时不支持百度钱包支付，请使用其它支付方式".equals(ShadowToast.getTextOfLatestToast()));
		// No pay callback reaches the game; only the toast is shown.
		assertFalse(log().contains("pay on"));
	}

	@Test
	public void wxh5PayFailsWithoutWeChatOrServerNotice() throws Exception {
		login();
		PayWebViewActivity web = webPay("微信支付");
		String link = payLink(web);
		assertTrue(link.startsWith("weixin://wap/pay?orderId="));
		// With checkActivities on, Robolectric refuses a startActivity that no activity can
		// handle, so the weixin link fails as if the app were not installed.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		follow(web, link);
		assertEquals("请确保已经安装微信客户端", ShadowToast.getTextOfLatestToast());
		assertTrue(log().endsWith("pay onFail: " + link + "\n"));

		// Turned off again, the weixin intent is recorded as started and its result can be
		// delivered.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		web = webPay("微信支付");
		follow(web, payLink(web));
		Field channel = game.getClass().getDeclaredField("channel");
		channel.setAccessible(true);
		((AbstractChannelInterfaceImpl) channel.get(game)).getServerPayCallback().callback("{\"channel\":\"weixinh5\"}");
		// Because the server's weixinh5 notice came first, returning from weixin even with
		// RESULT_CANCELED reports success.
		returnFromWeChat(web);
		assertTrue(log().endsWith("pay onSuccess: 支付成功！\n"));

		web = webPay("微信支付"); // a new pay waits for its own server notice
		follow(web, payLink(web));
		returnFromWeChat(web);
		// With no notice for this order, the return reports onFail with an empty message.
		assertTrue(log().endsWith("pay onFail: \n"));
	}

	@Test
	public void tradeRecordsTabsCountThisUsersOrders() {
		long uid = login();
		payWith("支付宝");
		waitUntil(() -> log().contains("pay onFail"));
		TradDetailActivityNew trad = records();
		// The single unpaid order appears under all and failed, none under success.
		assertEquals("全部（1）,成功（0）,失败（1）,", titles(trad));
		ListView all = (ListView) tab(trad, 0).findViewById(R.id.id_listView);
		assertEquals(1, all.getCount());
		assertEquals("60元宝  ￥6.0  失败", ((TextView) all.getAdapter().getView(0, null, all).findViewById(R.id.hl_result)).getText().toString());
		// Tab 1, the success tab, shows its no-data view instead of a list.
		assertEquals(View.VISIBLE, tab(trad, 1).findViewById(R.id.id_no_datas).getVisibility());

		// Calling the alipay notify URL for the order marks it paid, so the reopened records move
		// it from failed to success.
		AccessHttpService.doGet(HLPaySDK.instance.buildPackageInfo.getChargeOpenApiUrl() + "/notify/alipay.hl?orderId=" + orderId(uid), null, null);
		trad = records();
		assertEquals("全部（1）,成功（1）,失败（0）,", titles(trad));
		((ViewGroup) trad.findViewById(R.id.id_indicator)).getChildAt(2).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, tab(trad, 2).findViewById(R.id.id_no_datas).getVisibility());
	}

	// ---------------------------------------------------------------- helpers

	/** Logs in a new account through the example's login screen; gives its uid. */
	private long login() {
		String name = AccountJobsTest.newAccount();
		press("login");
		Activity login = AccountJobsTest.screen(game);
		AccountJobsTest.type(login, R.id.hl_login_edit_account, name);
		AccountJobsTest.type(login, R.id.hl_login_edit_pwd, "secret1");
		AccountJobsTest.click(login, R.id.hl_Login);
		waitUntil(() -> log().contains("onLoginSuccess"));
		// The uid comes from the static login response the channel keeps.
		return AbstractChannelInterfaceImpl.userLoginResponse.getUid();
	}

	/** The orderId of the user's latest order, from the server's records. */
	private static String orderId(long uid) {
		String list = AccessHttpService.doGet(HLPaySDK.instance.buildPackageInfo.getChargeOpenApiUrl() + "/getRechargeRecords.hl?uid=" + uid, null, null);
		// The first element of the server's "value" array is taken as the latest order.
		return JSON.parseObject(list).getJSONArray("value").getJSONObject(0).getString("orderId");
	}

	private PayActivity openPay() {
		press(PAY);
		PayActivity pay = started(game, PayActivity.class);
		RecyclerView rv = (RecyclerView) pay.findViewById(R.id.hl_rv_payTypes);
		// The adapter is set only once the channels have loaded, so the looper runs until it
		// exists.
		waitUntil(() -> rv.getAdapter() != null);
		// Without a measure and layout the RecyclerView has no child views, and names and payWith
		// would find no cells; 800x480 fits the four-column grid.
		rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 800, 480);
		return pay;
	}

	/** The shown channel names, in grid order. */
	private static String names(RecyclerView rv) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rv.getChildCount(); i++) {
			View cell = rv.getChildAt(i).findViewById(R.id.hl_ll_pay_type);
			// Hidden cells are skipped; each name is followed by a comma, the last one too.
			if (cell.getVisibility() == View.VISIBLE) {
				sb.append(((TextView) cell.findViewById(R.id.hl_tv_pay_desc)).getText()).append(',');
			}
		}
		return sb.toString();
	}

	private PayActivity payWith(String channel) {
		PayActivity pay = openPay();
		RecyclerView rv = (RecyclerView) pay.findViewById(R.id.hl_rv_payTypes);
		// Every cell whose label matches is clicked; the assertion after the loop confirms that
		// one was selected.
		for (int i = 0; i < rv.getChildCount(); i++) {
			if (channel.equals(((TextView) rv.getChildAt(i).findViewById(R.id.hl_tv_pay_desc)).getText().toString())) {
				rv.getChildAt(i).performClick();
			}
		}
		assertEquals(channel, text(pay, R.id.hl_tv_pay_desc_selected));
		pay.findViewById(R.id.hl_btn_doPay).performClick();
		return pay;
	}

	private PayWebViewActivity webPay(String channel) {
		PayActivity pay = payWith(channel);
		// PayActivity finishes before the web screen opens, and that screen's intent is read from
		// pay.
		waitUntil(pay::isFinishing);
		return started(pay, PayWebViewActivity.class);
	}

	private static WebView webView(Activity web) {
		return (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The cashier page's pay link, from the page the web view was given. */
	private static String payLink(Activity web) {
		// The page is fetched again from the URL the web view loaded, and the first href on it is
		// the link.
		String page = AccessHttpService.doGet(shadowOf(webView(web)).getLastLoadedUrl(), null, null);
		Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		assertTrue(m.find());
		// The link is HTML-escaped in the page, so "&amp;" goes back to "&" before use.
		return m.group(1).replace("&amp;", "&");
	}

	private static void follow(Activity web, String url) {
		WebView view = webView(web);
		// The URL is handed to the web view's client as a tapped link would be; nothing is loaded.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
	}

	private static void returnFromWeChat(Activity web) {
		android.content.Intent wx = shadowOf(web).getNextStartedActivity();
		assertEquals("weixin", wx.getData().getScheme());
		// The weixin screen answers RESULT_CANCELED, and the web screen must finish either way.
		shadowOf(web).receiveResult(wx, Activity.RESULT_CANCELED, null);
		assertTrue(web.isFinishing());
	}

	private TradDetailActivityNew records() {
		PayActivity pay = openPay();
		pay.findViewById(R.id.hl_btn_pay_detail).performClick();
		TradDetailActivityNew trad = started(pay, TradDetailActivityNew.class);
		// The tab titles are set only once the records arrive, so the looper runs until they start
		// with "全部（".
		waitUntil(() -> titles(trad).startsWith("全部（"));
		return trad;
	}

	private static String titles(TradDetailActivityNew trad) {
		ViewGroup indicator = (ViewGroup) trad.findViewById(R.id.id_indicator);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < indicator.getChildCount(); i++) {
			sb.append(((TextView) indicator.getChildAt(i)).getText()).append(',');
		}
		return sb.toString();
	}

	/** The tab's view, once its records are shown. */
	private static View tab(TradDetailActivityNew trad, int index) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which
		// finds the tab's fragment without going through the adapter.
		View tab = trad.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_viewPager + ":" + index).getView();
		ListView list = (ListView) tab.findViewById(R.id.id_listView);
		// A tab is ready once it has either a list adapter or a visible no-data view.
		waitUntil(() -> list.getAdapter() != null || tab.findViewById(R.id.id_no_datas).getVisibility() == View.VISIBLE);
		return tab;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
