package com.dalrovio.solutions.android;

/**
 * Empty: this class declares no drawable ids.
 */
public final class Drawables {
}
