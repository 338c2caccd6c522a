/*
 * Login and logout entry points. Their outcomes go to the listener set through setUserListener,
 * and UserManagerTest checks that callbackData comes back unchanged.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

public interface IUserManager {
	void login(Activity activity, Object callbackData);

	void logout(Activity activity, Object callbackData);

	void setUserListener(Activity activity, SFOnlineLoginListener listener);
}
