/*
 * Shows the checkout screen: the order amount, the item name and a grid of payment channels
 * fetched from the server, then starts payment with the chosen channel. onCreate inflates a
 * landscape or portrait layout, binds views, logs the screen opening and loads channels. The
 * stored last-used channel type is preselected when the server still offers it. Every exit path
 * (close button, back key, returned result) reports to HLPaySDK.instance.payCallback before
 * finishing.
 */
package com.belrevex.sdk.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.pay.HLPaySDK;
import com.belrevex.sdk.pay.R;
import com.belrevex.sdk.pay.adapter.SdkPayTypesAdapter;
import com.belrevex.sdk.pay.model.ChannelModel;
import com.belrevex.sdk.pay.service.BelrevexService;

import java.util.List;

/**
 * Holds the channel chosen in the grid; it stays null until a tap or the preselection sets it, and
 * paying is refused while it is null.
 */
public class PayActivity extends Activity implements View.OnClickListener, SdkPayTypesAdapter.OnPayTypeClickListener {
    private ChannelModel channelModel;
    private RecyclerView recyclerView;
    private SdkPayTypesAdapter adapter;
    private ImageView selectedIcon;
    private TextView selectedText;
    private TextView tvAmount;
    private TextView tvItemName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, and initViews must run before
        // initDatas, because initDatas writes into the bound views.
        super.onCreate(savedInstanceState);
        Util.setRequestedOrientation(this, HLPaySDK.instance.channelInfo.isLandscape());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        boolean isLandscape = HLPaySDK.instance.channelInfo.isLandscape();

        if (isLandscape) {
            setContentView(R.layout.hl_pay_main_land);
        } else {
            setContentView(R.layout.hl_pay_main_port);
        }
        initViews();
        BelrevexService.saveOpenLog();
        initDatas();
    }


    private void initDatas() {
        // The amount is divided by 100 for display, so an amount of 1250 shows as 12.5 after the
        // currency sign.
        tvAmount.setText("￥" + HLPaySDK.instance.amount.intValue() / 100.0f);
        tvItemName.setText(HLPaySDK.instance.itemName);
        // The grid is built only once the channel list arrives; on failure the error is shown and
        // the screen closes without calling payCallback.
        BelrevexService.getRealPayChannels(this, new BelrevexService.HttpResult<List<ChannelModel>>() {
            @Override
            public void onSuccess(List<ChannelModel> data) {
                int lastPosition = processSelectedPayType(data);
                // The landscape grid uses 4 columns and the portrait grid 3; the same count goes
                // to the adapter.
                int columnCount = HLPaySDK.instance.channelInfo.isLandscape() ? 4 : 3;
                recyclerView.setLayoutManager(new GridLayoutManager(PayActivity.this, columnCount));
                adapter = new SdkPayTypesAdapter(PayActivity.this, data, lastPosition, columnCount);
                adapter.setListener(PayActivity.this);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFail(String desc) {
                BelrevexToast.makeText(PayActivity.this, desc, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Returns the index of the first channel whose type equals the stored last pay type, and
     * selects it through the same path as a user tap. If no channel matches, it hides the
     * selection views and returns -1, which the adapter receives as the highlighted position.
     */
    private int processSelectedPayType(List<ChannelModel> data) {
        char lastPayType = HLPaySDK.instance.preferencesUtil.getLastPayType();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == lastPayType) {
                onPayTypeClick(data.get(i));
                return i;
            }
        }
        selectedIcon.setVisibility(View.INVISIBLE);
        // selectedText may be missing from the inflated layout (findViewById then returns null),
        // so each use of it is guarded.
        if (selectedText != null) {
            selectedText.setVisibility(View.INVISIBLE);
        }
        return -1;
    }

    private void initViews() {
        TextView closeBtn = (TextView) findViewById(R.id.hl_btn_close);
        TextView btn_pay_detail = (TextView) findViewById(R.id.hl_btn_pay_detail);
        TextView btn_doPay = (TextView) findViewById(R.id.hl_btn_doPay);
        closeBtn.setOnClickListener(this);
        btn_pay_detail.setOnClickListener(this);
        btn_doPay.setOnClickListener(this);
        tvAmount = (TextView) findViewById(R.id.hl_tv_amount);
        tvItemName = (TextView) findViewById(R.id.hl_tv_itemName);
        selectedText = (TextView) findViewById(R.id.hl_tv_pay_desc_selected);
        selectedIcon = (ImageView) findViewById(R.id.hl_iv_pay_icon_selected);
        // Selection views start hidden and become visible only when a channel is chosen.
        selectedIcon.setVisibility(View.INVISIBLE);
        if (selectedText != null) {
            selectedText.setVisibility(View.INVISIBLE);
        }
        recyclerView = (RecyclerView) findViewById(R.id.hl_rv_payTypes);
    }

    @Override
    public void onClick(View v) {
        // Closing counts as a failed payment: the callback is told before the activity finishes.
        if (v.getId() == R.id.hl_btn_close) {
            HLPaySDK.instance.payCallback.onFail("onKeyDown KEYCODE_BACK");
            finish();
        } else if (v.getId() == R.id.hl_btn_pay_detail) {
            startActivity(new Intent(this, TradDetailActivityNew.class));
        } else if (v.getId() == R.id.hl_btn_doPay) {
            if (channelModel == null) {
                BelrevexToast.makeText(this, "请选择支付方式", Toast.LENGTH_LONG).show();
            } else {
                // The chosen channel is published on the SDK singleton before doPay, so code
                // reached from doPay can read it there.
                HLPaySDK.instance.channelModel = channelModel;
                channelModel.doPay(this);
            }
        }
    }

    @Override
    public void onPayTypeClick(ChannelModel channelModel) {
        this.channelModel = channelModel;
        selectedIcon.setVisibility(View.VISIBLE);
        selectedIcon.setImageResource(channelModel.getrID());
        if (selectedText != null) {
            selectedText.setVisibility(View.VISIBLE);
            selectedText.setText(channelModel.getName());
        }
    }

    /**
     * Only a non-null result intent is handled, and it closes the screen. Any pay_result other
     * than success or cancel, including a missing one, is reported as failure. A null intent
     * leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String result = data.getExtras().getString("pay_result");
            String desc = data.getExtras().getString("result_data");
            LogUtil.d("pay_result=" + result+",result_data="+desc);
            if ("success".equalsIgnoreCase(result)) {
                HLPaySDK.instance.payCallback.onSuccess("支付成功！");
            } else if ("cancel".equalsIgnoreCase(result)) {
                HLPaySDK.instance.payCallback.onFail("用户取消了支付");
            } else {
                HLPaySDK.instance.payCallback.onFail("支付失败！");
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and reported as a failure, exactly like the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HLPaySDK.instance.payCallback.onFail("onKeyDown KEYCODE_BACK");
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
