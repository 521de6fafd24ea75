/*
 * Shows a form that binds an account name, plus a password for login types that need binding, to
 * the user who is signed in, and posts it to the bind-account endpoint. The login response and
 * login type are read once, when the fragment object is built. onCreateView adapts the shared
 * layout to that type, and the submit listener sends the request with the token and ids from that
 * response. On success the returned login info is written back into the shared response and the
 * SDK channel info. The screen then closes, either by finishing the activity or by removing this
 * fragment.
 */
package com.belrevex.sdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.util.AsyncHttpResponse;
import com.belrevex.open.fastaccess.channel.util.HttpTask;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.account.HLAccountSDK;
import com.belrevex.sdk.account.R;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.model.LoginInfo;
import com.belrevex.sdk.utils.AccountManager;
import com.belrevex.sdk.utils.BelrevexCheckUtil;
import com.belrevex.sdk.utils.LoginTypeConstants;
import com.belrevex.sdk.utils.SaveAccountInfoUtil;
import com.belrevex.sdk.utils.UISwitchUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定账号fragment
 */
public class SdkBindNameFragment extends BaseFragment {
    private View baseView;
    /**
     * Taken from the SDK singleton when the fragment object is created, so a bind uses the token
     * and ids of the login current at that moment; success writes extend info and the nickname
     * back into this same object.
     */
    private UserLoginResponse response = HLAccountSDK.instance.response;
    private Activity activity;
    
    /**
     * Read once at construction; the click handler reads this field again on every click, and a
     * successful bind overwrites it.
     */
    private int type = AccountManager.getLoginType();
    
    /**
     * showSwitchBtn is stored as "isAuto" and read back in onCreateView with a default of false.
     * When true, the title bar offers a switch to the phone form, and success finishes the whole
     * activity instead of only removing this fragment.
     */
    public static BaseFragment getFragment(boolean showSwitchBtn) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAuto", showSwitchBtn);
        BaseFragment fragment = new SdkBindNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The layout is resolved by name at run time, so the host app must ship a layout named
        // hl_sdk_regist_name.
        baseView = inflater.inflate(activity.getResources().getIdentifier(
                "hl_sdk_regist_name", "layout", activity.getPackageName()), container, false);
        
        PasswordFragment.setHint(activity, baseView, null);
        baseView.findViewById(Util.getResID(activity, "hl_Bind_account", "id")).setVisibility(View.GONE);
        final boolean isAuto = getArguments().getBoolean("isAuto", false);
        String title = "绑定账号";
        if (isAuto) {
            TitleFragment.setValues(activity, baseView, title,
                    new TitleFragment.SwitchBtnClickListener() {
                        @Override
                        public void onClick() {
                            // isAuto is passed on so the phone form also shows the switch back to
                            // this form.
                            getHoldingActivity().addFragment(
                                    SdkBindPhoneFragment.getFragment(isAuto), false);
                        }
                    });
            ((ImageView) baseView.findViewById(R.id.hl_sdk_switch)).setImageResource(R.drawable.hl_sdk_phone);
        }
        else {
            TitleFragment.setValues(activity, baseView, title);
        }
        
        final TextView pwdTextView = (TextView) baseView.findViewById(Util.getResID(activity, "hl_login_edit_pwd", "id"));
        final TextView accountTextView = (TextView) baseView.findViewById(Util.getResID(activity, "hl_login_edit_account", "id"));
        
        // Field whose keyboard done action triggers submit: the password when binding needs one,
        // the account field when the password block is hidden, and no field for any other type.
        TextView submitHotKeyTxt = null;
        if (LoginTypeConstants.isNeedBind(type)) {
            submitHotKeyTxt = pwdTextView;
        }// 去掉密码输入框
        else if (type == LoginTypeConstants.BELREVEX) {
            baseView.findViewById(R.id.id_fragment_password).setVisibility(View.GONE);
            submitHotKeyTxt=accountTextView;
        }
        // 不需要显示协议
        baseView.findViewById(Util.getResID(activity, "hl_sdk_ll_policy", "id")).setVisibility(View.GONE);
        final Button hl_Submit = (Button) baseView.findViewById(Util.getResID(activity, "hl_Submit", "id"));
        hl_Submit.setText("绑定");
        
