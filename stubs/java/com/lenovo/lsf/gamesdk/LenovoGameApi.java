/*
 * Stand-in for Lenovo's game SDK (com.lenovo.lsf.gamesdk.LenovoGameApi), which can't be had here;
 * its sign-in and billing are not rebuilt. doAutoLogin signs in at once with a fresh token. doPay
 * answers unpaid (1003, cancel) unless a test has called setPaidForTests(true); then it answers
 * paid (1001) with a sign value made from the request's params and the pay key.
 */
package com.lenovo.lsf.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class LenovoGameApi {
	public interface IAuthResult {
		void onFinished(boolean ret, String data);
	}

	public interface IPayResult {
		void onPayResult(int resultCode, String signValue, String resultInfo);
	}

	private static final String SIGN = "&sign=";
	private static boolean paid;

	/** Only tests call this: doPay pays from then on, or answers unpaid again. */
	public static void setPaidForTests(boolean pay) {
		paid = pay;
	}

	public static final class GamePayRequest {
		private final Map<String, String> params = new LinkedHashMap<String, String>();

		public void addParam(String key, String value) {
			params.put(key, value);
		}

		public void addParam(String key, int value) {
			params.put(key, String.valueOf(value));
		}

		/** True when signValue is params signed with key, unaltered. */
		public static boolean isLegalSign(String signValue, String key) {
			int at = signValue.lastIndexOf(SIGN);
			return at >= 0 && MessageDigest.isEqual(
					mac(signValue.substring(0, at), key).getBytes(StandardCharsets.UTF_8),
					signValue.substring(at + SIGN.length()).getBytes(StandardCharsets.UTF_8));
		}

		private String transData() {
			StringBuilder data = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				data.append(data.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
			}
			return data.toString();
		}
	}

	public static void doAutoLogin(Activity activity, final IAuthResult callback) {
		final String token = UUID.randomUUID().toString();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFinished(true, token);
			}
		});
	}

	public static void doPay(Activity activity, final String payKey, GamePayRequest request,
			final IPayResult callback) {
		final String data = request.transData();
		final boolean pay = paid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (pay) {
					callback.onPayResult(1001, data + SIGN + mac(data, payKey), data);
				} else {
					callback.onPayResult(1003, null, data);
				}
			}
		});
	}

	private static String mac(String data, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
