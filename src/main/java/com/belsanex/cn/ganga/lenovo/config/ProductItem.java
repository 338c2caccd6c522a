/*
 * An immutable catalogue entry holding a display name, a price in fen and the ware id that goes
 * out as waresid in the billing request.
 */
package com.belsanex.cn.ganga.lenovo.config;

/** A product that the game sells through Lenovo's billing. */
public final class ProductItem {
	public final String name;
	/** In fen. */
	public final int price;
	public final int waresId;

	public ProductItem(String name, int price, int waresId) {
		this.name = name;
		this.price = price;
		this.waresId = waresId;
	}
}
