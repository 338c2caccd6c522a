/*
 * An immutable record of a user's id, name and token, built through
 * ISFOnlineUserHoloder.createUser.
 */
package com.belsanex.cn.ganga.helper;

/** The signed-in player, as the ganga server knows them. */
public final class SFOnlineUser {
	public final String id;
	public final String name;
	public final String token;

	public SFOnlineUser(String id, String name, String token) {
		this.id = id;
		this.name = name;
		this.token = token;
	}
}
