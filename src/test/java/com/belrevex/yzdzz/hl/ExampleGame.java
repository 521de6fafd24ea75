package com.belrevex.yzdzz.hl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.pay.HLPaySDK;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the job tests: the stand-in server runs for the class, and each test opens the example
 * game afresh with the SDK's singletons cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ExampleGame {
	protected static StubServer server;
	protected MainActivity game;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void openGame() {
		HLAccountSDK.instance = null;
		HLPaySDK.instance = null;
		AbstractChannelInterfaceImpl.userLoginResponse = null;
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The stand-in server's address, from its settings: "http://127.0.0.1:port". */
	protected static String base() {
		return "http://127.0.0.1:" + server.settings.getProperty("port").trim();
	}

	/** Runs the main looper until cond holds, failing after 10 s. */
	protected static void waitUntil(BooleanSupplier cond) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the game's callbacks received, a line each. */
	protected String log() {
		return ((TextView) game.findViewById(R.id.hl_result)).getText().toString();
	}

	/** Presses the example's button whose label starts with label. */
	protected void press(String label) {
		ViewGroup content = (ViewGroup) game.findViewById(R.id.id_content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View v = content.getChildAt(i);
			if (v instanceof Button && ((Button) v).getText().toString().startsWith(label)) {
				v.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no button " + label);
	}

	/** The activity the last startActivity opened, created and resumed. */
	protected static <T extends Activity> T started(Activity from, Class<T> type) {
		android.content.Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			fail("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
