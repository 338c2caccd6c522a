/*
 * An immutable holder for the order id read from reply 22.
 */
package com.belsanex.cn.ganga.base;

/** An order that the ganga server has opened. */
public final class SFOrder {
	public final String orderId;

	public SFOrder(String orderId) {
		this.orderId = orderId;
	}
}
