package com.belrevex.sdk.fragment;
// SKELETON: to be written
import android.support.v4.app.Fragment;
import com.belrevex.sdk.activity.BaseActivity;
public class BaseFragment extends Fragment {
	protected BaseActivity getHoldingActivity() { return (BaseActivity) getActivity(); }
	protected void removeFragment() { throw new UnsupportedOperationException(); }
	protected String getPackageName() { return getActivity().getPackageName(); }
}
