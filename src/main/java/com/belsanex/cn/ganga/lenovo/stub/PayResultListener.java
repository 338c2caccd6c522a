/*
 * Turns the SDK's pay result into a success or a failure on the current charger's
 * payInfo.payCallback. Success requires result code 1001 and a non-null signature that
 * LenovoGameApi accepts as legal under the payKey. Every other code, including the cancel code
 * 1003, reports failure with resultInfo.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import android.util.Log;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

 final class PayResultListener implements LenovoGameApi.IPayResult {
	

	private  final String signKey;
	private ChargerImpl charger;

	PayResultListener( ChargerImpl charger, String signKey) {
		this.charger = charger;
		this.signKey = signKey;
	}
	
	@Override
	public final void onPayResult(int resultCode, String signValue, String resultInfo) {
		if (1001 == resultCode) {
			Log.e("ChargerImpl", "signValue = " + signValue);
			if (null == signValue) {
				// 校验失败
				Log.e("ChargerImpl", "signValue is null ");
				// payCallback is used here without a null check, so it must be set before a
				// payment starts.
				charger.payInfo.payCallback.onFailed(resultInfo);
				return;
			}
			// signKey is the same payKey that ChargerImpl handed to doPay.
			boolean isLegalSign = LenovoGameApi.GamePayRequest.isLegalSign(signValue, signKey);
			if (isLegalSign) {
				// 支付成功，游戏开始发货
				Log.e("ChargerImpl",  "islegalsign: true");
				charger.payInfo.payCallback.onSuccess(resultInfo);
			}else{
				charger.payInfo.payCallback.onFailed(resultInfo);
			}
		} else if (1003 == resultCode) {
			// 取消支付
			charger.payInfo.payCallback.onFailed(resultInfo);
			Log.e("ChargerImpl", "return cancel");
			return;
		} else {
			// 其他情况支付失败
			charger.payInfo.payCallback.onFailed(resultInfo);
			Log.e("ChargerImpl", "return Error");
			return;
		}
		
	}

}
