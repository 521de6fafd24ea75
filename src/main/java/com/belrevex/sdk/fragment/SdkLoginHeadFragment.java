package com.belrevex.sdk.fragment;
// SKELETON: to be written
import android.app.Activity;
import com.belrevex.sdk.utils.AccountManager;
public class SdkLoginHeadFragment extends BaseFragment {
	public static boolean onUserLoginResponse(Activity activity, String responseMsg, AccountManager.AccountInfo accountInfo, int loginType, Object extra) { throw new UnsupportedOperationException(); }
}
