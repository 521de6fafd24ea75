package com.belrevex.yzdzz.hl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belrevex.sdk.BelrevexToast;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** Issue 7: float window, community, customer service, exit and the SDK toast, from the example game. */
public class GameServicesTest extends ExampleGame {

	/** The windows added besides the game's own, of one window type. */
	private List<View> windows(int type) {
		List<View> list = new ArrayList<>();
		ShadowWindowManagerImpl wm = Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE));
		for (View v : wm.getViews()) {
			if (((WindowManager.LayoutParams) v.getLayoutParams()).type == type) list.add(v);
		}
		return list;
	}

	@Test
	public void exitReachesOnCustomExit() {
		press("exit");
		assertTrue(log().contains("onCustomExit: 退出SDK"));
	}

	@Test
	public void toastShowsTextAndWindowToastDropsSecond() {
		BelrevexToast.makeText(game, "提示", Toast.LENGTH_SHORT).show();
		assertEquals("提示", ShadowToast.getTextOfLatestToast());

		BelrevexToast.makeText(game, "第一条", BelrevexToast.LENGTH_SHORT);
		BelrevexToast.makeText(game, "第二条", BelrevexToast.LENGTH_SHORT);
		List<View> toasts = windows(WindowManager.LayoutParams.TYPE_TOAST);
		assertEquals(1, toasts.size());
		assertEquals("第一条", ((TextView) ((ViewGroup) toasts.get(0)).getChildAt(0)).getText().toString());
		waitUntil(() -> windows(WindowManager.LayoutParams.TYPE_TOAST).isEmpty());
	}
}
