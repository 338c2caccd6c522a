/*
 * A mutable request the game fills in before calling ICharger; Charger.createOrder sends itemName,
 * unitPrice, defaultCount and isCharge.
 */
package com.belsanex.cn.ganga.base;

/** What the game wants to buy, and whom to tell how it went. */
public final class PayInfo {
	public interface PayCallback {
		void onSuccess(String result);

		void onFailed(String reason);
	}

	public boolean isCharge;
	public PayCallback payCallback;
	public String itemName;
	/** Price of one unit, in fen. */
	public int unitPrice;
	public int defaultCount = 1;
}
