package com.belrevex.sdk.pay.model;
// SKELETON: to be written
public class RechargeRecordModel {
	public boolean isSuccess() { throw new UnsupportedOperationException(); }
}
