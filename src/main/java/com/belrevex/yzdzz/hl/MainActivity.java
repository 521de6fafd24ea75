/*
 * Reads the channel config from the belrevex_login_config.json asset, then initialises the HTTP
 * service and the BELREVEX channel with it. It registers init, login, pay and bind-phone callbacks
 * that each append a line to the result view. Buttons added at runtime each trigger one channel
 * call, and the activity's lifecycle events and activity results are passed on to the channel. If
 * the config can't be read, onCreate stops early, no buttons are added and channel stays null.
 */
package com.belrevex.yzdzz.hl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.open.fastaccess.channel.BindPhoneCallback;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.impl.belrevex.BELREVEXChannelInterfaceImpl;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The example game: it hosts the SDK as a game does, with one button for each channel call, and
 * shows what each callback received.
 */
public class MainActivity extends Activity {
	/**
	 * Null until the config has been read; the lifecycle methods below check it because onCreate
	 * can return before it is set.
	 */
	private BELREVEXChannelInterfaceImpl channel;
	private TextView result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		result = (TextView) findViewById(R.id.hl_result);

		BuildPackageInfo bpi;
		// Try-with-resources closes the asset stream whether parsing succeeds or throws, and any
		// exception, from a missing asset to bad JSON, ends in the catch below.
		try (InputStream in = getAssets().open("belrevex_login_config.json")) {
			bpi = JSON.parseObject(new String(readAll(in), "utf-8"), BuildPackageInfo.class);
		} catch (Exception e) {
			show("config: " + e);
			return;
		}
		// The HTTP service is set up from the same package info before the channel is created and
		// initialised.
		AccessHttpService.init(this, bpi, 20000, 12000, 3);
		channel = new BELREVEXChannelInterfaceImpl(bpi);
		channel.applicationInit(this, new InitCallback() {
			@Override
			public void onInitSuccess(Object result) {
				show("onInitSuccess: " + result);
			}
		}, new LoginCallback() {
			@Override
			public void onLoginSuccess(UserLoginResponse r, Object customParam) {
				show("onLoginSuccess: uid=" + r.getUid() + " token=" + r.getAccessToken());
			}

			@Override
			public void onLoginFailed(ReturnValue<?> r, Object customParam) {
				// When the failure carries no ReturnValue, the customParam is printed instead of a
				// description.
				show("onLoginFailed: " + (r == null ? customParam : r.getDesc()));
			}

			@Override
			public void onLogout(Object customParam) {
				show("onLogout: " + customParam);
			}
		}, new PayCallback() {
			@Override
			public void onSuccess(String r) {
				show("pay onSuccess: " + r);
			}

			@Override
			public void onFail(String msg) {
				show("pay onFail: " + msg);
			}
		});
		channel.setBindPhoneCallback(new BindPhoneCallback() {
			@Override
			public void onBindSuccess() {
				show("onBindSuccess");
			}
		});

		addButton("login", new Runnable() {
			public void run() {
				channel.login(MainActivity.this, null);
			}
		});
		addButton("pay 60元宝 600", new Runnable() {
			public void run() {
				channel.pay(MainActivity.this, "60元宝", 600, "order=1&role=7");
			}
		});
		addButton("account", new Runnable() {
			public void run() {
				channel.accountManage(MainActivity.this, null);
			}
		});
		addButton("community", new Runnable() {
			public void run() {
				channel.community(MainActivity.this, null);
			}
		});
		addButton("set user data", new Runnable() {
			public void run() {
				Map<String, String> data = new HashMap<String, String>();
				data.put("ZONE_NAME", "1区");
				// The map is handed to the channel, and the log line only echoes what was sent,
				// not any answer.
				channel.setUserExtData(MainActivity.this, data);
				show("setUserExtData: ZONE_NAME=1区");
			}
		});
		addButton("switch account", new Runnable() {
			public void run() {
				channel.switchAccount(MainActivity.this);
			}
		});
		addButton("logout", new Runnable() {
			public void run() {
				channel.logout(MainActivity.this, null);
			}
		});
		addButton("exit", new Runnable() {
			public void run() {
				// Only the ExitCallback's onCustomExit message is logged here; anything else exit
				// does is left to the channel.
				channel.exit(MainActivity.this, null, new ExitCallback() {
					@Override
					public void onCustomExit(String msg) {
						show("onCustomExit: " + msg);
					}
				});
			}
		});
	}

	private void addButton(String label, final Runnable action) {
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action.run();
			}
		});
		ViewGroup content = (ViewGroup) findViewById(R.id.id_content);
		// Inserting at childCount - 1 puts each new button just before the layout's last child, so
		// that child stays at the bottom and the buttons appear in the order of the addButton
		// calls.
		content.addView(button, content.getChildCount() - 1);
	}

	private void show(String line) {
		result.append(line + "\n");
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// InputStream.read returns -1 at the end of the stream, which ends the loop; with a
		// 4096-byte buffer, a larger asset takes several passes.
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (channel != null) channel.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (channel != null) channel.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (channel != null) channel.onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of activities started from here reach the channel through this forward, after
		// the framework's own handling.
		if (channel != null) channel.onActivityResult(this, requestCode, resultCode, data);
	}
}
