/*
 * A static wrapper that forwards error lines to Android's Log.e.
 */
package com.belsanex.cn.ganga.base;

import android.util.Log;

public final class ILog {
	private ILog() {
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
