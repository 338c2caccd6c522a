/*
 * Pumps Robolectric's main looper every 10 ms until the condition holds, and fails after 10
 * seconds.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs what the network threads post to the main thread, until done says so. */
final class MainThread {
	private MainThread() {
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no answer within 10 s");
			}
			// Runs whatever ComReq's threads have posted; without this the callbacks would stay
			// queued.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
