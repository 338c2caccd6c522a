/*
 * Walks through the adapter the way a game would: it sets a login listener, logs in, pays for the
 * first configured product, charges the second, exits, logs out, then types on the keypad. print
 * counts the answers, and each idleUntil waits for the count to reach the next step, so the steps
 * run strictly one after another. Output goes to standard output and nothing is asserted.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.lenovo.config.GameConfig;
import com.belsanex.cn.ganga.lenovo.config.ProductItem;
import com.lanmevia.sdk.activity.keypad.SecureKeypad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example, not a test: plays a game's part, with the ganga server stand-in running (see
 * README), and prints what each callback gets. Run: mvn -q test -Dtest=LenovoExample
 */
@RunWith(RobolectricTestRunner.class)
public class LenovoExample {
	/**
	 * The number of callbacks printed so far; each step waits on this count.
	 */
	private int answers;

	private void print(String line) {
		System.out.println(line);
		answers++;
	}

	private PayInfo payInfo(final String what, ProductItem product) {
		PayInfo payInfo = new PayInfo();
		payInfo.itemName = product.name;
		// defaultCount stays 1, so each request is for one unit at the product's price.
		payInfo.unitPrice = product.price;
		payInfo.payCallback = new PayInfo.PayCallback() {
			@Override
			public void onSuccess(String result) {
				print(what + " " + product.name + " paid: " + result);
			}

			@Override
			public void onFailed(String reason) {
				print(what + " " + product.name + " failed: " + reason);
			}
		};
		return payInfo;
	}

	/**
	 * Searches the view tree depth first and clicks every Button whose label equals text. Keys are
	 * matched by label because the digit order is shuffled.
	 */
	private static void press(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				press(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	@Test
	public void run() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(new FrameLayout(activity));
		AdapterFactory factory = new AdapterFactory();
		factory.userManager().setUserListener(activity, new SFOnlineLoginListener() {
			@Override
			public void onLoginSuccess(SFOnlineUser user, Object data) {
				print("login: user " + user.id + " (" + user.name + "), data " + data);
			}

			@Override
			public void onLoginFailed(String error, Object data) {
				print("login failed: " + error + ", data " + data);
			}

			@Override
			public void onLogout(Object data) {
				print("logout, data " + data);
			}
		});
		factory.userManager().login(activity, "example");
		MainThread.idleUntil(() -> answers == 1);
		// Loads the configuration, which fills GameConfig.products before it is indexed below.
		GameConfig.getConfig();
		factory.charger().pay(activity, payInfo("pay", GameConfig.products.get(0)));
		MainThread.idleUntil(() -> answers == 2);
		factory.charger().charge(activity, payInfo("charge", GameConfig.products.get(1)));
		MainThread.idleUntil(() -> answers == 3);
		factory.exiter().exit(activity, () -> print("exit: no exiter, the game shows its own"));
		// Not awaited, because UserManagerTest shows that logout calls back synchronously.
		factory.userManager().logout(activity, "example");

		SecureKeypad keypad = new SecureKeypad(activity, "3 digits");
		keypad.setListener(password -> print("keypad confirmed: " + password));
		keypad.showKeypad("");
		// Robolectric keeps the most recently shown popup, which gives access to the keypad's
		// views.
		View keys = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		// Types 1, 9 and 5, deletes the 5, types 2 and confirms, so the listener prints 192.
		for (String key : new String[]{"1", "9", "5", "删除", "2", "确定"}) {
			press(keys, key);
		}
	}
}
