package com.belrevex.sdk.activity;

/**
 * The community page: a WebViewActivity for the "url" extra that HLAccountSDK.community builds
 * after the community login.
 */
public class CommunityWebViewActivity extends WebViewActivity {
}
