package com.b.a.a.a;

import android.content.Context;

/**
 * Stand-in for the licensing library's checker and for the licence server behind it. There is no
 * server here, so every check is refused: the policy is given the not-licensed response 561 with
 * empty response data, then the callback hears b(561).
 */
public class j {
	public static final int NOT_LICENSED = 561;

	private final u policy;

	public j(Context context, u policy, String publicKey) {
		this.policy = policy;
	}

	public synchronized void a(n callback) {
		policy.a(NOT_LICENSED, new t());
		callback.b(NOT_LICENSED);
	}

	/** Releases the checker when its activity is destroyed. */
	public synchronized void a() {
	}
}
