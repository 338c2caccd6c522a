/*
 * Receives the auto-login outcome from LenovoGameApi. On success it sends the returned token and
 * the configured appId to the server for verification through ComReq, and LoginResponseListener
 * handles the reply. Any failure reaches the game through the owning UserManagerImpl, together
 * with the caller's callbackData.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import android.app.Activity;
import android.util.Log;

import com.lenovo.lsf.gamesdk.LenovoGameApi;
import com.belsanex.cn.ganga.base.ComReq;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.lenovo.config.GameConfig;

final class AuthResultListener implements LenovoGameApi.IAuthResult {
	/**
	 * Package-visible so that LoginResponseListener can report the verified result through this
	 * same manager.
	 */
	UserManagerImpl userManager;
	private final Activity activity;
	private final Object callbackData;
	
	AuthResultListener( UserManagerImpl userManagerImpl, Activity activity, Object callbackData) {
		userManager = userManagerImpl;
		this.activity = activity;
		this.callbackData = callbackData;
	}

	@Override
	public final void onFinished(boolean ret, String message) {
		if (ret) {
			
			Log.e("LenovoAuth", "lenovo login onFinished ret= " +ret );
			if (ret) {
				// 统一验证
				IPW ipw = new IPW();
				// The token from the SDK is written first and appId second; LoginResponseListener
				// parses the server's reply.
				ipw.writeUTF8WithLength(message, 2);
				ipw.writeUTF8WithLength(GameConfig.getConfig().appId, 2);
				new ComReq().request(activity, ipw, 19, 20,
						new LoginResponseListener(this, activity, message, callbackData));
			} else {
				userManager.onLoginFailed("user cancel", callbackData);
				Log.i(activity.getPackageName(), "login fail");
			}
		} else {
			// A false result is always reported as "user cancel", whatever message the SDK
			// supplied.
			userManager.onLoginFailed("user cancel", callbackData);
			Log.e("lenovo", "login fail");
		}

		

	}
	

	

}
