/*
 * Static helpers with no shared state: integer clamping, null-tolerant comparison, stream reading
 * and copying, array joining, reversing and slicing, zero-padding, Parcel boolean encoding,
 * package metadata lookup, a string hash, stack-trace capture and a connectivity check. Each
 * method works only on its arguments and on Android services reached through a passed Context, so
 * calls need no particular order. Timestamp builds its fixed-width text forms with padInt.
 */
package com.dalrovio.solutions.android.commoncode.licensing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;

/**
 * Generally useful helper methods.
 */
public class CommonUtils {
	/**
	 * Constrains an integer to lie between two given bounds, in either order.
	 * 
	 * @param lowerBound One bound.
	 * @param upperBound The other bound.
	 * @param value The value to clamp.
	 * @return The clamped integer.
	 */
	public static int clamp(int lowerBound, int upperBound, int value) {
		int low,high;
		// The bounds are sorted first so callers may pass them in either order; for example
		// clamp(10, 0, 15) gets low 0 and high 10 and returns 10.
		if (lowerBound > upperBound) {
			low = upperBound;
			high = lowerBound;
		} else {
			low = lowerBound;
			high = upperBound;
		}
		if (value < low) {
			return low;
		}

		if (value > high) {
			return high;
		}
		return value;
	}

	private static String normalizeKey(String key) {
		// The key must be non-empty, since charAt(0) throws on an empty string. Only the first
		// character is lowercased and every literal space is removed, so "Grace Time" becomes
		// "graceTime".
		char firstChar = key.charAt(0);
		if (Character.isUpperCase(firstChar)) {
			key = Character.toLowerCase(firstChar) + key.substring(1);
		}
		return key.replaceAll(" ", "");
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static int compareNullSafe(Object o1, Object o2) {
		// Null sorts before any non-null value, and two nulls are equal.
		if (o1 == null && o2 == null) {
			return 0;
		} else if (o1 == null) {
			return -1;
		} else if (o2 == null) {
			return 1;
		} else if (o1 instanceof Comparable) {
			return (((Comparable)o1).compareTo(o2));
		} else if (o2 instanceof Comparable) {
			// Only o2 is Comparable here, so its result is negated to keep the sign meaning "o1
			// relative to o2".
			return -(((Comparable)o2).compareTo(o1));
		}
		// Neither side is Comparable, so their string forms are compared instead.
		return (String.valueOf(o1).compareTo(String.valueOf(o2)));
	}

	public static String readStream(InputStream is) throws IOException {
		StringBuffer sBuffer = new StringBuffer();
		InputStreamReader os = null;
	    try {
	    	// The reader uses the platform default charset, and closing it in the finally block
	    	// also closes the caller's stream. The variable named bytesRead actually counts chars.
	    	os = new InputStreamReader(new BufferedInputStream(is));
	    	char[] data = new char[2048];
	    	int bytesRead;
	    	while ((bytesRead = os.read(data)) != -1) {
	    		sBuffer.append(data, 0, bytesRead);
	    	}
	    } finally {
	    	if (os != null) {
	    		os.close();
	    	}
	    }
	    return sBuffer.toString();
	}

	/**
	 * The caller's buffer sets the chunk size. Each chunk goes to every non-null output, in order,
	 * and the outputs are neither flushed nor closed. The loop stops when read returns 0 or less,
	 * so a zero-length buffer copies nothing.
	 */
	public static void copyStream(InputStream is, byte[] data, boolean closeInput, OutputStream... outputStreams) throws IOException {
	    IOException ex = null;
	    try {
	    	int bytesRead;
	    	while ((bytesRead = is.read(data)) > 0) {
	    		for (OutputStream os : outputStreams) {
	    			if (os != null) {
	    				os.write(data, 0, bytesRead);
	    			}
	    		}
	    	}
	    } catch (IOException e) {
	    	// The failure is held back so that the input is closed before it is rethrown below.
	    	ex = e;
	    } finally {
	    	if (closeInput) {
	    		is.close();
	    	}
	    }
	    
	    if (ex != null) {
	    	throw ex;
	    }
	}

	public static void copyStream(InputStream is, OutputStream... outputStreams) throws IOException {
        // Uses a 2048-byte buffer and always closes the input.
        copyStream(is, new byte[2048], true, outputStreams);
	}

	public static String join(String[] strings, String separator) {
		// Null or empty input gives null, not an empty string.
		if (strings == null || strings.length == 0) {
			return null;
		}
		// The first element seeds the builder, so separators fall only between elements;
		// {"a","b","c"} with "," gives "a,b,c".
		StringBuilder joined = new StringBuilder(strings[0]);
		int strCount = strings.length;
		for (int i = 1; i < strCount; i++) {
			joined.append(separator);
			joined.append(strings[i]);
		}
		
		return joined.toString();
	}

	public static String join(Object[] objects, String separator) {
		if (objects == null || objects.length == 0) {
			return null;
		}
		// String.valueOf and append both render null elements as "null".
		StringBuilder joined = new StringBuilder(String.valueOf(objects[0]));
		int strCount = objects.length;
		for (int i = 1; i < strCount; i++) {
			joined.append(separator);
			joined.append(objects[i]);
		}
		
		return joined.toString();
	}

	public static String padInt(int value, final int size) {
		boolean negate = false;
		// The sign is removed before padding, so size counts digits only; padInt(-5, 2) gives
		// "-05".
		if (value < 0) {
			negate = true;
			value = value * -1;
		}
		String result = String.valueOf(value);
		// Values already as wide as size are not truncated; padInt(12345, 4) stays "12345".
		while (result.length() < size) {
			result = "0" + result;
		}
		if (negate) {
			result = "-" + result;
		}
		return result;
	}

	public static void writeBoolean(Parcel out, boolean value) {
		// The boolean is stored as the text "true" or "false". readBoolean must read it back at
		// the same position in the Parcel.
		out.writeString(String.valueOf(value));
	}
	
	public static boolean readBoolean(Parcel in) {
		// parseBoolean yields false for null or for any text other than "true", ignoring case.
		return Boolean.parseBoolean(in.readString());
	}

	public static String getAppName(Context context) {
	    String appName = null;
	    try {
	        PackageManager packMan = context.getPackageManager();
	        // The label is a CharSequence. If the cast or the lookup fails, the exception is
	        // printed and null is returned.
	        appName = (String) packMan.getApplicationLabel(
	        		packMan.getApplicationInfo(context.getPackageName(), 0));
	    } catch(Exception t) {
	        t.printStackTrace();
	    }
	    return appName;
	}

	public static String getAppVersion(Context context) {
	    String version = null;
	    try {
	        PackageInfo packInf = context.getPackageManager().getPackageInfo(
	                context.getPackageName(), 0);
	        // Returns null if the lookup throws or no versionName is set.
	        version = packInf.versionName;
	    } catch (Exception t) {
	        t.printStackTrace();
	    }
	    return version;
	}

	/**
	 * @param source The array to reverse.
	 * @return A reversed copy of the array.
	 */
	public static Object[] reverse(Object[] source) {
		// The source is cloned so it stays unchanged. Swaps then move inward from both ends, and
		// the middle element of an odd length is left in place: [a,b,c] needs one swap and gives
		// [c,b,a].
		Object[] result = source.clone();
		int j = result.length - 1;
		for (int i = 0; i < result.length / 2; i++) {
			Object tmp = result[i];
			result[i] = result[j];
			result[j] = tmp;
			j--;
		}
		return result;
	}

	/**
	 * @param source The array of source objects.
	 * @param startIdx Inclusive.
	 * @param stopIdx Exclusive.
	 * @return A new array holding the given range.
	 */
	public static Object[] copyRange(Object[] source, int startIdx,
			int stopIdx) {
		// The result keeps the source's runtime component type, so slicing a String[] returns a
		// String[]. Range 1 to 3 of [a,b,c,d] gives [b,c], and a stop below start makes the array
		// allocation throw.
		Object[] result = (Object[]) Array.newInstance(source.getClass().getComponentType(), stopIdx - startIdx);
		for (int i = startIdx; i < stopIdx; i++) {
			result[i-startIdx] = source[i];
		}
		return result;
	}

	/**
	 * This is not a secure hash and should not be used for security reasons.
	 */
	public static int computeHash(String str) {
		int len = str.length();
		int h = 0;
		for (int i = 0; i < len; i++) {
			// This is the same polynomial as String.hashCode and overflow wraps silently; "ab"
			// gives 97, then 97*31+98 = 3105.
			h = 31*h + str.charAt(i);
		}
		return h;
	}
	
	public static String stackTraceToString(Throwable t) {
		StringWriter swriter = new StringWriter();
		// The trace is written through a PrintWriter into an in-memory buffer, so the text is
		// returned instead of printed.
		t.printStackTrace(new PrintWriter(swriter));
		return swriter.toString();
	}

	public static boolean isNetworkConnected(Context con) {
		boolean wifi = false;
		boolean cellData = false;
		ConnectivityManager cm = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		// Only networks whose type name is WIFI or MOBILE, ignoring case, count. True means at
		// least one of them reports connected.
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					wifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					cellData = true;
		}
		return wifi || cellData;
	}


	/**
	 * 
	 * @param value The value to get the String.
	 * @return <code>null</code> if <code>value</code> is <code>null</code>.
	 */
	public static String stringValue(Object value) {
		// Null stays null instead of becoming the text "null".
		return stringOrDefault(value, null);
	}

	/**
	 * 
	 * @param value The value to get the String.
	 * @param defaultValue The default String if <code>value</code> is <code>null</code>.
	 * @return <code>defaultValue</code> if <code>value</code> is <code>null</code>.
	 */
	public static String stringOrDefault(Object value, String defaultValue) {
		return value != null ?  value.toString() : defaultValue;
	}
}
