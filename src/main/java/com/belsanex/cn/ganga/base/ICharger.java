/*
 * The payment entry points a channel implements; Charger adds shared order creation.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface ICharger {
	/** Buys the item that payInfo names. */
	void pay(Context context, PayInfo payInfo);

	/** Recharges the game's currency. */
	void charge(Context context, PayInfo payInfo);
}
