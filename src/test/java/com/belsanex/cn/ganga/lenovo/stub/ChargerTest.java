/*
 * Drives AdapterFactory's charger end to end against the server that RunningServer starts,
 * recording each PayCallback outcome as a string. The expected strings show the request
 * LenovoGameApi receives: appid, ware id, a 36-character order id, the total price and the private
 * info. LenovoGameApi.setPaidForTests decides whether payment succeeds and is reset after each
 * test.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belsanex.cn.ganga.base.PayInfo;
import com.lenovo.lsf.gamesdk.LenovoGameApi;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChargerTest {
	/**
	 * Matches the order id the server returns: 36 characters of hex digits or dashes, the shape of
	 * a UUID string.
	 */
	private static final String ORDER = "[0-9a-f-]{36}";
	@ClassRule
	public static final RunningServer SERVER = new RunningServer();

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> results = new ArrayList<String>();

	@After
	public void unpaid() {
		LenovoGameApi.setPaidForTests(false);
	}

	private PayInfo payInfo(String itemName, int unitPrice, int count) {
		PayInfo payInfo = new PayInfo();
		payInfo.itemName = itemName;
		payInfo.unitPrice = unitPrice;
		payInfo.defaultCount = count;
		payInfo.payCallback = new PayInfo.PayCallback() {
			@Override
			public void onSuccess(String result) {
				results.add("success " + result);
			}

			@Override
			public void onFailed(String reason) {
				results.add("failed " + reason);
			}
		};
		return payInfo;
	}

	private String awaitResult() throws InterruptedException {
		// Callbacks arrive through the main looper, so the test must pump it. The oldest result is
		// removed so that a later awaitResult sees the next one.
		MainThread.idleUntil(() -> !results.isEmpty());
		return results.remove(0);
	}

	@Test
	public void payReachesLenovoWithTheProductAndAFreshOrderAndUnpaidFails() throws InterruptedException {
		AdapterFactory factory = new AdapterFactory();
		// The expected request has waresid 2 and price 6000 even though unitPrice is 0, so pay
		// takes its price from the configured product for this name.
		factory.charger().pay(activity, payInfo("300钻石", 0, 2));
		String first = awaitResult();
		assertTrue(first, first.matches("failed appid=sample\\.app\\.ln&waresid=2&exorderno=" + ORDER
				+ "&price=6000&cpprivateinfo=iamasinger"));
		factory.charger().pay(activity, payInfo("300钻石", 0, 2));
		// A second pay must get a fresh order id, so the two failure strings differ.
		assertNotEquals(first, awaitResult());
	}

	@Test
	public void chargeFindsTheProductByUnitPriceAndPaidWithALegalSignSucceeds() throws InterruptedException {
		LenovoGameApi.setPaidForTests(true);
		// charge matches the product by unit price: 2500 maps to waresid 3, and 2500 × 3 units
		// gives price 7500.
		new AdapterFactory().charger().charge(activity, payInfo("gold", 2500, 3));
		String result = awaitResult();
		assertTrue(result, result.matches("success appid=sample\\.app\\.ln&waresid=3&exorderno=" + ORDER
				+ "&price=7500&cpprivateinfo=iamasinger"));
	}

	@Test
	public void payWithoutALegalSignFails() throws InterruptedException {
		ChargerImpl charger = new ChargerImpl();
		charger.payInfo = payInfo("月卡", 2500, 1);
		// Built directly with a pay key, so onPayResult can be fed results without going through
		// LenovoGameApi.
		PayResultListener listener = new PayResultListener(charger, "sample-pay-key");
		// Results with a null sign must fail, with the given message as the reason.
		listener.onPayResult(1001, null, "no sign");
		listener.onPayResult(1002, null, "error");
		LenovoGameApi.setPaidForTests(true);
		LenovoGameApi.GamePayRequest request = new LenovoGameApi.GamePayRequest();
		request.addParam("waresid", 3);
		// A paid result checked against another key must still fail; the reason is then the
		// request's parameters.
		LenovoGameApi.doPay(activity, "another-key", request, listener);
		MainThread.idleUntil(() -> results.size() == 3);
		assertEquals("[failed no sign, failed error, failed waresid=3]", results.toString());
	}

	@Test
	public void aFailedOrderFailsThePay() throws InterruptedException, IOException {
		// Stops the server so the order request cannot connect; finally restarts it for the tests
		// that share the class rule.
		SERVER.after();
		try {
			new AdapterFactory().charger().pay(activity, payInfo("60钻石", 600, 1));
			assertTrue(awaitResult().startsWith("failed java.net.ConnectException"));
		} finally {
			SERVER.before();
		}
	}
}
