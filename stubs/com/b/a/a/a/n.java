package com.b.a.a.a;

/**
 * Stand-in for the licensing library's checker callback: a(allowed), b(not allowed), c(error).
 */
public interface n {
	void a(int response);

	void b(int reason);

	void c(int errorCode);
}
