package com.b.a.a.a;

import android.content.Context;

/**
 * Stand-in for the licensing library's policy, which is handed each server response.
 */
public class u {
	public u(Context context, q obfuscator) {
	}

	public void a(int response, t rawData) {
		// No licence data is cached here, so nothing is kept.
	}
}
