/*
 * Shows a form that binds a phone number to the signed-in user in two steps: request an SMS code,
 * then submit the phone number, the code and, for login types that need binding, a password. The
 * login response is read when the fragment is built, and its token and ids go with both requests.
 * getCodeCount counts successful code sends on this instance and chooses the code endpoint. The
 * login type, read once in onCreateView, decides whether the password block shows, which field
 * submits on done, and which params are sent. On success the returned login info is stored into
 * the shared response and channel info before the screen closes.
 */
package com.belrevex.sdk.fragment;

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
import com.belrevex.sdk.activity.BaseActivity;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.model.LoginInfo;
import com.belrevex.sdk.utils.AccountManager;
import com.belrevex.sdk.utils.LoginTypeConstants;
import com.belrevex.sdk.utils.UISwitchUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机fragment
 */
public class SdkBindPhoneFragment extends BaseFragment {
    
    private View baseView;
    /**
     * Held as BaseActivity so the switch button can call addFragment on it directly; the cast in
     * onCreateView requires the host activity to be a BaseActivity.
     */
    private BaseActivity activity;
    /**
     * Captured from the SDK singleton at construction, and updated in place with extend info and
     * the nickname after a successful bind.
     */
    UserLoginResponse response = HLAccountSDK.instance.response;
    private TextView phoneView;
    
    /**
     * Counts successful code sends for this fragment instance only; it starts again at zero each
     * time a new fragment is created.
     */
    private int getCodeCount = 0;
    
