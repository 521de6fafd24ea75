/*
 * Hosts a payment web page in the inherited WebViewActivity and maps special URLs the page
 * navigates to into payCallback results. startPay opens it with a URL plus the headers from
 * AccessHttpService. onCreate replaces the client with MyWebViewClient after super.onCreate, so
 * mWebView is already available. External app schemes are launched for a result under
 * WeixinPayStartActivityCode, and onActivityResult turns that return into a failure report unless
 * Wxh5Pay.isServerCallback is set.
 */
package com.belrevex.sdk.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.sdk.SerializableMap;
import com.belrevex.sdk.activity.WebViewActivity;
import com.belrevex.sdk.pay.HLPaySDK;
import com.belrevex.sdk.pay.channel.wxh5.Wxh5Pay;

@SuppressLint("SetJavaScriptEnabled")
public class PayWebViewActivity extends WebViewActivity {

    /**
     * The headers are wrapped in SerializableMap so they can travel in the launching intent.
     */
    public static void startPay(Activity activity, String url) {
    	startActivity(activity, PayWebViewActivity.class, url, new SerializableMap(AccessHttpService.getHeaders()));
    }
    
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("fastaccess", "onPageStarted: url=" + url);
            // Payback URLs under the first prefix report success only for the success variant;
            // every other suffix reports failure. After finishing, these callback branches still
            // fall through to the default handling at the end.
            if (url.startsWith("http://belrevex.tenpay.payback")) {
                if (url.startsWith("http://belrevex.tenpay.payback.success")) {
                    HLPaySDK.instance.payCallback.onSuccess(url);
                } else {
                    HLPaySDK.instance.payCallback.onFail(url);
                }
                PayWebViewActivity.this.finish();
            } else if (url.startsWith("http://belrevex.jdh5pay.payback.success")) {
                HLPaySDK.instance.payCallback.onSuccess(url);
                PayWebViewActivity.this.finish();
            } else if (url.startsWith("http://mobiletest.yeepay.com/demo/pay/callback")) {
                HLPaySDK.instance.payCallback.onSuccess(url);
                PayWebViewActivity.this.finish();
            } else if (url.startsWith("http://mobiletest.mo9pay.com/demo/pay/callback")) {
                HLPaySDK.instance.payCallback.onSuccess(url);
                PayWebViewActivity.this.finish();
            } else if (url.equals("objc://open.select.photo")) {
                return true;
            } else if (url.equals("objc://close.objc.view")) {
                PayWebViewActivity.this.finish();
                return true;
            } else if (url.startsWith("scheme:") || url.startsWith("weixin:")) {
                // 尝试调用应用启动
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    PayWebViewActivity.this.startActivityForResult(intent,
                            WeixinPayStartActivityCode);
                } catch (ActivityNotFoundException e) {
                    HLPaySDK.instance.payCallback.onFail(url);
                    Toast.makeText(PayWebViewActivity.this, "请确保已经安装微信客户端", Toast.LENGTH_LONG).show();
                    PayWebViewActivity.this.finish();
                } catch (Exception e) {
                    HLPaySDK.instance.payCallback.onFail(url);
                    LogUtil.e(e.getMessage(), e);
                    PayWebViewActivity.this.finish();
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * Request code that ties the external app launch to the onActivityResult branch below.
     */
    private static final int WeixinPayStartActivityCode = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d("requestCode=" + requestCode + ",resultCode="
                + resultCode);

        if (requestCode == WeixinPayStartActivityCode) {
            // When Wxh5Pay.isServerCallback is set, the result is left to the server-side path and
            // only the screen closes; otherwise returning from the external app counts as failure.
            if (!Wxh5Pay.isServerCallback){
                HLPaySDK.instance.payCallback.onFail("");
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press walks the page history. A repeated event, such as a held key,
            // or an empty history reports failure and closes the screen.
            if (mWebView.canGoBack() && event.getRepeatCount() == 0) {
                mWebView.goBack();
            } else {
                HLPaySDK.instance.payCallback.onFail("onKeyDown KEYCODE_BACK");
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
