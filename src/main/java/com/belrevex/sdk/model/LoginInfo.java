package com.belrevex.sdk.model;

/**
 * Who the logged-in user is: the uid, the channel ids, the device id of a device (guest) account,
 * and the account name and phone bound to it.
 */
public class LoginInfo {
	private long uid;
	private String channel;
	private String channelUid;
	private String udid;
	private String account;
	private String phone;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChannelUid() {
		return channelUid;
	}

	public void setChannelUid(String channelUid) {
		this.channelUid = channelUid;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
