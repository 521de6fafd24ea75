package com.belrevex.sdk.activity;
// SKELETON: to be written
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
public class Util {
	public static int getResID(Context context, String name, String type) { return context.getResources().getIdentifier(name, type, context.getPackageName()); }
	public static void setRequestedOrientation(Activity activity, boolean isLandscape) { throw new UnsupportedOperationException(); }
	public static boolean checkHttpResponse(String msg) { throw new UnsupportedOperationException(); }
	public static boolean isSuccess(String msg) { throw new UnsupportedOperationException(); }
	public static String createFailInfo(JSONObject returnValue) { throw new UnsupportedOperationException(); }
	public static boolean checkPhone(String phone) { throw new UnsupportedOperationException(); }
	public static void processKeyDone(TextView textView, View button) { throw new UnsupportedOperationException(); }
}
