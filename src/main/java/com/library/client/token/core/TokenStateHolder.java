package com.library.client.token.core;

public class TokenStateHolder implements TokenStateListener {
	
	/**
	 * Starts at 291, so isComplete stays false until setState passes 256.
	 */
	private int state = 291;
	
	@Override
	public void setState(int state, TokenRecord record) {
		this.state = state;
	}
	
	@Override
	public boolean isComplete() {
		return (256 == state);
	}
}
