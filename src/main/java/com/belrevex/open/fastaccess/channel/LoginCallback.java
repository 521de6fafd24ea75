/*
 * Listener for login outcomes: success with the user, failure with the server reply, and logout.
 */
package com.belrevex.open.fastaccess.channel;

public interface LoginCallback {
	void onLoginSuccess(UserLoginResponse loginReturnValue, Object customParam);

	void onLoginFailed(ReturnValue<?> loginReturnValue, Object customParam);

	void onLogout(Object customParam);
}
