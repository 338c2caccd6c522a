/*
 * Builds an SFOnlineUser from the given id, name and token, passed in that order.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class ISFOnlineUserHoloder {
	private ISFOnlineUserHoloder() {
	}

	public static SFOnlineUser createUser(Activity activity, String id, String name, String token) {
		return new SFOnlineUser(id, name, token);
	}
}
