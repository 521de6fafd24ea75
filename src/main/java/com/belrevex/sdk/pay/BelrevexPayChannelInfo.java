/*
 * Holds per-channel payment settings, filled by fastjson from the channel's extend-info JSON in
 * the HLPaySDK constructor, after which landscape is set from the init argument. Most channel-name
 * fields start with a default that stays when the JSON omits them. wx_Channel and cft_Channel have
 * no default and stay null. The constants wb, qq, uni and dx have no matching field here.
 */
package com.belrevex.sdk.pay;

/**
 * JSON.parseObject in HLPaySDK builds this through the implicit no-argument constructor and the
 * public setters.
 */
public class BelrevexPayChannelInfo {
	//微信
	private String wx_appId; // 开发者 id
	private String wx_appKey; // 支付权限密钥
	private String wx_partner; // 微信商户号
	private String wx_partnerKey; // 微信商户密钥
	private String wx_appSecret;  // 公众账号开发者密码
	private String wx_Channel;  // 微信渠道名称

	//易宝
	private String yeepay_p1_MerId;
	/**
	 * No default, so it stays null unless the JSON supplies it.
	 */
	private String yeepay_key;
	/**
	 * These defaults equal the BelrevexChannelConstants values. A value from the JSON replaces them,
	 * so the two can differ at runtime.
	 */
	private String yeepay_Channel = "yeepay";

	//支付宝
	private String ali_Channel = "alipay";
	/**
	 * The Alipay partner, key and seller fields have no defaults and stay null unless supplied.
	 */
	private String ali_partner;
	private String ali_privateKey;
	private String ali_publicKey;
	private String ali_seller;

	//财付通
	private String cft_Channel;

	/**
	 * Defaults to the same text as BelrevexChannelConstants.yj_Channel.
	 */
	private String yj_Channel = "yeeyj";

	//MM	
	private String mm_Channel = "mmarket"; 
	/**
	 * The MM id, key and pay-code fields default to null.
	 */
	private String mm_AppId;
	private String mm_AppKey;
	/**
	 * Held as one raw string; this class does not split or check it.
	 */
	private String mm_PayCodes;

	/**
	 * Defaults to the same text as BelrevexChannelConstants.bd_Channel.
	 */
	private String bd_Channel = "baidupay"; 

	private String jd_Channel = "jdpay"; 
	/**
	 * The JD key and merchant number default to null.
	 */
	private String jd_privateKey; 
    private String jd_merchantNum;

	// 是否横屏
	private boolean landscape = false;

	/**
	 * Defaults to the same text as BelrevexChannelConstants.mo9_Channel.
	 */
	private String mo9_Channel = "mo9pay"; 

	/**
	 * HLPaySDK.init routes server callbacks by comparing against the constant, not this field, so
	 * a different value here from the JSON does not change that routing.
	 */
	private String wxh5_Channel = "weixinh5";
	
	/**
	 * Defaults to the same text as BelrevexChannelConstants.union_Channel.
	 */
	private String union_Channel = "unionpay"; 

	/**
	 * Unlike most channel getters, this returns null unless the JSON or a caller set it.
	 */
	public String getWx_Channel() {
		return wx_Channel;
	}

	public void setWx_Channel(String wx_Channel) {
		this.wx_Channel = wx_Channel;
	}

	public String getWx_appId() {
		return wx_appId;
	}

	public void setWx_appId(String wx_appId) {
		this.wx_appId = wx_appId;
	}
	public String getWx_appSecret() {
		return wx_appSecret;
	}

	public void setWx_appSecret(String wx_appSecret) {
		this.wx_appSecret = wx_appSecret;
	}

	public String getWx_appKey() {
		return wx_appKey;
	}

	public void setWx_appKey(String wx_appKey) {
		this.wx_appKey = wx_appKey;
	}

	public String getWx_partner() {
		return wx_partner;
	}

	public void setWx_partner(String wx_partner) {
		this.wx_partner = wx_partner;
	}

	public String getWx_partnerKey() {
		return wx_partnerKey;
	}

	public void setWx_partnerKey(String wx_partnerKey) {
		this.wx_partnerKey = wx_partnerKey;
	}

