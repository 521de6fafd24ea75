/*
 * Shows recharge history in tabs driven by a ViewPagerIndicator: all records, successful ones and
 * failed ones. onCreate binds the views, creates one TradFragment per indicator child, then
 * attaches the pager to the indicator. getDatas serves every tab: the first call fetches all
 * records, splits them into the cached sparseArray under keys 0, 1 and 2, and updates the tab
 * titles with counts. Later calls answer from the cache.
 */
package com.belrevex.sdk.pay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.belrevex.sdk.BelrevexToast;
import com.belrevex.sdk.activity.Util;
import com.belrevex.sdk.pay.HLPaySDK;
import com.belrevex.sdk.pay.R;
import com.belrevex.sdk.pay.fragment.TradFragment;
import com.belrevex.sdk.pay.model.RechargeRecordModel;
import com.belrevex.sdk.pay.service.BelrevexService;
import com.belrevex.sdk.pay.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class TradDetailActivityNew extends FragmentActivity {

    private ViewPagerIndicator viewPagerIndicator;

    private ViewPager viewPager;

    private List<TradFragment> contents = new ArrayList<>();

    private FragmentPagerAdapter adapter;

    /**
     * Cache of record lists keyed by tab index: 0 all, 1 success, 2 fail. It stays empty until a
     * fetch succeeds.
     */
    SparseArray<List<RechargeRecordModel>> sparseArray = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setRequestedOrientation(this, HLPaySDK.instance.channelInfo.isLandscape());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hl_pay_activity_trad_detail);
        initViews();
        initDatas();
        // The adapter exists only after initDatas, and the indicator needs the pager to have it,
        // so this order is required.
        viewPager.setAdapter(adapter);
        viewPagerIndicator.setViewPager(viewPager, 0);
    }

    private void initDatas() {
        // The tab count follows the indicator's child views, and fragment i gets index i, which
        // getDatas uses as the sparseArray key.
        for (int i = 0; i < viewPagerIndicator.getChildCount(); i++) {
            contents.add(TradFragment.newInstance(i));
        }
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return contents.get(position);
            }

            @Override
            public int getCount() {
                return contents.size();
            }
        };
    }

    private void initViews() {
        // Views are looked up by resource name at runtime rather than through the generated R ids.
        viewPagerIndicator = (ViewPagerIndicator) findViewById(Util.getResID(this, "id_indicator", "id"));
        viewPager = (ViewPager) findViewById(Util.getResID(this, "id_viewPager", "id"));
        Button returnButton = (Button) findViewById(Util.getResID(this, "hl_return_btn01", "id"));
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View returnView = findViewById(Util.getResID(this, "hl_return_view", "id"));
        returnView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each record goes into the all list and into exactly one of the success or fail lists. For
     * example, 5 records with 3 successes give the lists 5, 3 and 2.
     */
    private void putData(List<RechargeRecordModel> list) {
        List<RechargeRecordModel> list_All = new ArrayList<>();
        List<RechargeRecordModel> list_Success = new ArrayList<>();
        List<RechargeRecordModel> list_Fail = new ArrayList<>();
        for (RechargeRecordModel model : list) {
            list_All.add(model);
            if (model.isSuccess()) {
                list_Success.add(model);
            } else {
                list_Fail.add(model);
            }
        }
        sparseArray.put(0, list_All);
        sparseArray.put(1, list_Success);
        sparseArray.put(2, list_Fail);
    }

    public void getDatas(final int index, final GetDatasResult result) {
        // An empty cache triggers a fetch; once filled, it is reused for every tab and is never
        // refreshed while the activity lives.
        if (sparseArray == null || sparseArray.size() == 0) {
            BelrevexService.getRechargeRecords(this, new BelrevexService.HttpResult<List<RechargeRecordModel>>() {
                @Override
                public void onSuccess(List<RechargeRecordModel> data) {
                    putData(data);
                    // Titles show the counts, for example all 5, success 3, fail 2.
                    viewPagerIndicator.setTitles("全部（" + sparseArray.get(0).size() + "）", "成功（" + sparseArray.get(1).size() + "）", "失败（" + sparseArray.get(2).size() + "）");
                    // An index outside 0 to 2 gets null, since SparseArray.get returns null for
                    // absent keys.
                    result.onSuccess(sparseArray.get(index));
                }

                @Override
                public void onFail(String desc) {
                    BelrevexToast.makeText(TradDetailActivityNew.this, desc, Toast.LENGTH_LONG).show();
                    // On failure the caller still receives onSuccess, with null. Nothing is
                    // cached, so the next call fetches again.
                    result.onSuccess(null);
                }
            });
        } else {
            result.onSuccess(sparseArray.get(index));
        }
    }

    /**
     * Single callback for getDatas; a null list signals that loading failed.
     */
    public interface GetDatasResult {
        void onSuccess(List<RechargeRecordModel> datas);
    }
}
