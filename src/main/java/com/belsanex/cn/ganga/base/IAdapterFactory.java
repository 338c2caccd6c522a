/*
 * The channel implements this to hand the game its charger, exit, user, extension and activity
 * hooks.
 */
package com.belsanex.cn.ganga.base;

/** What a channel adapter hands to the game. */
public interface IAdapterFactory {
	ICharger charger();

	IActivityStub activityStub();

	IExiter exiter();

	IUserManager userManager();

	IExtend extend();
}
