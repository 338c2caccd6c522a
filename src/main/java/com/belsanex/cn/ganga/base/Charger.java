/*
 * Serialises a PayInfo and the caller's extra into request 21, sends it through ComReq, and turns
 * reply 22 into an SFOrder or a failure for doAfter. Subclasses supply pay and charge, and
 * createOrder is final so that every channel opens orders in the same way.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;

/**
 * Opens the orders that a channel's charger pays for, on the ganga server: request 21 (item
 * name, unit price in fen, count, 1 for a charge, extra), reply 22 (the order id).
 */
public abstract class Charger implements ICharger {

	public final void createOrder(Context context, PayInfo payInfo, final DoAfter doAfter, String extra) {
		IPW ipw = new IPW();
		// Field order is fixed: name behind a 2-byte length, price and count as 8 bytes each, a
		// 1-byte charge flag, then extra. For "gold", the bytes are 00 04 followed by the four
		// letters.
		ipw.writeUTF8WithLength(payInfo.itemName == null ? "" : payInfo.itemName, 2);
		ipw.writeU64(payInfo.unitPrice);
		ipw.writeU64(payInfo.defaultCount);
		ipw.writeU8(payInfo.isCharge ? 1 : 0);
		ipw.writeUTF8WithLength(extra == null ? "" : extra, 2);
		// context must be an Activity, or the cast throws on the caller's thread before anything
		// is sent.
		new ComReq().request((Activity) context, ipw, 21, 22, new IHttpListener() {
			@Override
			public void response(boolean success, IPR ipr, String msg) {
				if (success) {
					doAfter.afterSuccess(new SFOrder(ipr.readUTF8AsStringWithLength(2)));
				} else {
					doAfter.afterFailed(msg, new IOException(msg));
				}
			}
		});
	}
}
