/*
 * main runs the nested Start test through JUnitCore, prints each failure's trace and exits with 0
 * on success or 1 otherwise. Start reuses ExampleGame's setup, prints the StubServer port and the
 * game's callback log, then lays the window out at 480x800 and draws it into a bitmap that it
 * saves as a PNG. Native graphics mode has Robolectric draw real pixels.
 */
package com.belrevex.yzdzz.hl;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start (exec:java): the stand-in server, the example game under Robolectric, what the
 * init callback received, and a PNG of the screen (target/render/example.png). Not a *Test.
 */
public class RunRobolectric {
	public static void main(String[] args) {
		Result r = new JUnitCore().run(Start.class);
		for (Failure f : r.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Start extends ExampleGame {
		@Test
		public void start() throws Exception {
			System.out.println("stand-in server on 127.0.0.1:" + server.settings.getProperty("port"));
			System.out.print("example game: " + log());
			View decor = game.getWindow().getDecorView();
			decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			// The decor view must be measured and laid out at the bitmap's size before drawing, or
			// it has no size to draw.
			decor.layout(0, 0, 480, 800);
			Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bmp));
			File out = new File("target/render/example.png");
			out.getAbsoluteFile().getParentFile().mkdirs();
			try (FileOutputStream fos = new FileOutputStream(out)) {
				// PNG is lossless, so the quality argument of 100 has no effect; a false return
				// means the image was not written.
				assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
			}
			System.out.println("wrote " + out.getPath());
		}
	}
}
