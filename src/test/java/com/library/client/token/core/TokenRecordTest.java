/*
 * Checks TokenRecord.parse and toString on pipe-separated tokens, and which states make
 * TokenStateHolder report complete.
 */
package com.library.client.token.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenRecordTest {

	@Test
	public void parsesAFullTokenAndWritesItBack() {
		// The last field splits at its first colon: the number before it becomes expiresAt, and
		// the rest, colons included, becomes the payload.
		TokenRecord record = TokenRecord.parse("12|34|files.example|/a/b|audio/mpeg|1700000000000:pay:load");
		assertEquals(12, record.sourceId);
		assertEquals(34, record.targetId);
		assertEquals("files.example", record.host);
		assertEquals("/a/b", record.path);
		assertEquals("audio/mpeg", record.mimeType);
		assertEquals(1700000000000L, record.expiresAt);
		assertEquals("pay:load", record.payload);
		assertEquals("12|34|files.example|/a/b|audio/mpeg|1700000000000", record.toString());
		// toString leaves out the payload, so parsing its output gives an empty payload, not null.
		assertEquals("", TokenRecord.parse(record.toString()).payload);
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAShortToken() {
		// Only three fields are given, so parse is expected to throw IllegalArgumentException.
		TokenRecord.parse("12|34|files.example");
	}

	@Test
	public void holderIsCompleteOnlyAt256() {
		TokenStateListener holder = new TokenStateHolder();
		assertFalse(holder.isComplete());
		holder.setState(256, null);
		assertTrue(holder.isComplete());
		// A later state replaces the earlier one, so isComplete follows the latest value: true at
		// 256, then false at 291.
		holder.setState(291, null);
		assertFalse(holder.isComplete());
	}
}
