package com.belrevex.sdk.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.belrevex.sdk.account.R;
import com.belrevex.sdk.fragment.BaseFragment;

/**
 * An activity that shows one fragment at a time in its container (id_content).
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Shows fragment in place of the current one. A fragment that is not the root goes on the back
	 * stack, so back (or its close button) returns to the screen before it.
	 */
	public void addFragment(BaseFragment fragment, boolean isRoot) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
				.replace(R.id.id_content, fragment);
		if (!isRoot) {
			transaction.addToBackStack(null);
		}
		transaction.commitAllowingStateLoss();
	}
}
