/*
 * Reversibly masks a string by XOR-ing each character with successive values from a Random seeded
 * with the stored seed, and writes the results as comma-separated decimals. Encoding and decoding
 * each start a fresh generator with that seed, so both draw the same sequence and decoding inverts
 * encoding only under the same seed. Null input returns null.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

import java.util.Random;
import java.util.StringTokenizer;

public class StringObfuscator implements Obfuscator {
	private final long seed;

	public StringObfuscator(long seed) {
		super();
		this.seed = seed;
	}

	public String encode(String plainStr) {
		String result = null;
		if (plainStr != null) {
			Random rGen = new Random(seed); 
			StringBuilder outStr = new StringBuilder(plainStr.length());
			char[] chars = plainStr.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				if (i != 0) {
					outStr.append(',');
				}
				// The XOR uses the full 32-bit random int, so tokens may be large or negative.
				// Decoding casts back to char, which drops the high bits again.
				outStr.append((int)chars[i] ^ rGen.nextInt());
			}
			result = outStr.toString();
		}
		return result;
	}
	
	public String decode(String obfuscated) {
		String result = null;
		if (obfuscated != null) {
			StringTokenizer tokenizer = new StringTokenizer(obfuscated, ",");
			StringBuilder outStr = new StringBuilder();
			Random rGen = new Random(seed);
			 while(tokenizer.hasMoreTokens()) {
				 outStr.append((char)(Integer.parseInt(tokenizer.nextToken()) ^ rGen.nextInt()));
			 }
			 result = outStr.toString();
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.dalrovio.solutions.android.commoncode.licensing.Obfuscator#obfuscate(java.lang.String)
	 */
	@Override
	public String obfuscate(String plainStr) {
		return encode(plainStr);
	}

	/* (non-Javadoc)
	 * @see com.dalrovio.solutions.android.commoncode.licensing.Obfuscator#deobfuscate(java.lang.String)
	 */
	@Override
	public String deobfuscate(String obfuscated) {
		return decode(obfuscated);
	}
}