    public static BaseFragment getFragment(boolean showSwitchBtn) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAuto", showSwitchBtn);
        BaseFragment fragment = new SdkBindPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Searches only this fragment's inflated view, so it works only after onCreateView has
     * assigned baseView.
     */
    public View findViewById(int id) {
        return baseView.findViewById(id);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        // The layout is resolved by name at run time, so the host app must provide
        // hl_sdk_regist_phone.
        baseView = inflater.inflate(getResources().getIdentifier(
                "hl_sdk_regist_phone", "layout", activity.getPackageName()), container, false);
        
        PasswordFragment.setHint(activity, baseView, null);
        findViewById(Util.getResID(activity, "hl_Bind_account", "id")).setVisibility(View.GONE);
        // --------------------
        // 密码输入框显示控制
        final int type = AccountManager.getLoginType();
        // For types that match neither branch, the password block keeps the visibility set in the
        // layout.
        if (LoginTypeConstants.isNeedBind(type)) {
            findViewById(Util.getResID(activity, "id_fragment_password", "id")).setVisibility(View.VISIBLE);
        }
        // 去掉密码输入框
        else if (type == LoginTypeConstants.BELREVEX) {
            findViewById(Util.getResID(activity, "id_fragment_password", "id")).setVisibility(View.GONE);
        }
        // --------------------
        findViewById(Util.getResID(activity, "hl_sdk_ll_policy", "id")).setVisibility(View.GONE);
        // 显示备注信息
        findViewById(Util.getResID(activity, "hl_sdk_notice", "id")).setVisibility(View.VISIBLE);
        
        phoneView = (TextView) findViewById(getResources().getIdentifier(
                "hl_login_edit_account", "id", activity.getPackageName()));
        
        final boolean isAuto = getArguments().getBoolean("isAuto", false);
        String title = "手机号绑定";
        if (isAuto) {
            TitleFragment.setValues(activity, baseView, title,
                    new TitleFragment.SwitchBtnClickListener() {
                        @Override
                        public void onClick() {
                            // isAuto is passed on so the name form keeps the switch back to this
                            // form.
                            activity.addFragment(SdkBindNameFragment.getFragment(isAuto), false);
                        }
                    });
            ((ImageView) baseView.findViewById(R.id.hl_sdk_switch)).setImageResource(R.drawable.hl_sdk_user);
        }
        else {
            TitleFragment.setValues(activity, baseView, title);
        }
        
        // --------------------
        // 触发获取验证码
        VerifyCodeFragment.setVerifyCodeBtnClickListener(activity, phoneView, baseView, new VerifyCodeFragment.VerifyCodeBtnClickListener() {
            @Override
            public void onClick(final VerifyCodeFragment.SendResultListener listener) {
                String phone = phoneView.getText().toString();
                // An invalid number releases the code button through onFail before the toast, and
                // no request is sent.
                if (!Util.checkPhone(phone)) {
                    listener.onFail();
                    BelrevexToast.makeText(activity,
                            "请输入正确的手机号码！", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                String url = HLAccountSDK.instance.buildPackageInfo.getAccessOpenApiUrl();
                String productId = HLAccountSDK.instance.buildPackageInfo.getChannelInfo().getProductId() + "";
                Map<String, String> params = new HashMap<String, String>();
                // The code request carries the number as "mobile", while the bind request below
                // sends it as "phone".
                params.put("mobile", phone);// 手机号
                params.put("productId", productId);// 产品ID
                params.put("accessToken", response.getAccessToken());
                params.put("uid", response.getUid() + "");
                params.put("channelUid", response.getChannelUid());
                params.put("channel", response.getChannel());
                // The first 200 successful sends use the normal code endpoint, and every request
                // after that uses the audio endpoint. For example, with getCodeCount at 199 the
                // text endpoint is called; a success raises the count to 200, and the next request
                // goes to the audio endpoint.
                if (getCodeCount < 200) {
                    url += "/login/getBindPhoneCode.hl";
                }
                else {
                    url += "/login/getAudioBindPhoneCode.hl";
                }
                new HttpTask(activity, new AsyncHttpResponse() {
                    @Override
                    public void getMsg(int status, String msg) {
                        // Every failing branch calls onFail, so the code button is always
                        // released.
                        if (1 == status) {
                            if (!Util.checkHttpResponse(msg)) {
                                BelrevexToast.makeText(activity, "请求超时，请稍后再试！", Toast.LENGTH_LONG).show();
                                listener.onFail();
                            }
                            else {
                                
                                Log.d("fastaccess", "请求结果：" + msg);
                                if (Util.isSuccess(msg)) {
                                    
                                    // The count rises only after the server reports success, so
                                    // failed or timed-out requests do not count toward the switch
                                    // to the audio endpoint.
                                    getCodeCount++;
                                    listener.onSuccess();
                                    BelrevexToast.makeText(activity, "发送验证码成功", Toast.LENGTH_LONG).show();
                                }
                                else {
                                    listener.onFail();
                                    BelrevexToast.makeText(activity,
                                            Util.createFailInfo(JSON.parseObject(msg)), Toast.LENGTH_LONG).show();
                                    
                                }
                            }
                        }
                        else {
                            listener.onFail();
                            BelrevexToast.makeText(activity, "请求失败，status=" + status, Toast.LENGTH_LONG).show();
                            
                        }
                    }
                }).setUrl(url).setParams(params).executeOnHttpTaskExecutor();
            }
        });
        // --------------------
        // 绑定
        final Button hl_Submit = (Button) findViewById(Util.getResID(activity, "hl_Submit", "id"));
        UISwitchUtil.switchBtn(hl_Submit);
        hl_Submit.setText("绑定");
        hl_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up through the activity's view tree rather than baseView, so this relies
                // on the fragment's view being attached when the button is clicked.
                final TextView pwdView = ((TextView) activity.findViewById(activity.getResources()
                        .getIdentifier("hl_login_edit_pwd", "id", activity.getPackageName())));
                final String phone = phoneView.getText().toString();
                // The code is read through the activity from the verify-code block, not through
                // phoneView.
                String verifyCode = VerifyCodeFragment.getVerifyCode(activity);
                
                String pswTmp = pwdView.getText().toString();
                if (!LoginTypeConstants.isNeedBind(type)) {
                    pswTmp = "abc123";//手机用户换绑手机不需要密码，但接口需要。
                }
                // psw goes through preCheck for every type, but it is sent only when the type
                // needs binding.
                final String psw = pswTmp;
                // preCheck is shared with the phone registration form; when it returns false, the
                // bind request is not sent.
                if (!SdkRegistPhoneFragment
                        .preCheck(activity, phone, psw, verifyCode)) {
                    return;
                }
                String url = HLAccountSDK.instance.buildPackageInfo.getAccessOpenApiUrl();
                String productId = HLAccountSDK.instance.buildPackageInfo.getProductId() + "";
                Map<String, String> params = new HashMap<String, String>();
                params.put("phone", phone);
                params.put("code", verifyCode);
                params.put("productId", productId);
                params.put("accessToken", response.getAccessToken());
                params.put("uid", response.getUid() + "");
                params.put("channelUid", response.getChannelUid());
                params.put("channel", response.getChannel());
                if (LoginTypeConstants.isNeedBind(type)) {
                    // 处理密码
                    params.put("password", psw);
                }
                
                new HttpTask(activity, new AsyncHttpResponse() {
                    @Override
                    public void getMsg(int status, String msg) {
                        // Status 1 means a body came back; the body is then checked for a valid
                        // response and then for its success flag.
                        if (1 == status) {
                            if (!Util.checkHttpResponse(msg)) {
                                BelrevexToast.makeText(activity, "请求超时，请稍后再试！", Toast.LENGTH_LONG).show();
                            }
                            else {
                                Log.d("fastaccess", "请求结果：" + msg);
                                if (Util.isSuccess(msg)) {
                                    
                                    // The SDK is told of the bind first. Then the same steps as in
                                    // the name bind follow: the extend info map is created if
                                    // null, the raw "value" JSON is stored under "logininfo", the
                                    // parsed LoginInfo is set on the channel info, and the
                                    // nickname is read back from it.
                                    HLAccountSDK.instance.doBindPhoneSuccess();
                                    if (response.getExtendInfo() == null) {
                                        response.setExtendInfo(new HashMap<>());
                                    }
                                    JSONObject jsonObject = JSON.parseObject(msg);
                                    response.getExtendInfo().put("logininfo", jsonObject.getString("value"));
                                    LoginInfo loginInfo = JSON.parseObject(jsonObject.getString("value"), LoginInfo.class);
                                    HLAccountSDK.instance.channelInfo.setUserLoginInfo(loginInfo);
                                    response.setNickName(HLAccountSDK.instance.channelInfo.getBindPassport());
                                    
                                    // 游客绑定，删除恢复数据，直接改为HL登录
                                    if (LoginTypeConstants.isNeedBind(type)) {
                                        // For a guest, the phone number and the entered password
                                        // replace the recovery entry for this uid as a BELREVEX
                                        // login. The fixed password used for other types is never
                                        // stored, because they skip this branch.
                                        AccountManager.removeGuestRecoveryAndStoreNew(HLAccountSDK.instance.response.getUid(),
                                                phone,
                                                psw,
                                                LoginTypeConstants.BELREVEX);
                                    }
                                    
                                    // No success toast is shown here; the screen just closes,
                                    // ending the whole activity in auto mode or removing this
                                    // fragment otherwise.
                                    if (isAuto) {
                                        activity.finish();
                                    }
                                    else {
                                        removeFragment();
                                    }
                                }
                                else {
                                    BelrevexToast.makeText(activity,
                                            Util.createFailInfo(JSON.parseObject(msg)), Toast.LENGTH_LONG).show();
                                    
                                }
                            }
                        }
                        else {
                            BelrevexToast.makeText(activity, "请求失败，status=" + status, Toast.LENGTH_LONG).show();
                            
                        }
                    }
                }).setUrl(url + "/login/bindPhoneWithPassword.hl").setParams(params).executeOnHttpTaskExecutor();
            }
        });
        // For DEVICE logins the password field's done key submits; for every other type the
        // verification code field's done key does.
        if (type == LoginTypeConstants.DEVICE) {
            TextView textView = (TextView) findViewById(getResources().getIdentifier(
                    "hl_login_edit_pwd", "id", activity.getPackageName()));
            Util.processKeyDone(textView, hl_Submit);
        }
        else {
            // 回车键
            TextView verifyCodeTextView = (TextView) findViewById(getResources().getIdentifier(
                    "hl_yzm_editText", "id", activity.getPackageName()));
            Util.processKeyDone(verifyCodeTextView, hl_Submit);
        }
        return baseView;
    }
    
}
