package com.belrevex.sdk.fragment;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.belrevex.sdk.account.R;

/**
 * The verification-code part a screen includes (hl_sdk_fragment_verify_code): the code field and
 * its send button.
 */
public class VerifyCodeFragment {
	/** Seconds the send button waits after a code was sent. */
	private static final int COUNTDOWN_SECONDS = 60;

	/**
	 * The send button calls listener, and stays disabled until the listener reports: after
	 * onSuccess it counts down before it can be pressed again, after onFail it is enabled at once.
	 */
	public static void setVerifyCodeBtnClickListener(Activity activity, TextView phoneView, View baseView,
			final VerifyCodeBtnClickListener listener) {
		final TextView button = (TextView) baseView.findViewById(R.id.hl_yzm_btn);
		final CharSequence text = button.getText();
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button.setEnabled(false);
				listener.onClick(new SendResultListener() {
					@Override
					public void onSuccess() {
						new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
								button.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
							}

							@Override
							public void onFinish() {
								button.setText(text);
								button.setEnabled(true);
							}
						}.start();
					}

					@Override
					public void onFail() {
						button.setEnabled(true);
					}
				});
			}
		});
	}

	/**
	 * The code typed in the screen activity shows.
	 */
	public static String getVerifyCode(Activity activity) {
		return ((TextView) activity.findViewById(R.id.hl_yzm_editText)).getText().toString();
	}

	public interface VerifyCodeBtnClickListener {
		void onClick(SendResultListener sendResultListener);
	}

	public interface SendResultListener {
		void onSuccess();

		void onFail();
	}
}
