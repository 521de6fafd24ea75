/*
 * Shows short messages in two ways. The boolean makeText builds a view from a platform toast's
 * view, or a fallback view, styles it, and adds it directly to the WindowManager; a Timer then
 * removes it after 3.5 s or 2 s. The window manager, view, timer and shown flag are static, so
 * only one such window is tracked at a time: makeText and show do nothing while mIsShow is set,
 * and cancel removes it early. The int overload instead returns an ordinary Toast, restyled and
 * placed near the top, which the caller must show.
 */
package com.belrevex.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrevex.sdk.activity.Util;

import java.util.Timer;
import java.util.TimerTask;

public class BelrevexToast {
    /**
     * These booleans select the display time in show: true gives 3500 ms and false gives 2000 ms.
     */
    public final static boolean LENGTH_LONG = true;
    public final static boolean LENGTH_SHORT = false;

    private WindowManager.LayoutParams mParams;
    /**
     * Each new instance overwrites these shared fields, so cancel and the timer act on the most
     * recently created toast.
     */
    private static WindowManager mWdm;
    private static Timer mTimer;
    private static LinearLayout mToastView;
    private boolean mShowTime;
    private static boolean mIsShow;

    @SuppressLint("ShowToast")
    private BelrevexToast(Context context, String msg, boolean showTime) {
        mShowTime = showTime;
        mIsShow = false;
        mWdm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Toast tempToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        mToastView = (LinearLayout) tempToast.getView();
        if (mToastView == null) { // a text toast may have no view (apps targeting API 30+, Robolectric): make one
            mToastView = new LinearLayout(context);
            mToastView.addView(new TextView(context));
            ((TextView) mToastView.getChildAt(0)).setText(msg);
        }
        // The context must be an Activity; the background drawable is looked up by name.
        mToastView.setBackgroundResource(Util.getResID((Activity)context,"hl_toast_shape_corner_rectangle", "drawable"));
        TextView textView = (TextView) mToastView.getChildAt(0);
        textView.setTextColor(context.getResources().getColor(android.R.color.black));
        // Each toast gets its own one-shot Timer, which the removal task cancels.
        mTimer = new Timer();

        setParams(context);
    }

    private void setParams(Context context) {
        mParams = new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.windowAnimations = Util.getResID(context, "hl_anim_view", "style");
        // The window is touch-through and never takes focus, so the activity under it keeps
        // receiving input; it is centred horizontally.
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.gravity = Gravity.CENTER_HORIZONTAL;
    }

    /**
     * Requests made while a toast is showing are dropped rather than queued.
     */
    public static void makeText(Context context, String msg, boolean showTime) {
        if (!mIsShow) {
            new BelrevexToast(context, msg, showTime).show((Activity) context);
        }
    }

    public void show(final Activity context) {
        if (!mIsShow) {
            mWdm.addView(mToastView, mParams);
            mIsShow = true;
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's background thread, so removing the view is
                    // posted to the UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The timer's thread ends here. The flag is cleared before
                                // removal, so a failed remove does not block later toasts.
                                mTimer.cancel();
                                mIsShow = false;
                                mWdm.removeView(mToastView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }, mShowTime ? 3500 : 2000);
        }
    }

    /**
     * Before any toast exists, mWdm is null; the resulting exception is caught and printed.
     */
    public static void cancel() {
        try {
            mWdm.removeView(mToastView);
            if (mTimer!=null){
                mTimer.cancel();
            }
            mIsShow = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The length argument is not read; the toast is always LENGTH_LONG.
     */
    public static Toast makeText(Context context, String msg, int length) {
        Toast toast = Toast.makeText(context,msg,Toast.LENGTH_LONG);
        try {
            ViewGroup vg = (ViewGroup)((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            View v = vg.getChildAt(0);
            int height = v.getHeight();
            // The y offset is measured from the centre: with a content height of 1920 px it is
            // -960 + 80 = -880, which puts the toast 80 px below the content's top edge.
            toast.setGravity(Gravity.CENTER,0,-(height/2)+80);
            LinearLayout toastView = (LinearLayout) toast.getView();
            toastView.setBackgroundResource(Util.getResID(context, "hl_toast_shape_corner_rectangle", "drawable"));
            TextView textView = (TextView) toastView.getChildAt(0);
            textView.setTextColor(context.getResources().getColor(android.R.color.black));
            textView.setShadowLayer(0f,0f,0f,0);
        } catch (Exception e) {
        }
        return toast;
    }
}
