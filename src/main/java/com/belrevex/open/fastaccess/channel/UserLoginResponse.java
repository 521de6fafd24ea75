/*
 * Mutable bean for a login result, filled through its setters; AbstractChannelInterfaceImpl keeps
 * the last one in a static field and reads its uid.
 */
package com.belrevex.open.fastaccess.channel;

import java.util.Map;

/**
 * The user a login returns.
 */
public class UserLoginResponse {
	/**
	 * A primitive long, so an unset uid reads as 0, and getCallBackInfo then writes "0" rather
	 * than "null".
	 */
	private long uid;
	private String accessToken;
	private String channel;
	private String channelUid;
	private String nickName;
	/**
	 * Free-form extras keyed by name; the getter hands back the field as it is, so it may be null.
	 */
	private Map<String, Object> extendInfo;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Map<String, Object> getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(Map<String, Object> extendInfo) {
		this.extendInfo = extendInfo;
	}
}
