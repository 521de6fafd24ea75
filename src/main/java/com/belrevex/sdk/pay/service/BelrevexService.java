package com.belrevex.sdk.pay.service;
// SKELETON: to be written
import android.app.Activity;
import com.belrevex.sdk.pay.model.ChannelModel;
import com.belrevex.sdk.pay.model.RechargeRecordModel;
import java.util.List;
public class BelrevexService {
	public static void saveOpenLog() { throw new UnsupportedOperationException(); }
	public static void getRealPayChannels(Activity activity, HttpResult<List<ChannelModel>> result) { throw new UnsupportedOperationException(); }
	public static void getRechargeRecords(Activity activity, HttpResult<List<RechargeRecordModel>> result) { throw new UnsupportedOperationException(); }
	public interface HttpResult<T> { void onSuccess(T data); void onFile(String desc); }
}
