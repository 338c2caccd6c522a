/*
 * Receives login and logout outcomes, each with the callback data the game passed in.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object callbackData);

	void onLoginFailed(String error, Object callbackData);

	void onLogout(Object callbackData);
}
