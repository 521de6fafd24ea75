package com.belrevex.sdk.activity;
// SKELETON: to be written
import android.support.v4.app.FragmentActivity;
import com.belrevex.sdk.fragment.BaseFragment;
public class BaseActivity extends FragmentActivity {
	public void addFragment(BaseFragment fragment, boolean isRoot) { throw new UnsupportedOperationException(); }
}
