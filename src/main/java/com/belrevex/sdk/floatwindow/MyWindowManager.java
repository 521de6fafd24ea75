package com.belrevex.sdk.floatwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.activity.Util;

/**
 * The float window: a small icon over the game after a Belrevex login. Tapping it opens account
 * management; a red dot on it tells of a notice (customer service).
 */
public class MyWindowManager {
	private static WindowManager mWindowManager;
	private static FrameLayout mFloatView;
	private static View mRedDot;

	/**
	 * Adds the icon as a panel of the game's window (its token), so no overlay permission is
	 * needed. An icon already shown is replaced.
	 */
	public static void init(Activity activity, WindowManager windowManager) {
		removeFloatView();
		mWindowManager = windowManager;
		int size = (int) (48 * activity.getResources().getDisplayMetrics().density);

		mFloatView = new FrameLayout(activity);
		ImageView icon = new ImageView(activity);
		icon.setImageResource(Util.getResID(activity, "hl_fw_icon_default", "drawable"));
		mFloatView.addView(icon, new FrameLayout.LayoutParams(size, size));

		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(Color.RED);
		mRedDot = new View(activity);
		mRedDot.setBackgroundDrawable(dot);
		mRedDot.setVisibility(View.GONE);
		mFloatView.addView(mRedDot, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.RIGHT));

		mFloatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HLAccountSDK.accountManage();
			}
		});

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		params.token = activity.getWindow().getDecorView().getWindowToken();
		params.format = PixelFormat.TRANSLUCENT;
		// Keys and touches outside the icon still go to the game.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.y = size;
		mWindowManager.addView(mFloatView, params);
	}

	public static void onPause() {
		if (mFloatView != null) {
			mFloatView.setVisibility(View.GONE);
		}
	}

	public static void onResume() {
		if (mFloatView != null) {
			mFloatView.setVisibility(View.VISIBLE);
		}
	}

	public static void onDestroy() {
		removeFloatView();
	}

	public static void onLogout() {
		removeFloatView();
	}

	/** Does nothing while no icon is shown. */
	public static void showOrHideRedDot(boolean isShow, RedDotType type) {
		if (mRedDot != null) {
			mRedDot.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	private static void removeFloatView() {
		if (mFloatView != null) {
			try {
				mWindowManager.removeView(mFloatView);
			} catch (Exception e) {
				LogUtil.e(e.getMessage(), e);
			}
			mFloatView = null;
			mRedDot = null;
		}
	}
}
