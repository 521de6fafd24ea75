/*
 * The screen is started through startActivity with a URL and an optional header map; onCreate
 * builds the WebView and loads the URL, taking the header-aware load only when both the extra and
 * its map are non-null.
 */
package com.belrevex.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrevex.sdk.SerializableMap;

/**
 * A screen that is one WebView, loading the intent's "url" with the request headers of its
 * "headers" extra (a SerializableMap), when there are any.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends Activity {
	protected WebView mWebView;

	/**
	 * clazz lets a subclass such as CommunityWebViewActivity be started with the same extras;
	 * headers may be null.
	 */
	public static void startActivity(Activity activity, Class<? extends WebViewActivity> clazz, String url, SerializableMap headers) {
		Intent intent = new Intent(activity, clazz);
		intent.putExtra("url", url);
		intent.putExtra("headers", headers);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mWebView = new WebView(this);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser app.
		mWebView.setWebViewClient(new WebViewClient());
		setContentView(mWebView);

		String url = getIntent().getStringExtra("url");
		// A missing extra gives null, which the cast lets through, and the plain load is used.
		SerializableMap headers = (SerializableMap) getIntent().getSerializableExtra("headers");
		if (headers != null && headers.getMap() != null) {
			mWebView.loadUrl(url, headers.getMap());
		} else {
			mWebView.loadUrl(url);
		}
	}
}
