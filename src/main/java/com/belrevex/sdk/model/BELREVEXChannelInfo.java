/*
 * Holds the channel's switches and the logged-in user's LoginInfo. From that LoginInfo it answers
 * two questions: which passport the account is bound to, and whether the account is this device's
 * unbound guest account. Every field reads as its Java default (false, 0 or null) until its setter
 * runs, and forum, service, bbs and loginController have setters only.
 */
package com.belrevex.sdk.model;

import com.belrevex.open.fastaccess.channel.AccessHttpService;
import com.belrevex.open.fastaccess.channel.util.Strings;

/**
 * The channel's settings: showFloatWindow from its extendInfo, the flags the server's init config
 * sets, and the logged-in user's LoginInfo.
 */
public class BELREVEXChannelInfo {
	private boolean showFloatWindow;
	/** null until the init config was applied. */
	private Boolean autoShowBindPhoneFromServer;
	private int showRealNameAuthAfterLogin;
	private int showUpgradeAccountBeforePay;
	private int showRealNameAuthBeforePay;
	private String nodeId;
	private boolean forum;
	private boolean service;
	private boolean bbs;
	private String loginController;
	private boolean landscape;
	private boolean clientShow;
	/**
	 * Null until setUserLoginInfo runs. Both query methods treat null as "no user" and return null
	 * or false.
	 */
	private LoginInfo userLoginInfo;

	/**
	 * The passport the user's account is bound to: its account name, else its phone; null when
	 * neither is bound.
	 */
	public String getBindPassport() {
		// Without a LoginInfo there is no passport to report.
		if (userLoginInfo == null) {
			return null;
		}
		// The account name wins over the phone. Account "abc" with any phone gives "abc". An empty
		// account with phone "p" gives "p". Both null or empty gives null, never "".
		if (!Strings.isNullOrEmpty(userLoginInfo.getAccount())) {
			return userLoginInfo.getAccount();
		}
		return Strings.isNullOrEmpty(userLoginInfo.getPhone()) ? null : userLoginInfo.getPhone();
	}

	/**
	 * True when the user's account is this device's guest account and has no passport bound yet.
	 */
	public boolean isCurrentDeviceAccountAndNotBind() {
		// The udid is checked for null and empty before equals, so a missing udid yields false
		// instead of throwing. The result is false for a device account logged in on another
		// device, and for any account with a name or phone bound.
		return userLoginInfo != null && !Strings.isNullOrEmpty(userLoginInfo.getUdid())
				&& userLoginInfo.getUdid().equals(AccessHttpService.getUDID()) && getBindPassport() == null;
	}

	public boolean isShowFloatWindow() {
		return showFloatWindow;
	}

	public void setShowFloatWindow(boolean showFloatWindow) {
		this.showFloatWindow = showFloatWindow;
	}

	/**
	 * Boxed, so a caller can tell null (config not yet applied) apart from an explicit false.
	 */
	public Boolean getAutoShowBindPhoneFromServer() {
		return autoShowBindPhoneFromServer;
	}

	public void setAutoShowBindPhoneFromServer(Boolean autoShowBindPhoneFromServer) {
		this.autoShowBindPhoneFromServer = autoShowBindPhoneFromServer;
	}

	public int getShowRealNameAuthAfterLogin() {
		return showRealNameAuthAfterLogin;
	}

	public void setShowRealNameAuthAfterLogin(int showRealNameAuthAfterLogin) {
		this.showRealNameAuthAfterLogin = showRealNameAuthAfterLogin;
	}

	public int getShowUpgradeAccountBeforePay() {
		return showUpgradeAccountBeforePay;
	}

	public void setShowUpgradeAccountBeforePay(int showUpgradeAccountBeforePay) {
		this.showUpgradeAccountBeforePay = showUpgradeAccountBeforePay;
	}

	public int getShowRealNameAuthBeforePay() {
		return showRealNameAuthBeforePay;
	}

	public void setShowRealNameAuthBeforePay(int showRealNameAuthBeforePay) {
		this.showRealNameAuthBeforePay = showRealNameAuthBeforePay;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setForum(boolean forum) {
		this.forum = forum;
	}

	public void setService(boolean service) {
		this.service = service;
	}

	public void setBbs(boolean bbs) {
		this.bbs = bbs;
	}

	public void setLoginController(String loginController) {
		this.loginController = loginController;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public boolean isClientShow() {
		return clientShow;
	}

	public void setClientShow(boolean clientShow) {
		this.clientShow = clientShow;
	}

	/**
	 * Replacing this changes what getBindPassport and isCurrentDeviceAccountAndNotBind return from
	 * then on.
	 */
	public void setUserLoginInfo(LoginInfo userLoginInfo) {
		this.userLoginInfo = userLoginInfo;
	}
}
