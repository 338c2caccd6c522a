/*
 * Parses the server's verification reply and completes the login. A successful reply is read as a
 * state byte, a 64-bit user id and a length-prefixed name. Only state 1 produces an SFOnlineUser,
 * built with the original SDK token. Every other outcome becomes a login failure through the
 * UserManagerImpl held by the AuthResultListener.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class LoginResponseListener implements IHttpListener {
	private final Activity activity;
	private final Object callbackData;
	private final String token;
	private final AuthResultListener authListener;

	LoginResponseListener(AuthResultListener authListener,
			Activity activity, String token, Object callbackData) {
		this.authListener = authListener;
		this.activity = activity;
		this.token = token;
		this.callbackData = callbackData;
	}

	@Override
	public final void response(boolean success, IPR ipr, String msg) {
		// With these defaults a failed request leaves state at 0, which takes the failure branch
		// and passes on the request's msg.
		int state = 0;
		long userId = 0;
		String userName = " ";
		Log.e("Lenovo", "lenovo login response result= "+success);
		if (success) {
			// The fields must be read in this order because the reply is consumed as a sequential
			// stream.
			state = ipr.readU8();
			userId = ipr.readU64();
			userName = ipr.readUTF8AsStringWithLength(2);
			Log.e("Lenovo", "lenovo login response state= "+state + " userId = "+userId+ " userName = "+userName);
		}
		
		if (state == 1) {
			SFOnlineUser user = ISFOnlineUserHoloder.createUser(activity,
					Long.toString(userId), userName, token);
			authListener.userManager.onLoginSuccess(user, callbackData);
		} else {
			// A rejection from the server is reported as "login state N", for example "login state
			// 2"; a failed request passes msg through unchanged.
			authListener.userManager.onLoginFailed(success ? "login state " + state : msg, callbackData);
		}

	}

}
