package com.belrevex.sdk.pay;

/**
 * Channel identifiers. wxh5_Channel is compared with the "channel" field of server pay callbacks
 * in HLPaySDK.init. The *_Channel defaults in BelrevexPayChannelInfo repeat these values.
 */
public class BelrevexChannelConstants {

	public static final String yeepay_Channel = "yeepay";
	public static final String ali_Channel = "alipay";
	public static final String cft_Channel = "tenpay";
	public static final String yj_Channel = "yeeyj";
	public static final String wx_Channel = "weixin";
	public static final String mm_Channel = "mmarket"; 
	public static final String bd_Channel = "baidupay"; 
	public static final String jd_Channel = "jdpay"; 
	public static final String mo9_Channel = "mo9pay"; 
	public static final String wxh5_Channel = "weixinh5"; 

	public static final String wb_Channel = "weibo"; 
	public static final String qq_Channel = "qq"; 
	public static final String uni_Channel = "unipay"; 
	public static final String union_Channel = "unionpay"; 
	public static final String dx_Channel = "dxpay"; 
}
