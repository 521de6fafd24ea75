package com.belrevex.sdk.pay.channel.ali;
// SKELETON: to be written
public class PayResult {
	public PayResult(String rawResult) { }
	public String getResultStatus() { throw new UnsupportedOperationException(); }
}
