/*
 * Stand-in for the SDK's servers (access, charge and community), for local runs and tests.
 * One small HTTP server on 127.0.0.1 keeps accounts, tokens, verification codes and orders in
 * memory, and prints the open logs it is sent. Its switches are read from
 * stubs/stubserver.properties (relative to the working directory) and stay live in the public
 * "settings" field.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * handle merges query and form-body parameters into one map, where a body value replaces a query
 * value of the same name, then routes the path while holding this object's lock, so no two
 * handlers touch the account, token, code and order maps at once. A Fail from a handler is
 * answered as HTTP 200 carrying its code, an unknown path as 404, and any other exception as 500.
 * Tokens issued by login, register, registerByCode and trialLogin are what checkToken later
 * accepts for binding, bind-phone codes, real-name data and community login. An order becomes paid
 * only through a /charge/notify/…hl request naming its orderId.
 */
public class StubServer {
	public static final String SETTINGS_FILE = "stubs/stubserver.properties";
	private static final String CHANNEL = "belrevex";
	private static final String JSON_TYPE = "application/json;charset=utf-8";
	private static final String TEXT_TYPE = "text/plain;charset=utf-8";
	private static final String HTML_TYPE = "text/html;charset=utf-8";

	/** Live settings: tests may change a switch between requests. */
	public final Properties settings;

	private final HttpServer http;
	private final ExecutorService pool;
	private final int port;
	private final Random random = new SecureRandom();

	// In-memory state; every request works on it while holding this object's lock.
	private long nextUid = 100001;
	private long nextOrder = 1;
	private final Map<Long, Account> accounts = new HashMap<>();
	private final Map<String, Long> byName = new HashMap<>();
	private final Map<String, Long> byPhone = new HashMap<>();
	private final Map<String, Long> guestByUdid = new HashMap<>(); // unbound guests only
	private final Map<String, Long> tokens = new HashMap<>();
	private final Map<String, Long> communityTokens = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, Order> orders = new LinkedHashMap<>();

	private static class Account {
		long uid;
		String name, phone, password, udid, recoveryCode, realName, identityCard;
	}

	private static class Order {
		String orderId, uid, itemName, channel, notifyUrl, callBackInfo, createTime;
		int amount;
		boolean paid;
	}

	/** A request's parameters (query and form alike) and headers. */
	private static class Req {
		final Map<String, String> params;
		final Headers headers;
		Req(Map<String, String> params, Headers headers) { this.params = params; this.headers = headers; }

		String get(String name) { return blankToNull(params.get(name)); }

		String header(String name) { return blankToNull(headers.getFirst(name)); }

		String need(String name) {
			String v = get(name);
			if (v == null) throw new Fail("PARAM_ERROR", "缺少参数：" + name);
			return v;
		}
	}

	private static class Reply {
		final int status;
		final String type, body;
		Reply(int status, String type, String body) { this.status = status; this.type = type; this.body = body; }
	}

	/** Thrown by a handler to answer a ReturnValue error. */
	@SuppressWarnings("serial")
	private static class Fail extends RuntimeException {
		final String code;
		Fail(String code, String desc) { super(desc); this.code = code; }
	}

	private static String blankToNull(String v) {
		return v == null || v.trim().isEmpty() ? null : v.trim();
	}

	/** Loads stubs/stubserver.properties and starts serving on its port. */
	public static StubServer start() {
		Properties p = new Properties();
		try (Reader r = new InputStreamReader(new FileInputStream(SETTINGS_FILE), StandardCharsets.UTF_8)) {
			p.load(r);
			return new StubServer(p);
		} catch (IOException e) {
			throw new UncheckedIOException("stand-in server failed to start", e);
		}
	}

