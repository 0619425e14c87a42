package com.library.client.token.core;

/**
 * Told the state of a token check; 256 marks it complete.
 */
public interface TokenStateListener {
	void setState(int state, TokenRecord record);

	boolean isComplete();
}
