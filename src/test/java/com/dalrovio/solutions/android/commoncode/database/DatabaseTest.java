/*
 * Robolectric tests for the database library. Caller Table subclasses are handed to a DbHelper,
 * which opens the named database file and lets each table reach it through getDelegate. The tests
 * cover inserting, text dumps, counts, ordered queries, column info, schema migration, recreation,
 * registered upgraders, tables keyed on tie columns and the DbUtils helpers. Each test opens its
 * own database file name.
 */
package com.dalrovio.solutions.android.commoncode.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	/**
	 * The application context opens every database file in these tests.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** A caller's table; the second schema adds a column. */
	static class People extends Table {
		/**
		 * withCity switches createTable to the wider schema; the migrate test sets it before
		 * calling migrate.
		 */
		boolean withCity;

		People() {
			super("people");
		}

		@Override
		public void createTable(SQLiteDatabase db) {
			// The default of 7 for age is what tableInfoDescribesTheColumns reads back as the
			// string "7".
			db.execSQL("CREATE TABLE people (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, age INTEGER DEFAULT 7"
					+ (withCity ? ", city TEXT" : "") + ")");
		}
	}

	/** A caller's table with no unique column. */
	static class Tags extends Table {
		Tags() {
			super("tags");
		}

		@Override
		public void createTable(SQLiteDatabase db) {
			// The table has no key, so two identical rows can exist, which the recreate check
			// depends on.
			db.execSQL("CREATE TABLE tags (name TEXT)");
		}
	}

	/** A caller's unique key table tied to two columns. */
	static class Links extends UniqueKeyTable {
		Links() {
			// "a" and "b" are the tie columns; insert, findOrInsert and the match methods take one
			// value per column, in this order.
			super("links", "a", "b");
		}
	}

	/** The caller of the README example. */
	static class NotesTable extends Table {
		public NotesTable() {
			super("notes");
		}

		@Override
		public void createTable(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE notes (_id INTEGER PRIMARY KEY, name TEXT)");
		}
	}

	/**
	 * Returns the new row id from DbUtils.insert on the table's delegate. Every caller constructs
	 * a DbHelper with the table before using it.
	 */
	private static long add(Table table, String name, int age) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("age", age);
		return DbUtils.insert(table.getDelegate(), table.getTableName(), values);
	}

	@Test
	public void readmeExample() {
		NotesTable notes = new NotesTable();
		new DbHelper(context, "notes.db", 1, "Notes", notes);
		ContentValues values = new ContentValues();
		values.put("name", "first");
		long id = DbUtils.insert(notes.getDelegate(), notes.getTableName(), values);
		// The first row in a fresh file gets id 1.
		assertEquals(1, id);
		// The dump writes each column as name: "value" on its own line, with a blank line after
		// each row.
		assertEquals("_id: \"1\"\nname: \"first\"\n\n", notes.selectAll());
	}

	@Test
	public void tableTakesRowsDumpsCountsOrdersAndDeletes() {
		People people = new People();
		DbHelper helper = new DbHelper(context, "people.db", 1, "People", people);
		add(people, "Zed", 1);
		add(people, "Amy", 3);
		add(people, "Bob", 2);
		assertEquals(3, people.getRowCount());
		// countRows on an explicit database agrees with getRowCount on the table's own delegate.
		assertEquals(3, people.countRows(helper.getWritableDatabase()));
		// Amy is _id 2 because she was inserted second.
		assertEquals("_id: \"2\"\nname: \"Amy\"\nage: \"3\"\n\n", people.selectWhere("age = 3"));

		List<String> byAge = new ArrayList<String>();
		// Ordered by age ascending: Zed 1, Bob 2, Amy 3, which differs from both insert order and
		// name order.
		Cursor cursor = people.queryOrdered("age");
		while (cursor.moveToNext()) {
			byAge.add(DbUtils.getString(cursor, "name"));
		}
		cursor.close();
		assertEquals(Arrays.asList("Zed", "Bob", "Amy"), byAge);

		people.deleteAll();
		assertEquals(0, people.getRowCount());
	}

	@Test
	public void tableInfoDescribesTheColumns() {
		People people = new People();
		new DbHelper(context, "info.db", 1, "Info", people);
		TableInfo info = people.getTableInfo();
		assertEquals("people", info.getTableName());
		assertEquals(3, info.size());
		ColumnInfo id = info.get(0);
		assertEquals("_id", id.getName());
		assertTrue(id.isPrimaryKey());
		ColumnInfo name = info.get(1);
		assertEquals(1, name.getCid());
		assertEquals("TEXT", name.getType());
		assertTrue(name.isNotNull());
		assertFalse(name.isPrimaryKey());
		assertEquals("7", info.get(2).getDefaultValue());
	}

	@Test
	public void migrateKeepsTheSharedColumnsAndRecreateKeepsRows() {
		People people = new People();
		SQLiteDatabase db = new DbHelper(context, "migrate.db", 1, "Migrate", people).getWritableDatabase();
		add(people, "Amy", 3);
		people.withCity = true;
		// Migrating keeps the shared columns' values, adds city as null (dumped as "null") and
		// leaves no temp_people table behind.
		people.migrate(db);
		assertEquals(Arrays.asList("_id", "name", "age", "city"), DbUtils.getColumnNames(db, "people"));
		assertEquals("_id: \"1\"\nname: \"Amy\"\nage: \"3\"\ncity: \"null\"\n\n", people.selectAll());
		assertFalse(DbUtils.tableExists(db, "temp_people"));

		// Recreating from version 1 to 2 keeps the single row.
		people.recreate(db, 1, 2);
		assertEquals(1, people.getRowCount());
		// Identical rows all come back.
		Tags tags = new Tags();
		db = new DbHelper(context, "tags.db", 1, "Tags", tags).getWritableDatabase();
		// Two identical rows with no unique column both survive the recreate.
		db.execSQL("INSERT INTO tags VALUES ('a'), ('a')");
		tags.recreate(db, 1, 2);
		assertEquals(2, tags.getRowCount());
	}

	@Test
	public void registeredUpgraderRunsOnUpgrade() {
		final List<Integer> ran = new ArrayList<Integer>();
		// The upgrader is registered through the static DbHelper.registerUpgrader before any
		// helper for this file opens.
		DbHelper.registerUpgrader(new DbUpgrader(2) {
			@Override
			public void upgrade(SQLiteDatabase db) {
				ran.add(getVersion());
				db.execSQL("ALTER TABLE people ADD COLUMN city TEXT");
			}
		});
		People people = new People();
		// Creating the file at version 1 does not run the version-2 upgrader, and closing the
		// helper lets the next helper reopen the file at a higher version.
		new DbHelper(context, "upgrade.db", 1, "Upgrade", people).close();
		assertTrue(ran.isEmpty());
		People again = new People();
		// Reopening at version 2 runs the upgrader once; getVersion reports 2 and the city column
		// now exists.
		new DbHelper(context, "upgrade.db", 2, "Upgrade", again);
		assertEquals(Arrays.asList(2), ran);
		assertTrue(DbUtils.getColumnNames(again.getDelegate(), "people").contains("city"));
		try {
			// A second upgrader for a version that is already registered is refused with
			// IllegalArgumentException.
			DbHelper.registerUpgrader(new DbUpgrader(2) {
				@Override
				public void upgrade(SQLiteDatabase db) {
				}
			});
			fail("a second upgrader for version 2");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test(expected = IllegalStateException.class)
	public void twoTablesOfOneClassAreRefused() {
		// Two tables of the same class in one helper throw IllegalStateException.
		new DbHelper(context, "twice.db", 1, "Twice", new People(), new People());
	}

	@Test
	public void uniqueKeyTableFindsInsertsOnceCountsAndDeletes() {
		Links links = new Links();
		new DbHelper(context, "links.db", 1, "Links", links);
		// findOrInsert returns an array of ids: the first call inserts a row, and the second finds
		// that same single row instead of adding one.
		long first = links.findOrInsert(1, 2)[0];
		assertArrayEquals(new long[] {first}, links.findOrInsert(1, 2));
		// Inserting UNSET for b stores null, since both half and nulls match (1, null). When
		// matching, UNSET means any value and null means only null, so (1, UNSET) counts all 3
		// rows with a = 1.
		long half = links.insert(1, UniqueKeyTable.UNSET);
		long nulls = links.insert(1, null);
		assertEquals(3, links.countMatching(1, UniqueKeyTable.UNSET));
		assertEquals(2, links.countMatching(1, null));
		// The ids come back in insert order.
		assertArrayEquals(new long[] {half, nulls}, links.findIds(1, null));
		assertArrayEquals(new long[] {first, half, nulls}, links.findIds(1, UniqueKeyTable.UNSET));

		// Deleting with a = UNSET and b = null removes every row whose b is null, whatever a
		// holds, leaving only (1, 2).
		links.deleteMatching(UniqueKeyTable.UNSET, null);
		assertEquals(1, links.countMatching(UniqueKeyTable.UNSET, UniqueKeyTable.UNSET));
		links.deleteMatching(1, 2);
		assertEquals(0, links.countMatching(UniqueKeyTable.UNSET, UniqueKeyTable.UNSET));
		try {
			// One id for two tie columns throws IllegalArgumentException.
			links.insert(1);
			fail("fewer ids than tie columns");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void dbUtilsHelpers() {
		List<Object> args = new ArrayList<Object>();
		// Arguments come in column/value pairs. A non-null value becomes "col = ?" and its string
		// form is added to args, null becomes "col is null" with no arg, and the parts are joined
		// with " and ".
		assertEquals("a = ? and b is null", DbUtils.buildWhere(args, "a", 1, "b", null));
		assertEquals(Arrays.asList("1"), args);
		try {
			// An odd number of arguments leaves a column without a value and throws.
			DbUtils.buildWhere(args, "a");
			fail("odd pairs");
		} catch (IllegalArgumentException expected) {
		}

		// create(null) opens an in-memory database with no file.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		assertFalse(DbUtils.tableExists(db, "t"));
		// For a missing table, getColumnNames returns null rather than an empty list.
		assertNull(DbUtils.getColumnNames(db, "t"));
		db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, code TEXT)");
		assertTrue(DbUtils.tableExists(db, "t"));
		ContentValues values = new ContentValues();
		values.put("code", "x");
		// insertGetId returns the named column's value for the new row, 1 here.
		assertEquals(1, DbUtils.insertGetId(db, "t", values, "_id"));
		assertEquals("_id: \"1\"\ncode: \"x\"\n\n", DbUtils.dumpQuery(db, "select * from t"));
		// The library version string must start with 3 and two more numbers.
		assertTrue(DbUtils.getSqliteVersion().matches("3\\.\\d+\\.\\d+.*"));
	}
}
