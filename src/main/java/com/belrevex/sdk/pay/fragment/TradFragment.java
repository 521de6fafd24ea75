/*
 * Shows one tab of recharge records inside TradDetailActivityNew. newInstance stores the tab index
 * in the arguments. onCreateView asks the activity for that tab's records through getDatas, and
 * the callback swaps between the list and the no-data view. The holding activity must be a
 * TradDetailActivityNew, since getActivity() is cast to it.
 */
package com.belrevex.sdk.pay.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevex.sdk.pay.R;
import com.belrevex.sdk.pay.activity.TradDetailActivityNew;
import com.belrevex.sdk.pay.model.RechargeRecordModel;

import java.util.List;

/**
 * One tab of the trade records: 0 all, 1 success, 2 fail. An empty tab shows its no-data view.
 */
public class TradFragment extends Fragment {

	public static TradFragment newInstance(int index) {
		TradFragment fragment = new TradFragment();
		Bundle bundle = new Bundle();
		// Kept in the arguments Bundle so the index is still there when the system recreates the
		// fragment.
		bundle.putInt("index", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hl_pay_fragment_trad_list, container, false);
		final ListView listView = (ListView) view.findViewById(R.id.id_listView);
		final View noDatas = view.findViewById(R.id.id_no_datas);
		((TradDetailActivityNew) getActivity()).getDatas(getArguments().getInt("index"), new TradDetailActivityNew.GetDatasResult() {
			@Override
			public void onSuccess(List<RechargeRecordModel> datas) {
				// A null list and an empty one both count as no data and show only the no-data
				// view.
				boolean empty = datas == null || datas.isEmpty();
				noDatas.setVisibility(empty ? View.VISIBLE : View.GONE);
				listView.setVisibility(empty ? View.GONE : View.VISIBLE);
				if (!empty) {
					// Resource id 0 is passed because getView is overridden and inflates the row
					// layout itself.
					listView.setAdapter(new ArrayAdapter<RechargeRecordModel>(inflater.getContext(), 0, datas) {
						@Override
						public View getView(int position, View convertView, ViewGroup parent) {
							// A recycled row from the ListView is reused when one is offered; only
							// a missing row is inflated.
							View row = convertView != null ? convertView : inflater.inflate(R.layout.hl_pay_item_recharge_record, parent, false);
							// The amount is in fen and divided as a float. 1990 shows as "￥19.9",
							// and 100 as "￥1.0".
							RechargeRecordModel model = getItem(position);
							((TextView) row.findViewById(R.id.hl_result)).setText(model.getItemName() + "  ￥" + model.getAmount() / 100.0f + "  " + (model.isSuccess() ? "成功" : "失败"));
							((TextView) row.findViewById(R.id.hl_pay_time)).setText(model.getCreateTime());
							return row;
						}
					});
				}
			}
		});
		return view;
	}
}
