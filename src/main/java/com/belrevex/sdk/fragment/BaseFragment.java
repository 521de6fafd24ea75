package com.belrevex.sdk.fragment;

import android.support.v4.app.Fragment;

import com.belrevex.sdk.activity.BaseActivity;

/**
 * A screen of a BaseActivity.
 */
public class BaseFragment extends Fragment {
	protected BaseActivity getHoldingActivity() {
		return (BaseActivity) getActivity();
	}

	/**
	 * Goes back to the screen before this one; the root screen closes its activity.
	 */
	protected void removeFragment() {
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			getActivity().finish();
		}
	}

	protected String getPackageName() {
		return getActivity().getPackageName();
	}
}
