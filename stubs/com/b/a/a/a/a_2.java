package com.b.a.a.a;

/**
 * Stand-in for the licensing library's obfuscator built from the salt, the package and the device.
 */
public class a_2 implements q {
	final byte[] salt;
	final String packageName;
	final String deviceId;

	public a_2(byte[] salt, String packageName, String deviceId) {
		this.salt = salt;
		this.packageName = packageName;
		this.deviceId = deviceId;
	}
}
