/*
 * Polls a test condition while running what other threads post to the main looper.
 */
package com.global.abframe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work that runs off the main thread, running what it posts to the main thread. */
public final class Waits {
	private Waits() {
	}

	/** Asks the condition until it holds, at most 10 s, and fails when it never does. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		boolean holds = false;
		// The condition is asked before each sleep, so one that already holds costs no wait; 200
		// rounds of 50 ms make the 10 s.
		for (int i = 0; i < 200 && !(holds = condition.getAsBoolean()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(holds);
	}
}
