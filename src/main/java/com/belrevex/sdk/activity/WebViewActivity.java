package com.belrevex.sdk.activity;
// SKELETON: to be written
import android.app.Activity;
import android.webkit.WebView;
import com.belrevex.sdk.SerializableMap;
public class WebViewActivity extends Activity {
	protected WebView mWebView;
	public static void startActivity(Activity activity, Class<? extends WebViewActivity> clazz, String url, SerializableMap headers) { throw new UnsupportedOperationException(); }
}
