package com.belrevex.sdk.activity;
// SKELETON: to be written
import android.app.Activity;
public class BaseContentActivity extends BaseActivity {
	public static void start(Activity activity, int code) { throw new UnsupportedOperationException(); }
}
