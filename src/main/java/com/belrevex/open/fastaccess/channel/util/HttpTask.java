package com.belrevex.open.fastaccess.channel.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrevex.open.fastaccess.channel.AccessHttpService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * One request to the SDK's servers, done off the main thread with AccessHttpService's headers,
 * timeouts and retries. A progress dialog shows while it runs unless turned off. The answer comes
 * back on the main thread through AsyncHttpResponse.
 */
public class HttpTask {
	private final Activity activity;
	private final AsyncHttpResponse response;
	private String url;
	private Map<String, String> params;
	private boolean showProgressDialog = true;

	public HttpTask(Activity activity, AsyncHttpResponse response) {
		this.activity = activity;
		this.response = response;
	}

	public HttpTask setUrl(String url) {
		this.url = url;
		return this;
	}

	/** When set, the params are sent as a form POST. */
	public HttpTask setParams(Map<String, String> params) {
		this.params = params;
		return this;
	}

	public HttpTask setShowProgressDialog(boolean showProgressDialog) {
		this.showProgressDialog = showProgressDialog;
		return this;
	}

	public void executeOnHttpTaskExecutor() {
		final ProgressDialog dialog = showProgressDialog && !activity.isFinishing()
				? ProgressDialog.show(activity, null, "请稍候...") : null;
		final Map<String, String> headers = AccessHttpService.getHeaders();
		AccessHttpService.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				int status = -1;
				String body = null;
				for (int i = 0; i <= AccessHttpService.getRetries() && status == -1; i++) {
					try {
						HttpURLConnection conn = AccessHttpService.connect(url, params, headers);
						status = conn.getResponseCode();
						if (status == HttpURLConnection.HTTP_OK) {
							status = 1;
							body = AccessHttpService.readBody(conn);
						}
					} catch (IOException e) {
						LogUtil.e("request failed: " + url, e);
					}
				}
				final int what = status;
				final String msg = body;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						response.getMsg(what, msg);
					}
				});
			}
		});
	}
}
