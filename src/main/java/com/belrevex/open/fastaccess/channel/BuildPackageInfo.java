/*
 * Plain mutable holder of a package's settings, with a nested ChannelInfo for the channel; it only
 * stores values and checks nothing, so every getter returns null or 0 until its setter has run.
 */
package com.belrevex.open.fastaccess.channel;

/**
 * The package's settings, read from assets/belrevex_login_config.json.
 */
public class BuildPackageInfo {
	/**
	 * AccessHttpService.getHeaders and AbstractChannelInterfaceImpl.getCallBackInfo read this
	 * without a null check, so it must be set before either runs.
	 */
	private ChannelInfo channelInfo;
	/**
	 * Sent as the productId header by AccessHttpService.getHeaders and as a form parameter by both
	 * login requests.
	 */
	private int productId;
	/**
	 * Base URL; SdkLoginHeadFragment appends paths that begin with a slash, such as
	 * /login/login.hl.
	 */
	private String accessOpenApiUrl;
	private String chargeOpenApiUrl;
	private String community_back;
	private String community_front;

	public ChannelInfo getChannelInfo() {
		return channelInfo;
	}

	public void setChannelInfo(ChannelInfo channelInfo) {
		this.channelInfo = channelInfo;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getAccessOpenApiUrl() {
		return accessOpenApiUrl;
	}

	public void setAccessOpenApiUrl(String accessOpenApiUrl) {
		this.accessOpenApiUrl = accessOpenApiUrl;
	}

	public String getChargeOpenApiUrl() {
		return chargeOpenApiUrl;
	}

	public void setChargeOpenApiUrl(String chargeOpenApiUrl) {
		this.chargeOpenApiUrl = chargeOpenApiUrl;
	}

	public String getCommunity_back() {
		return community_back;
	}

	public void setCommunity_back(String community_back) {
		this.community_back = community_back;
	}

	public String getCommunity_front() {
		return community_front;
	}

	public void setCommunity_front(String community_front) {
		this.community_front = community_front;
	}

	/**
	 * The channel: its id, its product id and its own settings as a JSON text.
	 */
	public static class ChannelInfo {
		/**
		 * Channel id used in request headers, in the guest login form and as the second
		 * pipe-separated field of getCallBackInfo.
		 */
		private int id;
		private int productId;
		private String extendInfo;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getProductId() {
			return productId;
		}

		public void setProductId(int productId) {
			this.productId = productId;
		}

		public String getExtendInfo() {
			return extendInfo;
		}

		public void setExtendInfo(String extendInfo) {
			this.extendInfo = extendInfo;
		}
	}
}
