/*
 * Runs a payment in two stages. pay and charge record the request, then createOrder from the base
 * Charger obtains a server order and calls back into afterSuccess or afterFailed. On success the
 * matching configured product is looked up and a LenovoGameApi pay request is launched, and
 * PayResultListener reports the outcome through payInfo.payCallback. Only one payment is tracked
 * at a time, because each call overwrites context and payInfo.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import android.app.Activity;
import android.content.Context;

import com.lenovo.lsf.gamesdk.LenovoGameApi;
import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.ILog;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.lenovo.config.GameConfig;
import com.belsanex.cn.ganga.lenovo.config.ProductItem;

import java.math.BigDecimal;

public final class ChargerImpl extends Charger implements DoAfter {
	private Context context;
	/**
	 * Package-visible so that PayResultListener can reach the payCallback of the current request.
	 */
	PayInfo payInfo;

	@Override
	public final void pay(Context context, PayInfo payInfo) {
		this.context = context;
		// pay clears isCharge and charge sets it; the flag travels with payInfo into afterSuccess.
		payInfo.isCharge = false;
		this.payInfo = payInfo;
		createOrder(context, payInfo, this, null);
	}

	@Override
	public final void charge(Context context, PayInfo payInfo) {

		this.context = context;
		payInfo.isCharge = true;
		this.payInfo = payInfo;
		ILog.e("CHARGE", " payInfo " + payInfo);

		createOrder(context, payInfo, this, null);
	}

	@Override
	public final void afterFailed(String orderString, Exception e) {
		// If payCallback is null, the failure is not reported to anyone.
		if (payInfo.payCallback != null) {
			payInfo.payCallback.onFailed(orderString);
		}

	}

	@Override
	public final void afterSuccess(SFOrder order) {

		if (payInfo.isCharge) {
			startLenovoPay(order);
		} else {
			startLenovoPay(order);
		}
	}

	private void startLenovoPay(SFOrder order) {
		GameConfig.getConfig();
		ProductItem info = null;
		// Matching by name comes first, so an itemName equal to a configured name wins even when
		// another product has the same price.
		for (ProductItem productInfo : GameConfig.products) {
			if (productInfo.name.equals(payInfo.itemName)) {
				info = productInfo;
				break;
			}
		}
		// fall back to matching the product by unit price
		if (info == null) {
			// The price match compares unitPrice with the configured price exactly. If neither
			// pass finds a product, no pay request is made and no callback fires.
			for (ProductItem temp : GameConfig.products) {
				if (payInfo.unitPrice == temp.price) {
					info = temp;
					break;
				}
			}
		}
		if (info != null) {

			int price;
			// The amount is the configured unit price in fen multiplied by defaultCount. For
			// example, a price of 600 and a count of 3 give 1800 fen.
			price = SFMoney.createFromRMBFen(new BigDecimal(info.price))
					.multiply(new BigDecimal(payInfo.defaultCount))
					.valueOfRMBFen().intValue();

			LenovoGameApi.GamePayRequest payRequest = new LenovoGameApi.GamePayRequest();
			String appId = GameConfig.getConfig().appId;
			String orderId = order.orderId;
			String privateInfo = GameConfig.getConfig().privateInfo;
			int waresId = info.waresId;

			payRequest.addParam("appid", appId);
			payRequest.addParam("waresid", waresId);
			payRequest.addParam("exorderno", orderId);
			payRequest.addParam("price", price);
			payRequest.addParam("cpprivateinfo", privateInfo);

			String payKey = GameConfig.getConfig().payKey;
			// context must be an Activity for the cast to succeed. The same payKey goes to the SDK
			// and to PayResultListener, which uses it to check the returned signature.
			LenovoGameApi.doPay((Activity) context, payKey, payRequest,
					new PayResultListener(this, payKey));
		}
	}
}