	public String getYeepay_Channel() {
		return yeepay_Channel;
	}

	public void setYeepay_Channel(String yeepay_Channel) {
		this.yeepay_Channel = yeepay_Channel;
	}

	public String getYeepay_p1_MerId() {
		return yeepay_p1_MerId;
	}

	public void setYeepay_p1_MerId(String yeepay_p1_MerId) {
		this.yeepay_p1_MerId = yeepay_p1_MerId;
	}

	public String getYeepay_key() {
		return yeepay_key;
	}

	public void setYeepay_key(String yeepay_key) {
		this.yeepay_key = yeepay_key;
	}

	public String getAli_Channel() {
		return ali_Channel;
	}

	public void setAli_Channel(String ali_Channel) {
		this.ali_Channel = ali_Channel;
	}

	public String getAli_partner() {
		return ali_partner;
	}

	public void setAli_partner(String ali_partner) {
		this.ali_partner = ali_partner;
	}

	public String getAli_privateKey() {
		return ali_privateKey;
	}

	public void setAli_privateKey(String ali_privateKey) {
		this.ali_privateKey = ali_privateKey;
	}

	public String getAli_publicKey() {
		return ali_publicKey;
	}

	public void setAli_publicKey(String ali_publicKey) {
		this.ali_publicKey = ali_publicKey;
	}

	public String getAli_seller() {
		return ali_seller;
	}

	public void setAli_seller(String ali_seller) {
		this.ali_seller = ali_seller;
	}

	/**
	 * Returns null unless set, because this field has no default.
	 */
	public String getCft_Channel() {
		return cft_Channel;
	}

	public void setCft_Channel(String cft_Channel) {
		this.cft_Channel = cft_Channel;
	}

	public String getYj_Channel() {
		return yj_Channel;
	}

	public void setYj_Channel(String yj_Channel) {
		this.yj_Channel = yj_Channel;
	}

	public String getMm_Channel() {
		return mm_Channel;
	}

	public void setMm_Channel(String mm_Channel) {
		this.mm_Channel = mm_Channel;
	}

	public String getMm_AppId() {
		return mm_AppId;
	}

	public void setMm_AppId(String mm_AppId) {
		this.mm_AppId = mm_AppId;
	}

	public String getMm_AppKey() {
		return mm_AppKey;
	}

	public void setMm_AppKey(String mm_AppKey) {
		this.mm_AppKey = mm_AppKey;
	}

	/**
	 * Returns the stored string unchanged, or null.
	 */
	public String getMm_PayCodes() {
		return mm_PayCodes;
	}

	public void setMm_PayCodes(String mm_PayCodes) {
		this.mm_PayCodes = mm_PayCodes;
	}

	public String getBd_Channel() {
		return bd_Channel;
	}

	public void setBd_Channel(String bd_Channel) {
		this.bd_Channel = bd_Channel;
	}

	public String getJd_Channel() {
		return jd_Channel;
	}

	public void setJd_Channel(String jd_Channel) {
		this.jd_Channel = jd_Channel;
	}

	public String getJd_merchantNum() {
		return jd_merchantNum;
	}

	public void setJd_merchantNum(String jd_merchantNum) {
		this.jd_merchantNum = jd_merchantNum;
	}
	public String getJd_privateKey() {
		return jd_privateKey;
	}

	public void setJd_privateKey(String jd_privateKey) {
		this.jd_privateKey = jd_privateKey;
	}

	/**
	 * HLPaySDK sets this after parsing, so any landscape value in the JSON is replaced by the init
	 * argument.
	 */
	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public String getMo9_Channel() {
		return mo9_Channel;
	}

	public void setMo9_Channel(String mo9_Channel) {
		this.mo9_Channel = mo9_Channel;
	}

	public String getWxh5_Channel() {
		return wxh5_Channel;
	}

	public void setWxh5_Channel(String wxh5_Channel) {
		this.wxh5_Channel = wxh5_Channel;
	}

	public String getUnion_Channel() {
		return union_Channel;
	}

	public void setUnion_Channel(String union_Channel) {
		this.union_Channel = union_Channel;
	}
}
