package com.library.client.token.core;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TokenRecord {

	public int sourceId;
	public int targetId;
	public String host;
	public String path;
	public String mimeType;
	public long expiresAt;
	public String payload;
	
	/**
	 * Parses "<sourceId>|<targetId>|<host>|<path>|<mimeType>|<expiresAt>", optionally followed by ":<payload>".
	 * @param tokenString
	 * @return TokenRecord
	 */
	public static TokenRecord parse(String tokenString) {
		// Only the first ':' splits header from payload, so host and path cannot contain a colon;
		// any later colons stay in the payload.
		int index = tokenString.indexOf(':');
		String payload;
		if(-1 == index) {
			payload = "";
		} else {
			String header = tokenString.substring(0, index);
			if(index >= tokenString.length()) {
				payload = "";
			} else {
				payload = tokenString.substring(index + 1);
			}
			tokenString = header;
		}
		
		String[] fields = TextUtils.split(tokenString, Pattern.quote("|"));
		// Fewer than six fields throws, and extra fields are ignored. A non-numeric id or expiry
		// throws NumberFormatException.
		if(fields.length < 6) {
			throw new IllegalArgumentException("Wrong number of fields.");
		}
		
		TokenRecord rv = new TokenRecord();
		
		rv.payload = payload;
		
		rv.sourceId = Integer.parseInt(fields[0]);
		rv.targetId = Integer.parseInt(fields[1]);
		rv.host = fields[2];
		rv.path = fields[3];
		rv.mimeType = fields[4];
		rv.expiresAt = Long.parseLong(fields[5]);
		
		return rv;
	}
	
	/**
	 * Leaves out payload, so parse(toString()) gives an empty payload.
	 */
	@Override
	public String toString() {
		return TextUtils.join("|", new Object[]{
				sourceId,
				targetId,
				host,
				path,
				mimeType,
				expiresAt
		});
	}
}
