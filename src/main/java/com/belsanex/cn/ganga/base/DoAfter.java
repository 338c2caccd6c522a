/*
 * createOrder reports through one of these, on the main thread.
 */
package com.belsanex.cn.ganga.base;

/** Told how Charger.createOrder ended. */
public interface DoAfter {
	void afterFailed(String reason, Exception e);

	void afterSuccess(SFOrder order);
}
