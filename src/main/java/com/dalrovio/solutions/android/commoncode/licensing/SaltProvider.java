/*
 * Supplies the salt bytes that the license activity reads once when constructed.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

public interface SaltProvider {
	byte[] getSalt();
}
