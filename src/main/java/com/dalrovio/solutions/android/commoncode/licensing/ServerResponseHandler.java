package com.dalrovio.solutions.android.commoncode.licensing;

import android.content.Context;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class ServerResponseHandler extends com.b.a.a.a.u {
	// Parameter names of the extras sent by the server.
	public static final String VALID_TIME_PARAM = "VT";
	public static final String GRACE_TIME_PARAM = "GT";
	public static final String GRACE_COUNT_PARAM = "GR";
	public static final String RETRY_TIME_PARAM = "UT";
	public static final String PRIMARY_FILE_URL = "FILE_URL1";
	public static final String SECONDARY_FILE_URL = "FILE_URL2";
	public static final String PRIMARY_FILE_NAME = "FILE_NAME1";
	public static final String SECONDARY_FILE_NAME = "FILE_NAME2";
	public static final String PRIMARY_FILE_SIZE = "FILE_SIZE1";
	public static final String SECONDARY_FILE_SIZE = "FILE_SIZE2";
	
	/**
	 * Creates an instance.
	 * @param context The context passed on to the superclass.
	 * @param delegate The obfuscator passed on to the superclass.
	 */
	public ServerResponseHandler(Context context, com.b.a.a.a.q delegate) {
		super(context, delegate);
	}

	/**
	 * Decodes the extras carried with the response, lets {@link #handleExtras(int, Map)}
	 * look at them, encodes them again and then hands the response to the superclass.
	 * @param response The response given by the handler.
	 * @param rawData The data passed with the response. This may be <tt>null</tt>.
	 */	
	@Override
	public void a(int response, com.b.a.a.a.t rawData) {
        if (rawData != null) {
            Map map = parseExtras(rawData.g);
            handleExtras(response, map);
            rawData.g = formatExtras(map);
        }
		super.a(response, rawData);
	}
        
	/**
	 * Hook for subclasses to act on the extras sent by the server.
	 * @param response The response given by the handler.
	 * @param extras The extras set by the server. Name value pairs.
	 */
	protected void handleExtras(int response, Map extras) {
		// Do nothing in the default case.
	}

	/**
	 * Supplies default extras when a licensed response (256) carries none.
	 * @param response The response given by the handler.
	 * @param rawData The data passed with the response.
	 */
	private void applyDefaultExtras(int response, com.b.a.a.a.t rawData) {
        if (response == 256 && (rawData.g == null || rawData.g.trim().length() == 0)) {
            rawData.g = "GR=10&VT=1353992122144&GT=1354510522144";
        }
        super.a(response, rawData);
	}

	private Map parseExtras(String extras) {
		Map map = new HashMap();
		try {
			List pairs = URLEncodedUtils.parse(new URI("?" + extras), "UTF-8");
			for (Iterator i = pairs.iterator(); i.hasNext();) {
				NameValuePair pair = (NameValuePair) i.next();
				map.put(pair.getName(), pair.getValue());
			}
		} catch (URISyntaxException e) {
			Log.w(getClass().getName(), "Invalid syntax error while decoding extras data from server.");
		}
		return map;
	}

	private String formatExtras(Map map) {
		String extras = "";
		if (map != null) {
			List pairs = new ArrayList();
			for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
				Entry entry = (Entry) i.next();
				pairs.add(new NameValuePairImpl((String) entry.getKey(), (String) entry.getValue()));
			}
			extras = URLEncodedUtils.format(pairs, "UTF-8");
		}
		return extras;
	}
}
