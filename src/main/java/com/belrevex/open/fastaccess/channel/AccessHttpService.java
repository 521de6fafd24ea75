package com.belrevex.open.fastaccess.channel;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * HTTP access to the SDK's servers: the device id, the headers every request carries, and the
 * request itself with the timeouts and retries that init sets.
 */
public class AccessHttpService {
	/** Where HTTP requests run, off the main thread. */
	public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private static Context context;
	private static BuildPackageInfo buildPackageInfo;
	private static int connectTimeout = 20000;
	private static int readTimeout = 12000;
	private static int retries = 0;
	private static String udid;

	public static void init(Context ctx, BuildPackageInfo bpi, int connTimeout, int soTimeout, int retryCount) {
		context = ctx.getApplicationContext();
		buildPackageInfo = bpi;
		connectTimeout = connTimeout;
		readTimeout = soTimeout;
		retries = retryCount;
	}

	/**
	 * A random id made on first use and kept in SharedPreferences, so it stays the same for this
	 * device and app.
	 */
	public static synchronized String getUDID() {
		if (udid == null && context != null) {
			SharedPreferences sp = context.getSharedPreferences("belrevex_access", Context.MODE_PRIVATE);
			udid = sp.getString("udid", null);
			if (udid == null) {
				udid = UUID.randomUUID().toString().replace("-", "");
				sp.edit().putString("udid", udid).apply();
			}
		}
		return udid;
	}

	public static Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("udid", getUDID());
		if (buildPackageInfo != null) {
			headers.put("productId", buildPackageInfo.getProductId() + "");
			headers.put("channelId", buildPackageInfo.getChannelInfo().getId() + "");
		}
		return headers;
	}

	/**
	 * GET of url with params in its query. Runs on the HTTP executor and waits for it, so it may be
	 * called from any thread. Returns the body, or null when the request fails.
	 */
	public static String doGet(String url, Map<String, String> params, Map<String, String> headers) {
		if (params != null && !params.isEmpty()) {
			url += (url.contains("?") ? "&" : "?") + encodeParams(params);
		}
		final String getUrl = url;
		final Map<String, String> h = headers == null ? getHeaders() : headers;
		Future<String> future = EXECUTOR.submit(() -> {
			for (int i = 0; i <= retries; i++) {
				try {
					HttpURLConnection conn = connect(getUrl, null, h);
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						return readBody(conn);
					}
					return null;
				} catch (IOException e) {
					// try again
				}
			}
			return null;
		});
		try {
			return future.get();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Opens a request: a form POST of params when there are any, else a GET.
	 */
	public static HttpURLConnection connect(String url, Map<String, String> params, Map<String, String> headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(quoteIllegal(url)).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		for (Map.Entry<String, String> e : headers.entrySet()) {
			if (e.getValue() != null) {
				conn.setRequestProperty(e.getKey(), e.getValue());
			}
		}
		if (params != null) {
			byte[] body = encodeParams(params).getBytes("utf-8");
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
		}
		return conn;
	}

	public static String readBody(HttpURLConnection conn) throws IOException {
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toString("utf-8");
		}
	}

	public static int getRetries() {
		return retries;
	}

	private static String encodeParams(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "utf-8")).append('=')
						.append(e.getValue() == null ? "" : URLEncoder.encode(e.getValue(), "utf-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/**
	 * Percent-encodes the characters a URL may not hold as they are (such as '|', spaces and
	 * Chinese), as Android's HTTP stack does; what is already encoded stays.
	 */
	private static String quoteIllegal(String url) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes("utf-8")) {
			char c = (char) (b & 0xff);
			if (c > ' ' && c < 127 && "\"<>\\^`{|}".indexOf(c) < 0) {
				sb.append(c);
			} else {
				sb.append(String.format("%%%02X", b & 0xff));
			}
		}
		return sb.toString();
	}
}
