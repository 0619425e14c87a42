package com.b.a.a.a;

/**
 * Stand-in for the licensing library's response data; g holds the extras the server sent.
 */
public class t {
	public String g = "";
}
