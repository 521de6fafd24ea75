/*
 * Tests HttpTask and AccessHttpService against a local HttpServer bound to a free loopback port.
 * One handler records the request it received and answers with a fixed JSON body; the other
 * answers 503 with no body. Each task reports through a callback that records the code, the
 * message and the thread, and run drives the main looper until that callback fires.
 */
package com.belrevex.open.fastaccess.channel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
	private HttpServer server;
	private String base;
	private final Map<String, String> seen = new HashMap<String, String>();
	private Activity activity;
	private int what;
	private String msg;
	private Thread answeredOn;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ok", ex -> {
			seen.put("method", ex.getRequestMethod());
			seen.put("query", ex.getRequestURI().getRawQuery());
			seen.put("body", new String(ex.getRequestBody().readAllBytes(), "utf-8"));
			seen.put("udid", ex.getRequestHeaders().getFirst("udid"));
			seen.put("channelId", ex.getRequestHeaders().getFirst("channelId"));
			byte[] b = "{\"code\":\"SUCCESS\"}".getBytes("utf-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.createContext("/fail", ex -> {
			// A length of -1 sends the status with no response body.
			ex.sendResponseHeaders(503, -1);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		BuildPackageInfo bpi = new BuildPackageInfo();
		bpi.setChannelInfo(new BuildPackageInfo.ChannelInfo());
		bpi.getChannelInfo().setId(7);
		AccessHttpService.init(activity, bpi, 2000, 2000, 0);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * Resets what so a stale result isn't taken for this one, then idles the main looper again and
	 * again, because the callback is delivered there. It gives up after five seconds, so a lost
	 * answer fails the asserts instead of hanging the test.
	 */
	private void run(HttpTask task) {
		what = 0;
		task.executeOnHttpTaskExecutor();
		long deadline = System.currentTimeMillis() + 5000;
		while (what == 0 && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
	}

	private HttpTask task(String path) {
		return new HttpTask(activity, (w, m) -> {
			what = w;
			msg = m;
			answeredOn = Thread.currentThread();
		}).setUrl(base + path);
	}

	@Test
	public void postsParamsWithHeadersAndAnswersOnMainThread() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", "张三");
		run(task("/ok?cb=1|7|null|||x").setParams(params));
		assertEquals(1, what);
		assertEquals("{\"code\":\"SUCCESS\"}", msg);
		assertEquals(Looper.getMainLooper().getThread(), answeredOn);
		assertEquals("POST", seen.get("method"));
		// The pipes in the URL's query arrive percent-encoded as %7C, and the empty fields between
		// them survive.
		assertEquals("cb=1%7C7%7Cnull%7C%7C%7Cx", seen.get("query"));
		// The params are sent as a UTF-8 form-encoded body, so the two Chinese characters become
		// six escaped bytes.
		assertEquals("account=%E5%BC%A0%E4%B8%89", seen.get("body"));
		assertEquals(AccessHttpService.getUDID(), seen.get("udid"));
		assertEquals("7", seen.get("channelId"));
		assertTrue(AccessHttpService.getUDID().length() > 8);
	}

	@Test
	public void failingStatusComesBackWithoutBody() {
		run(task("/fail").setShowProgressDialog(false));
		// On a non-success status the callback gets the status itself as the code and null as the
		// message.
		assertEquals(503, what);
		assertNull(msg);
		assertNull(AccessHttpService.doGet(base + "/fail", null, null));
		assertEquals("{\"code\":\"SUCCESS\"}", AccessHttpService.doGet(base + "/ok", params("mobile", "138"), null));
		assertEquals("GET", seen.get("method"));
		assertEquals("mobile=138", seen.get("query"));
	}

	private static Map<String, String> params(String k, String v) {
		Map<String, String> m = new HashMap<String, String>();
		m.put(k, v);
		return m;
	}
}
