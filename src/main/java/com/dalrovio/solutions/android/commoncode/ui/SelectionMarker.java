package com.dalrovio.solutions.android.commoncode.ui;

/**
 * Marker interface without members.
 */
public interface SelectionMarker { }
