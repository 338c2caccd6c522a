/*
 * Accepts role data and key-value data from the game and discards them, meeting the IExtend
 * contract without passing anything to the SDK or the server.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IExtend;

public final class ExtendImpl implements IExtend {
	@Override
	public final void setRoleData(Context context, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {

	}

	@Override
	public final void setData(Context context, String key, Object value) {

	}

}
