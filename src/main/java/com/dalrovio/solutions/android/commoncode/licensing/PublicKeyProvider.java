/*
 * Supplies the public key that the license activity reads once when constructed.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

public interface PublicKeyProvider {
	String getPublicKey();
}
