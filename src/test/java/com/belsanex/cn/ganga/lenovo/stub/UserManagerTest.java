/*
 * Checks the user manager's login, logout, exit and extension paths against the running server,
 * recording every listener call as a string. Login outcomes are asynchronous and awaited through
 * MainThread. Logout, exit and the direct AuthResultListener cancel are expected to call back
 * synchronously.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
	@ClassRule
	public static final RunningServer SERVER = new RunningServer();

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final AdapterFactory factory = new AdapterFactory();
	private final List<String> calls = new ArrayList<String>();

	private void listen() {
		factory.userManager().setUserListener(activity, new SFOnlineLoginListener() {
			@Override
			public void onLoginSuccess(SFOnlineUser user, Object data) {
				// The expected user is derived from the token's hashCode taken as unsigned 32
				// bits: a hash of -1 gives id 4294967295 and name player4294967295.
				long id = user.token.hashCode() & 0xffffffffL;
				calls.add(user.id.equals(Long.toString(id)) && user.name.equals("player" + id) ? "user from server " + data : "other user");
			}

			@Override
			public void onLoginFailed(String error, Object data) {
				calls.add("failed " + error + " " + data);
			}

			@Override
			public void onLogout(Object data) {
				calls.add("logout " + data);
			}
		});
	}

	@Test
	public void loginEndsWithTheUserThatTheServerGave() throws InterruptedException {
		listen();
		factory.userManager().login(activity, "level 3");
		MainThread.idleUntil(() -> !calls.isEmpty());
		assertEquals("[user from server level 3]", calls.toString());
	}

	@Test
	public void lenovoAnsweringFalseFailsTheLogin() {
		listen();
		// Feeds false straight into the listener, as a cancelled login; the failure arrives
		// synchronously with the reason "user cancel".
		new AuthResultListener((UserManagerImpl) factory.userManager(), activity, "level 3").onFinished(false, null);
		assertEquals("[failed user cancel level 3]", calls.toString());
	}

	@Test
	public void serverRefusingTheTokenFailsTheLogin() throws InterruptedException {
		listen();
		// An empty token is sent to the server, which answers with state 0, and the login fails.
		new AuthResultListener((UserManagerImpl) factory.userManager(), activity, "level 3").onFinished(true, "");
		MainThread.idleUntil(() -> !calls.isEmpty());
		assertEquals("[failed login state 0 level 3]", calls.toString());
	}

	@Test
	public void logoutAndExitReachTheGame() {
		listen();
		factory.userManager().logout(activity, "bye");
		factory.exiter().exit(activity, () -> calls.add("no exiter"));
		// The list order shows that both callbacks ran synchronously, in call order.
		assertEquals("[logout bye, no exiter]", calls.toString());
	}

	@Test
	public void extendTakesNoRoleDataAndTheActivityStubIsHandedOut() {
		listen();
		factory.extend().setRoleData(activity, "1", "singer", "3", "9", "zone 9");
		factory.extend().setData(activity, "key", "value");
		// setRoleData and setData must not reach the login listener.
		assertTrue(calls.isEmpty());
		assertTrue(factory.activityStub() instanceof ActivityStubImpl);
		// activityStub must return the same instance on every call.
		assertSame(factory.activityStub(), factory.activityStub());
	}
}
