/*
 * A plain name/value pair used to rebuild decoded server extras into a list for URL encoding.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

import org.apache.http.NameValuePair;

class NameValuePairImpl implements NameValuePair {
	String name;
	String value;

	NameValuePairImpl(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
