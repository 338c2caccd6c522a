/*
 * success is true exactly when ipr is non-null; in that case msg is null.
 */
package com.belsanex.cn.ganga.base;

/** Told, on the main thread, how a ComReq request ended: the reply's reader, or why it failed. */
public interface IHttpListener {
	void response(boolean success, IPR ipr, String msg);
}