        UISwitchUtil.switchBtn(hl_Submit);
        hl_Submit.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                final String account = accountTextView.getText().toString();
                final String pwd = pwdTextView.getText().toString();
                // When the account check fails, the helper shows its own toast and nothing is
                // sent.
                if (BelrevexCheckUtil.checkAccountAndToast(activity, account)) {
                    String url = HLAccountSDK.instance.buildPackageInfo.getAccessOpenApiUrl();
                    String productId = HLAccountSDK.instance.buildPackageInfo.getChannelInfo().getProductId() + "";
                    Map<String, String> params = new HashMap<String, String>();
                    if (LoginTypeConstants.isNeedBind(type)) {
                        // The password is checked and sent only for types that need binding; for
                        // other types pwd is still read and later handed to the save helper.
                        if (!BelrevexCheckUtil.checkPasswordAndToast(activity, pwd)) {
                            return;
                        }
                        params.put("password", pwd);
                    }
                    params.put("productId", productId);
                    params.put("accessToken", response.getAccessToken());
                    params.put("uid", response.getUid() + "");
                    params.put("channelUid", response.getChannelUid());
                    params.put("channel", response.getChannel());
                    params.put("account", account);
                    new HttpTask(activity, new AsyncHttpResponse() {
                        @Override
                        public void getMsg(int status, String msg) {
                            // Status 1 means the transport returned a body; the body is then
                            // checked for a valid response before its success flag is tested.
                            if (1 == status) {
                                if (!Util.checkHttpResponse(msg)) {
                                    BelrevexToast.makeText(activity, "请求超时，请稍后再试！", Toast.LENGTH_LONG).show();
                                }
                                else {
                                    
                                    Log.d("fastaccess", "请求结果：" + msg);
                                    if (Util.isSuccess(msg)) {
                                        // extendInfo may be null on a fresh login response, so the
                                        // map is created before the raw "value" JSON is stored
                                        // under "logininfo".
                                        if (response.getExtendInfo() == null) {
                                            response.setExtendInfo(new HashMap<>());
                                        }
                                        JSONObject jsonObject = JSON.parseObject(msg);
                                        response.getExtendInfo().put("logininfo", jsonObject.getString("value"));
                                        LoginInfo loginInfo = JSON.parseObject(jsonObject.getString("value"), LoginInfo.class);
                                        HLAccountSDK.instance.channelInfo.setUserLoginInfo(loginInfo);
                                        // Runs after setUserLoginInfo, so the bind passport is
                                        // read from the login info just parsed from this response.
                                        response.setNickName(HLAccountSDK.instance.channelInfo.getBindPassport());
                                        BelrevexToast.makeText(activity, "绑定成功！", Toast.LENGTH_LONG).show();
                                        
                                        // 游客绑定，删除恢复数据，直接改为HL登录
                                        if (LoginTypeConstants.isNeedBind(type)) {
                                            // The stored guest recovery entry for this uid is
                                            // replaced by the new account and password, saved as a
                                            // BELREVEX login.
                                            AccountManager.removeGuestRecoveryAndStoreNew(response.getUid(), account, pwd, LoginTypeConstants.BELREVEX);
                                            // Because the click handler reads the field on each
                                            // click, this reset changes which branches later
                                            // clicks on this same fragment take.
                                            type = 0;
                                        }
                                        if (isAuto) {
                                            // In auto mode the activity is finished first, and the
                                            // save helper is then called in its form that takes no
                                            // activity.
                                            activity.finish();
                                            SaveAccountInfoUtil.alertAndSave( account, pwd);
                                        }
                                        else {
                                            // Otherwise the save prompt is given the still-open
                                            // activity, and only this fragment is removed.
                                            SaveAccountInfoUtil.alertAndSave(activity, account, pwd);
                                            
                                            removeFragment();
                                        }
                                    }
                                    else {
                                        // A body that fails isSuccess is parsed again to build the
                                        // error text shown.
                                        BelrevexToast.makeText(activity,
                                                Util.createFailInfo(JSON.parseObject(msg)), Toast.LENGTH_LONG).show();
                                        
                                    }
                                }
                            }
                            else {
                                BelrevexToast.makeText(activity, "请求失败，status=" + status, Toast.LENGTH_LONG).show();
                                
                            }
                        }
                    }).setUrl(url + "/login/bindAccount.hl").setParams(params).executeOnHttpTaskExecutor();
                }
            }
        });
        // With no matching field the done key stays unbound, and the button is the only way to
        // submit.
        if(submitHotKeyTxt!=null)
            Util.processKeyDone(submitHotKeyTxt, hl_Submit);
        return baseView;
    }
}
