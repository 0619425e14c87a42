/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.dalrovio.solutions.android.commoncode.ui;

public interface SelectableMarker {

}