	private StubServer(Properties settings) throws IOException {
		this.settings = settings;
		this.port = Integer.parseInt(settings.getProperty("port", "18960").trim());
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newFixedThreadPool(8, r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool); // a slow request does not hold up the others
		http.createContext("/", this::handle);
		http.start();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last verification code sent to this phone, or null. */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	/** The notify URL the order was placed with. */
	public synchronized String notifyUrl(String orderId) {
		return orders.get(orderId).notifyUrl;
	}

	/** The callBackInfo the order was placed with. */
	public synchronized String callBackInfo(String orderId) {
		return orders.get(orderId).callBackInfo;
	}

	public static void main(String[] args) {
		StubServer server = start();
		System.out.println("stubserver listening on 127.0.0.1:" + server.port);
	}

	// ---------------------------------------------------------------- plumbing

	private void handle(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			Map<String, String> params = new HashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			Req q = new Req(params, ex.getRequestHeaders());
			synchronized (this) {
				reply = route(ex.getRequestURI().getPath(), q);
			}
			if (reply == null) reply = new Reply(404, JSON_TYPE, rv("NOT_FOUND", "接口不存在", null));
		} catch (Fail f) {
			reply = new Reply(200, JSON_TYPE, rv(f.code, f.getMessage(), null));
		} catch (Exception e) {
			e.printStackTrace();
			reply = new Reply(500, JSON_TYPE, rv("SYSTEM_ERROR", "服务器内部错误", null));
		}
		byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
		if (raw == null || raw.isEmpty()) return;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private Reply route(String path, Req q) {
		switch (path) {
			// access (login) API
			case "/access/login/getInitConfig.hl": return initConfig(q);
			case "/access/login/login.hl": return login(q);
			case "/access/login/register.hl": return register(q);
			case "/access/login/getRegisterCode.hl":
			case "/access/login/getAudioRegisterCode.hl": return sendCode(q, true);
			case "/access/login/registerByCode2.hl": return registerByCode(q);
			case "/access/login/trialLogin.hl": return trialLogin(q);
			case "/access/login/bindAccount.hl": return bindAccount(q);
			case "/access/login/getBindPhoneCode.hl":
			case "/access/login/getAudioBindPhoneCode.hl": return sendCode(q, false);
			case "/access/login/bindPhoneWithPassword.hl": return bindPhone(q);
			case "/access/login/realNameAuth.hl": return realNameAuth(q);
			// charge API
			case "/charge/getOrderInfo.hl": return text(alipayOrder(newOrder(q, "alipay")));
			case "/charge/getBaiduPayOrderInfo.hl": return text(baiduOrder(newOrder(q, "baidupay")));
			case "/charge/getPayUrl.hl":
				return text(base() + "/charge/tenpay/cashier.hl?orderId=" + newOrder(q, "tenpay").orderId);
			case "/charge/getWxH5PayUrl.hl":
				return text(base() + "/charge/wxh5/cashier.hl?orderId=" + newOrder(q, "weixinh5").orderId);
			case "/charge/tenpay/cashier.hl": return cashier(q, "财付通", "http://belrevex.tenpay.payback.fail?orderId=");
			case "/charge/wxh5/cashier.hl": return cashier(q, "微信支付", "weixin://wap/pay?orderId=");
			case "/charge/callback_url.hl": return html("支付结果", "<p>支付已提交，请返回游戏。</p>");
			case "/charge/getPayChannels.hl": return payChannels();
			case "/charge/getRechargeRecords.hl": return rechargeRecords(q);
			case "/charge/saveOpenLog.hl": return saveOpenLog(q);
			// community
			case "/community/user/sdkLogin.hl": return communityLogin(q);
			case "/community/index.hl": return communityPage(q);
			default:
				// notify URL = chargeOpenApiUrl + "/notify/" + channel + ".hl"
				return path.startsWith("/charge/notify/") && path.endsWith(".hl") ? notifyPaid(q) : null;
		}
	}

	private static String rv(String code, String desc, Object value) {
		JSONObject o = new JSONObject(true);
		o.put("code", code);
		o.put("desc", desc);
		o.put("value", value); // a null value is left out
		return o.toJSONString();
	}

	private static Reply ok(Object value) { return new Reply(200, JSON_TYPE, rv("SUCCESS", "成功", value)); }

	private static Reply text(String s) { return new Reply(200, TEXT_TYPE, s); }

	private static Reply html(String title, String body) {
		return new Reply(200, HTML_TYPE, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
				+ "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>");
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private String base() { return "http://127.0.0.1:" + port; }

	private String setting(String key) { return settings.getProperty(key, "").trim(); }

	/** A switch as the text "true" / "false". */
	private String flag(String key) { return String.valueOf("true".equalsIgnoreCase(setting(key))); }

	private int number(String key) {
		try {
			return Integer.parseInt(setting(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private String randomDigits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append((char) ('0' + random.nextInt(10)));
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- accounts

	private Account newAccount() {
		Account a = new Account();
		a.uid = nextUid++;
		accounts.put(a.uid, a);
		return a;
	}

	/** Finds an account by its name or its bound phone. */
	private Account find(String nameOrPhone) {
		Long uid = byName.containsKey(nameOrPhone) ? byName.get(nameOrPhone) : byPhone.get(nameOrPhone);
		return uid == null ? null : accounts.get(uid);
	}

	private Account checkToken(String token, String uid) {
		Long owner = token == null ? null : tokens.get(token);
		if (owner == null || (uid != null && !uid.equals(String.valueOf(owner)))) {
			throw new Fail("TOKEN_ERROR", "登录已失效，请重新登录");
		}
		return accounts.get(owner);
	}

	private void checkCode(String phone, String code) {
		if (!code.equals(codes.get(phone))) throw new Fail("CODE_ERROR", "验证码错误");
	}

	/**
	 * After a bind: sets the password when one was sent, and a bound guest is no longer a guest
	 * (the next trial login of that device makes a new one). Replies the account's LoginInfo.
	 */
	private Reply bound(Account a, String password) {
		if (password != null) a.password = password;
		if (a.udid != null) {
			guestByUdid.remove(a.udid);
			a.udid = null;
		}
		return ok(loginInfo(a));
	}

	/** UserLoginResponse with a fresh token. */
	private JSONObject loginResponse(Account a, boolean justCreated) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, a.uid);
		JSONObject ext = new JSONObject(true);
		if (justCreated) ext.put("recoveryCode", a.recoveryCode);
		if (a.realName != null) {
			ext.put("realName", a.realName);
			ext.put("identityCard", a.identityCard);
		}
		JSONObject r = new JSONObject(true);
		r.put("uid", a.uid);
		r.put("accessToken", token);
		r.put("channel", CHANNEL);
		r.put("channelUid", String.valueOf(a.uid));
		r.put("nickName", a.name != null ? a.name : a.phone != null ? a.phone : "游客" + a.uid);
		r.put("extendInfo", ext);
		return r;
	}

	private static JSONObject loginInfo(Account a) {
		JSONObject r = new JSONObject(true);
		r.put("uid", a.uid);
		r.put("channel", CHANNEL);
		r.put("channelUid", String.valueOf(a.uid));
		r.put("udid", a.udid);
		r.put("account", a.name);
		r.put("phone", a.phone);
		return r;
	}

	private Reply initConfig(Req q) {
		JSONObject c = new JSONObject(true);
		c.put("autoShowBindPhone", flag("autoShowBindPhone"));
		c.put("showRealNameAuthAfterLogin", number("showRealNameAuthAfterLogin"));
		c.put("showUpgradeAccountBeforePay", number("showUpgradeAccountBeforePay"));
		c.put("showRealNameAuthBeforePay", number("showRealNameAuthBeforePay"));
		c.put("nodeId", number("nodeId"));
		c.put("openForum", flag("openForum"));
		c.put("service", flag("service"));
		c.put("bbs", flag("bbs"));
		c.put("channels", setting("channels"));
		c.put("landscape", flag("landscape"));
		c.put("uitype", setting("uitype"));
		String udid = q.header("udid");
		Long guest = udid == null ? null : guestByUdid.get(udid);
		if (guest != null) c.put("loginInfo", loginInfo(accounts.get(guest)));
		return ok(c.toJSONString()); // the value is JSON text
	}

	private Reply login(Req q) {
		Account a = find(q.need("account"));
		if (a == null || a.password == null || !a.password.equals(q.get("password"))) {
			throw new Fail("PASSWORD_ERROR", "帐号或密码错误");
		}
		return ok(loginResponse(a, false));
	}

	private Reply register(Req q) {
		String name = q.need("account");
		String password = q.need("password");
		if (find(name) != null) throw new Fail("ACCOUNT_EXIST", "帐号已存在");
		Account a = newAccount();
		a.name = name;
		a.password = password;
		byName.put(name, a.uid);
		return ok(loginResponse(a, false));
	}

	private Reply sendCode(Req q, boolean forRegister) {
		String phone = q.need("mobile");
		if (forRegister && byPhone.containsKey(phone)) throw new Fail("PHONE_EXIST", "该手机号已注册");
		if (!forRegister) checkToken(q.get("accessToken"), q.get("uid"));
		String code = randomDigits(6);
		codes.put(phone, code);
		System.out.println("[stubserver] verification code for " + phone + ": " + code);
		return ok(null);
	}

	private Reply registerByCode(Req q) {
		String phone = q.need("mobile");
		String password = q.need("password");
		checkCode(phone, q.need("code"));
		if (find(phone) != null) throw new Fail("PHONE_EXIST", "该手机号已注册");
		Account a = newAccount();
		a.phone = phone;
		a.password = password;
		byPhone.put(phone, a.uid);
		return ok(loginResponse(a, false));
	}

	private Reply trialLogin(Req q) {
		String udid = q.header("udid");
		if (udid == null) throw new Fail("PARAM_ERROR", "缺少设备号");
		Long uid = guestByUdid.get(udid);
		if (uid != null) return ok(loginResponse(accounts.get(uid), false));
		Account a = newAccount();
		a.udid = udid;
		a.recoveryCode = randomDigits(8);
		guestByUdid.put(udid, a.uid);
		return ok(loginResponse(a, true));
	}

	private Reply bindAccount(Req q) {
		Account a = checkToken(q.get("accessToken"), q.get("uid"));
		String name = q.need("account");
		Account other = find(name);
		if (other != null && other != a) throw new Fail("ACCOUNT_EXIST", "帐号已存在");
		if (a.name != null) byName.remove(a.name);
		a.name = name;
		byName.put(name, a.uid);
		return bound(a, q.get("password"));
	}

	private Reply bindPhone(Req q) {
		Account a = checkToken(q.get("accessToken"), q.get("uid"));
		String phone = q.need("phone");
		checkCode(phone, q.need("code"));
		Account other = find(phone);
		if (other != null && other != a) throw new Fail("PHONE_EXIST", "该手机号已注册");
		if (a.phone != null) byPhone.remove(a.phone);
		a.phone = phone;
		byPhone.put(phone, a.uid);
		return bound(a, q.get("password"));
	}

	private Reply realNameAuth(Req q) {
		Account a = checkToken(q.get("accessToken"), q.get("uid"));
		String realName = q.need("realName");
		String card = q.need("identityCard");
		if (card.length() != 15 && card.length() != 18) throw new Fail("IDCARD_ERROR", "身份证号码有误");
		a.realName = realName;
		a.identityCard = card;
		return ok(null);
	}

	// ---------------------------------------------------------------- charge

	/** callBackInfo is "uid|channelId|userId|||extInfo": the order belongs to field 0. */
	private Order newOrder(Req q, String channel) {
		Order o = new Order();
		try {
			o.amount = Integer.parseInt(q.need("amount"));
		} catch (NumberFormatException e) {
			throw new Fail("PARAM_ERROR", "金额有误");
		}
		o.callBackInfo = q.need("callBackInfo");
		o.uid = o.callBackInfo.split("\\|", -1)[0];
		o.itemName = q.get("itemName") == null ? "" : q.get("itemName"); // already URL-decoded (UTF-8)
		o.notifyUrl = q.get("notifyUrl");
		o.channel = channel;
		Date now = new Date();
		o.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
		o.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%05d", nextOrder++);
		orders.put(o.orderId, o);
		System.out.println("[stubserver] order " + o.orderId + " " + channel + " uid=" + o.uid + " amount=" + o.amount);
		return o;
	}

	private static String yuan(int fen) {
		return String.format("%d.%02d", fen / 100, fen % 100);
	}

	/** Alipay-style order string (signature is a placeholder). */
	private static String alipayOrder(Order o) {
		return "partner=\"stub\"&seller_id=\"stub\"&out_trade_no=\"" + o.orderId + "\"&subject=\"" + o.itemName
				+ "\"&body=\"" + o.itemName + "\"&total_fee=\"" + yuan(o.amount) + "\"&notify_url=\"" + o.notifyUrl
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\""
				+ "&it_b_pay=\"30m\"&sign=\"stub\"&sign_type=\"RSA\"";
	}

	/** Baidu-wallet-style order string (signature is a placeholder). */
	private static String baiduOrder(Order o) {
		return "service_code=1&sp_no=stub&order_create_time=" + o.orderId.substring(0, 14) + "&order_no=" + o.orderId
				+ "&goods_name=" + o.itemName + "&total_amount=" + o.amount + "&currency=1&return_url=" + o.notifyUrl
				+ "&pay_type=2&input_charset=1&version=2&sign=stub&sign_method=1";
	}

	/** A cashier page whose only pay link answers unpaid. */
	private Reply cashier(Req q, String title, String payLink) {
		Order o = orders.get(q.get("orderId"));
		if (o == null) return html(title, "<p>订单不存在</p>");
		return html(title, "<p>商品：" + esc(o.itemName) + "</p><p>金额：" + yuan(o.amount) + " 元</p><p>订单号："
				+ o.orderId + "</p><p><a id=\"pay\" href=\"" + esc(payLink + o.orderId) + "\">确认支付</a></p>");
	}

	/** What a provider's notice does: the order becomes paid. */
	private Reply notifyPaid(Req q) {
		Order o = orders.get(q.get("orderId"));
		if (o == null) return text("fail");
		o.paid = true;
		System.out.println("[stubserver] order " + o.orderId + " paid");
		return text("success");
	}

	private Reply payChannels() {
		JSONArray list = new JSONArray();
		for (String c : setting("payChannels").split(",")) {
			if (!c.trim().isEmpty()) list.add(c.trim());
		}
		return ok(list);
	}

	private Reply rechargeRecords(Req q) {
		String uid = q.need("uid");
		JSONArray list = new JSONArray();
		for (Order o : orders.values()) {
			if (uid.equals(o.uid)) {
				JSONObject r = new JSONObject(true);
				r.put("orderId", o.orderId);
				r.put("itemName", o.itemName);
				r.put("amount", o.amount);
				r.put("channel", o.channel);
				r.put("status", o.paid ? "SUCCESS" : "FAIL");
				r.put("createTime", o.createTime);
				list.add(0, r); // newest first
			}
		}
		return ok(list);
	}

	private Reply saveOpenLog(Req q) {
		System.out.println("[stubserver] open log uid=" + q.get("uid") + " channelId=" + q.get("channelId"));
		return ok(null);
	}

	// ---------------------------------------------------------------- community

	private Reply communityLogin(Req q) {
		Account a = checkToken(q.get("accessOpenApiAccessToken"), q.get("userId"));
		String token = UUID.randomUUID().toString().replace("-", "");
		communityTokens.put(token, a.uid);
		JSONObject data = new JSONObject(true);
		data.put("accessToken", token);
		data.put("userId", a.uid);
		data.put("serverName", q.get("serverName"));
		data.put("logo", "");
		JSONObject r = new JSONObject(true);
		r.put("code", "SUCCESS");
		r.put("data", data.toJSONString()); // data is JSON text
		return new Reply(200, JSON_TYPE, r.toJSONString());
	}

	private Reply communityPage(Req q) {
		String token = q.get("accessOpenApiAccessToken");
		if (token == null || !communityTokens.containsKey(token)) {
			return html("社区", "<p>登录已失效，请重新登录</p>");
		}
		String server = q.get("serverName") == null ? "" : "（" + esc(q.get("serverName")) + "）";
		return html("社区", "<p>欢迎，" + esc(q.get("nickName")) + server + "</p><p>暂无帖子。</p>");
	}
}
