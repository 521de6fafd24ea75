package com.belrevex.sdk.pay.fragment;
// SKELETON: to be written
import android.support.v4.app.Fragment;
public class TradFragment extends Fragment {
	public static TradFragment newInstance(int index) { throw new UnsupportedOperationException(); }
}
