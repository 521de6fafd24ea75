package com.belrevex.sdk.activity;
// SKELETON: to be written
public class CommunityWebViewActivity extends WebViewActivity {
}
