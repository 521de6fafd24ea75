package com.belrevex.sdk.pay.view;
// SKELETON: to be written
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
public class ViewPagerIndicator extends LinearLayout {
	public ViewPagerIndicator(Context context, AttributeSet attrs) { super(context, attrs); }
	public void setViewPager(ViewPager viewPager, int pos) { throw new UnsupportedOperationException(); }
	public void setTitles(String... titles) { throw new UnsupportedOperationException(); }
}
