/*
 * Stores the recently used words and the favorite words as two "~"-joined strings in the one row
 * of a SQLite table, working through the Table base class's delegate database and lock. Reads
 * select a column and split it, and writes create the row if the table is empty and then overwrite
 * the column. The add and remove methods read the current list, change it in memory and write the
 * whole list back, all under getLock(). Recents are ordered newest first, and favorites are kept
 * sorted by WordStore.wordComparator with no duplicates.
 */
package com.dalrovio.solutions.android.biblewordsfree.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrovio.solutions.android.biblewordsfree.WordStore;
import com.dalrovio.solutions.android.commoncode.database.DbUtils;
import com.dalrovio.solutions.android.commoncode.database.Table;
import com.dalrovio.solutions.android.commoncode.licensing.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class RecentFavoritesStore extends Table {
    private static final String TABLE_NAME = "BIBLE_WORDS_DB";
    /**
     * A word containing "~" would come back from readColumnList as two separate entries, because
     * the stored string is split on this character.
     */
    private static final String SEPARATOR = "~";
    private static final String RECENTS_COLUMN = "recents";
    private static final String FAVORITES_COLUMN = "favorites";



    public RecentFavoritesStore() {
        super(TABLE_NAME);
    }


    @Override
    public void createTable(SQLiteDatabase db) {

        synchronized(getLock()) {
            final String sql = "CREATE TABLE " +
                    TABLE_NAME +
                    "(recents TEXT, favorites TEXT)";
            // The table has no key, and the rest of the class treats it as holding exactly one row
            // with both lists in it.
            db.execSQL(sql);
        }
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        synchronized (getLock()) {
            Log.w("Catch DB", "Upgrading database, this will drop tables and recreate.");
            // The table is dropped whatever the old and new versions are, so an upgrade discards
            // every stored recent and favorite.
            final String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
            db.execSQL(sql);
            createTable(db);
        }
    }

    // Each column holds one SEPARATOR-joined string in the table's single row.
    private String[] readColumnList(String columnName) {
        synchronized(getLock()) {
            final String sql = "SELECT " + columnName + " FROM " + TABLE_NAME;

            String results = null;
            final Cursor cursor = getDelegate().rawQuery(sql, null);
            // A table with no row, or with more than one row, reads as an empty list.
            if (cursor.getCount() != 1) {
                results = null;
            } else {
                cursor.moveToFirst();
                results = DbUtils.getString(cursor, columnName);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            final String[] ary;
            // A blank value must give an empty array because "".split("~") returns one empty
            // element, [""], not zero. "a~b" splits to ["a", "b"].
            if ((results == null) || (results.trim().length() == 0)) {
                ary = new String[0];
            } else {
                ary = results.split(SEPARATOR);
            }

            return ary;
        }
    }

    private int countRows() {
        synchronized(getLock()) {
            final String sql = "SELECT * from " + TABLE_NAME;
            final Cursor cursor = getDelegate().rawQuery(sql, null);
            try {
                return cursor.getCount();
            } finally {
                cursor.close();
            }
        }
    }

    private void writeColumnList(Collection words, String columnName) {
        synchronized(getLock()) {
            final int rowCount = countRows();

            // This row has to exist before the update below, which changes existing rows and
            // inserts none. Both columns start as "", so the list not being written reads as
            // empty.
            if (rowCount == 0) {
                final ContentValues values = new ContentValues();
                values.put(RECENTS_COLUMN, "");
                values.put(FAVORITES_COLUMN, "");

                DbUtils.insertGetId(getDelegate(), TABLE_NAME, values, null);
            }

            // A null collection is stored as "", which reads back as an empty array.
            if (words == null) {
                words = Arrays.asList(new String[0]);
            }

            final ContentValues values = new ContentValues();
            values.put(columnName, CommonUtils.join((String[])words.toArray(new String[] {}), SEPARATOR));

            // With no where clause the update changes every row, which matches the single-row
            // layout.
            getDelegate().update(TABLE_NAME, values, null, null);
        }
    }


    /**
     * Nested calls such as addRecent to getRecents to readColumnList take the same locks again.
     * Java monitors are reentrant, so this does not deadlock.
     */
    public synchronized String[] getRecents() {
        synchronized(getLock()) {
            return readColumnList(RECENTS_COLUMN);
        }
    }


    public synchronized String[] getFavorites() {
        synchronized(getLock()) {
            return readColumnList(FAVORITES_COLUMN);
        }
    }


    public synchronized void setRecents(LinkedHashSet words) {
        synchronized(getLock()) {
            writeColumnList(words, RECENTS_COLUMN);
        }
    }


    public synchronized void setFavorites(Collection words) {
        synchronized (getLock()) {
            writeColumnList(words, FAVORITES_COLUMN);
        }
    }


    /**
     * The word goes first and any older copy of it is dropped, so a list of [b, a] becomes [a, b]
     * after addRecent("a").
     */
    public void addRecent(String word) {
        synchronized(getLock()) {
            final String[] oldWords = getRecents();
            final LinkedHashSet<String> newWords = new LinkedHashSet<>();

            newWords.add(word);
            for (String oldWord : oldWords) {
                if (!word.equals(oldWord)) {
                    newWords.add(oldWord);
                }
            }
            setRecents(newWords);
        }
    }


    /**
     * Adding a word that is already a favorite leaves the list unchanged, because the old copy is
     * skipped. The final sort means insertion order has no effect on the stored order.
     */
    public void addFavorite(String word) {
        synchronized(getLock()) {
            final String[] oldWords = getFavorites();
            final ArrayList<String> newWords = new ArrayList<>();

            newWords.add(word);
            for (String oldWord : oldWords) {
                if (!word.equals(oldWord)) {
                    newWords.add(oldWord);
                }
            }
            Collections.sort(newWords, WordStore.wordComparator);
            setFavorites(newWords);
        }
    }


    public void removeFavorite(String word) {
        synchronized(getLock()) {
            final String[] oldWords = getFavorites();
            // The HashSet removes duplicates but loses the order, so the list is sorted again
            // before it is written. Removing a word that is absent rewrites the same list.
            final HashSet<String> wordList = new HashSet<String>();
            for (String oldWord : oldWords) {
                wordList.add(oldWord);
            }
            wordList.remove(word);

            final ArrayList<String> newWords = new ArrayList<>();
            newWords.addAll(wordList);
            Collections.sort(newWords, WordStore.wordComparator);

            setFavorites(newWords);
        }
    }


    public boolean isFavorite(String word) {
        synchronized(getLock()) {
            // Each call reads and splits the whole favorites column, then looks for an exact,
            // case-sensitive match.
            return Arrays.asList(getFavorites()).contains(word);
        }
    }
}
