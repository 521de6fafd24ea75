package com.belrevex.sdk.floatwindow;
// SKELETON: to be written
import android.app.Activity;
import android.view.WindowManager;
public class MyWindowManager {
	public static void init(Activity activity, WindowManager windowManager) { throw new UnsupportedOperationException(); }
	public static void onPause() { throw new UnsupportedOperationException(); }
	public static void onResume() { throw new UnsupportedOperationException(); }
	public static void onDestroy() { throw new UnsupportedOperationException(); }
	public static void onLogout() { throw new UnsupportedOperationException(); }
	public static void showOrHideRedDot(boolean isShow, RedDotType type) { throw new UnsupportedOperationException(); }
}
