/*
 * Orders word strings for sorting the word list; for example "Apple", "apple" and "Banana" sort in
 * that order, because uppercase 'A' comes before lowercase 'a'.
 */
package com.dalrovio.solutions.android.biblewordsfree;

import java.util.Comparator;

/**
 * Sorts case-insensitively, breaking ties with a case-sensitive comparison.
 */
class WordComparator implements Comparator {
	@Override
	public int compare(Object object1, Object object2) {
		return compareWords((String) object1, (String) object2);
	}

	public int compareWords(String word1, String word2) {
		int comparison = word1.toUpperCase().compareTo(word2.toUpperCase());
		if (comparison == 0) {
			comparison = word1.compareTo(word2);
		}
		return comparison;
	}
}
