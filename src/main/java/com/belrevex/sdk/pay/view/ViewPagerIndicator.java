/*
 * Wires the child TextViews of this layout to a ViewPager by position: tapping child i shows page
 * i, and every page change recolours the children so only the current one is blue. setViewPager
 * covers only the children present when it is called. Every child must be a TextView, since
 * setTitles and highlight cast them.
 */
package com.belrevex.sdk.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The strip of tab titles above a ViewPager: its child TextViews, one a page. Tapping a title
 * shows its page, and the current page's title is highlighted.
 */
public class ViewPagerIndicator extends LinearLayout {
	private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
	private static final int COLOR_NORMAL = Color.parseColor("#666666");

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(final ViewPager viewPager, int pos) {
		for (int i = 0; i < getChildCount(); i++) {
			final int index = i;
			getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
		}
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				highlight(position);
			}
		});
		// highlight is also called directly because moving to a page that is already current does
		// not fire onPageSelected.
		viewPager.setCurrentItem(pos);
		highlight(pos);
	}

	public void setTitles(String... titles) {
		// Stops at the shorter of the two. Three titles with two children sets only the first two.
		for (int i = 0; i < titles.length && i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setText(titles[i]);
		}
	}

	private void highlight(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}
}
