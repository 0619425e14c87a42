/*
 * Holds one constant; code that tests it compiles away when it is false.
 */
package com.dalrovio.solutions.android.biblewordsfree;

/**
 * Compile-time debug switch.
 */
public final class BuildFlags {
	public static final boolean DEBUG = false; 
}
