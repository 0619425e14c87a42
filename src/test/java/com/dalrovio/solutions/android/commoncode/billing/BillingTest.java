/*
 * Robolectric test that feeds purchase states through ResponseHandler.startVerification and
 * records what the registered PurchaseObserver's onPurchaseStateChanged receives. The reported
 * quantity counts the distinct orders owned for the item: it rises on each new purchased order,
 * stays the same for a repeated order and falls on a refund. The observer is set on
 * ResponseHandler with static calls, so tearDown clears it after each test.
 */
package com.dalrovio.solutions.android.commoncode.billing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	/**
	 * Each entry is one onPurchaseStateChanged call formatted as "STATE item xQTY at TIME
	 * payload".
	 */
	private final List<String> heard = new ArrayList<String>();

	@After
	public void tearDown() {
		ResponseHandler.clearObserver(null);
	}

	/** Verification runs on its own thread and posts to the observer's handler. */
	private String verify(Activity activity, Purchase state, String orderId) {
		// The size before the call lets the loop tell when a new callback has arrived.
		int before = heard.size();
		ResponseHandler.startVerification(activity, state, "word.pack", orderId, 1000L, "payload");
		// The wait is bounded at ten seconds. If nothing arrives in that time, the last earlier
		// entry is returned and the assertion fails on it.
		long end = System.currentTimeMillis() + 10000;
		while (heard.size() == before && System.currentTimeMillis() < end) {
			// Idling the main looper runs callbacks posted to the observer's handler, and yield
			// gives the verifying thread time to post them.
			ShadowLooper.idleMainLooper();
			Thread.yield();
		}
		return heard.get(heard.size() - 1);
	}

	@Test
	public void verifiedPurchasesReachTheObserverWithTheOwnedQuantity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ResponseHandler.setObserver(new PurchaseObserver(activity, new BillingService(), new Handler(Looper.getMainLooper())) {
			@Override
			public void onRestoreResponse(RestoreResponse response, ResponseData extra) {
			}

			@Override
			public void onPurchaseResponse(PurchaseResponse response, ResponseData extra) {
			}

			@Override
			public void onPurchaseStateChanged(Purchase state, String itemId, int quantity, long purchaseTime, String developerPayload) {
				heard.add(state + " " + itemId + " x" + quantity + " at " + purchaseTime + " " + developerPayload);
			}

			@Override
			public void onCheckBillingSupported(boolean supported, ConfirmResult extra) {
			}
		});
		assertEquals("PURCHASED word.pack x1 at 1000 payload", verify(activity, Purchase.PURCHASED, "order-1"));
		// order-1 gave x1, so a second distinct order raises the owned quantity to x2.
		assertEquals("PURCHASED word.pack x2 at 1000 payload", verify(activity, Purchase.PURCHASED, "order-2"));
		// The same order verified again is recorded once.
		assertEquals("PURCHASED word.pack x2 at 1000 payload", verify(activity, Purchase.PURCHASED, "order-2"));
		// Refunding order-1 leaves only order-2, so the quantity drops back to x1.
		assertEquals("REFUNDED word.pack x1 at 1000 payload", verify(activity, Purchase.REFUNDED, "order-1"));
	}
}
