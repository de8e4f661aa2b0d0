/*
 * Robolectric tests for the content database helper. They check that it copies a packaged database
 * on first use and tries the copy again after a failure. They also check that it upgrades older
 * schemas one step at a time to version 7, and that it keeps the figure-import preference flag set
 * until the import works. Each test lets the helper open and close the file, then opens it
 * directly to read its version, tables and row counts. createAt builds an older schema from
 * scratch so the helper has to run its upgrade path.
 */
package io.seldatra.android.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentDatabaseHelperTest {
	/**
	 * Preference key the helper clears once figures are imported; reads use the opposite default,
	 * so an absent key also fails the assertion.
	 */
	private static final String FLAG = "prefs_db_upgrade_figures_required";
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	/**
	 * Opens the helper's file straight through SQLiteDatabase, so no helper create or upgrade
	 * logic runs while the test inspects it.
	 */
	private SQLiteDatabase openByHand() {
		return SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("seldatra_content.db"), null);
	}

	/** The tables as they were at the version, without what the later onUpgrade steps add. */
	private void createAt(int version) {
		// Removing any earlier database makes the hand-built schema below the only content, with
		// no rows from the packaged copy.
		ContentDatabaseHelper.deleteDatabase(context);
		// The parent directory may be gone after the delete, and openOrCreateDatabase needs it to
		// exist.
		context.getDatabasePath("seldatra_content.db").getParentFile().mkdirs();
		try (SQLiteDatabase db = openByHand()) {
			db.execSQL("CREATE TABLE glossary (id integer PRIMARY KEY, unit_id integer, name text, content text)");
			// A column or table appears only above the version that added it; for example, version
			// 3 gets lesson.sort_order, answer_id and state, but no config, figure or
			// flashcard_state table.
			db.execSQL("CREATE TABLE lesson (id integer PRIMARY KEY, unit_id integer, name text, url text"
					+ (version > 2 ? ", sort_order integer)" : ")"));
			db.execSQL("CREATE TABLE question_state (id integer PRIMARY KEY" + (version > 1 ? ", answer_id integer)" : ")"));
			db.execSQL("CREATE TABLE answer_state (id integer PRIMARY KEY" + (version > 1 ? ", state text)" : ")"));
			if (version > 3) db.execSQL("CREATE TABLE config (id integer PRIMARY KEY, name text, content text)");
			if (version > 4) db.execSQL("CREATE TABLE figure (id integer PRIMARY KEY, name text, content text)");
			if (version > 5) db.execSQL("CREATE TABLE flashcard_state (id integer PRIMARY KEY, flashcard_id integer, saved integer)");
			// The stored version tells the helper which upgrade steps are still due when it next
			// opens the file.
			db.setVersion(version);
		}
	}

	/**
	 * The argument is pasted into the SQL, so it may carry a WHERE clause, as in "sqlite_master
	 * WHERE name LIKE 'index_%'".
	 */
	private static long count(SQLiteDatabase db, String from) {
		return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + from, null);
	}

	@Test
	public void copiesTheAssetOnFirstRun() {
		// No file exists yet, so the first query through the resolver is what makes the helper
		// create it from the asset.
		assertFalse(context.getDatabasePath("seldatra_content.db").exists());
		try (Cursor units = context.getContentResolver().query(DatabaseContract.UnitContract.CONTENT_URI,
				null, null, null, null)) {
			assertEquals(9, units.getCount());
		}
		try (SQLiteDatabase db = openByHand()) {
			// The copied file already carries version 7, so no upgrade step runs on it.
			assertEquals(7, db.getVersion());
			assertEquals(2, count(db, "fts_glossary WHERE name LIKE '%atom%'"));
		}
	}

	@Test
	public void aFailedCopyIsTriedAgainOnTheNextStart() {
		// The system assets lack the app's packaged database, so the first helper's copy fails.
		Context unreadable = new ContextWrapper(context) {
			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		};
		// The copy failure is expected and ignored; only the next start matters.
		try {
			new ContentDatabaseHelper(unreadable).close();
		} catch (RuntimeException copyFailed) {
		}
		// With the real assets, this start must copy again rather than keep what the failed
		// attempt left, giving all 9 units.
		new ContentDatabaseHelper(context).close();
		try (SQLiteDatabase db = openByHand()) {
			assertEquals(9, count(db, "unit"));
		}
	}

	@Test
	public void upgradesStepByStepToVersion7() {
		// Slot version - 1 holds the result of upgrading from that starting version, 1 through 6.
		long[] indexes = new long[6], figures = new long[6];
		for (int version = 1; version < 7; version++) {
			createAt(version);
			new ContentDatabaseHelper(context).close();
			try (SQLiteDatabase db = openByHand()) {
				assertEquals(7, db.getVersion());
				// Fails to compile if a step's table or column is missing.
				db.rawQuery("SELECT lesson.sort_order, question_state.answer_id, answer_state.state, config.name,"
						+ " figure.content, flashcard_state.saved, highlight_state.state FROM lesson, question_state,"
						+ " answer_state, config, figure, flashcard_state, highlight_state", null).close();
				// Starting lower runs more steps, so the index count falls from 6 (all steps) to 1
				// (only the last step).
				indexes[version - 1] = count(db, "sqlite_master WHERE name LIKE 'index_%'");
				figures[version - 1] = count(db, "figure");
			}
			// The figure flag must be clear after every upgrade path.
			assertFalse(prefs.getBoolean(FLAG, true));
		}
		// Step 1 adds two unique indexes, steps 3 to 6 one each.
		assertArrayEquals(new long[] {6, 4, 4, 3, 2, 1}, indexes);
		// Versions 1 to 4 have no figure table, and the upgrade ends with 3 figures. From version
		// 5 on, the table built by createAt is already there, and it stays empty.
		assertArrayEquals(new long[] {3, 3, 3, 3, 0, 0}, figures);
	}

	@Test
	public void keepsTheFigureImportPendingUntilItSucceeds() {
		// The first run copies the asset; dropping figure afterwards makes the next figure import
		// fail.
		new ContentDatabaseHelper(context).close();
		try (SQLiteDatabase db = openByHand()) {
			db.execSQL("DROP TABLE figure");
		}
		// commit writes the flag synchronously, so the next helper is sure to see it.
		prefs.edit().putBoolean(FLAG, true).commit();
		new ContentDatabaseHelper(context).close();
		// The import could not run without its table, so the flag must stay set for a later start.
		assertTrue(prefs.getBoolean(FLAG, false));
		try (SQLiteDatabase db = openByHand()) {
			db.execSQL("CREATE TABLE figure (id integer PRIMARY KEY, name text UNIQUE, content text)");
		}
		// Now the table exists, so this start imports the 3 figures and clears the flag.
		new ContentDatabaseHelper(context).close();
		assertFalse(prefs.getBoolean(FLAG, true));
		try (SQLiteDatabase db = openByHand()) {
			assertEquals(3, count(db, "figure"));
		}
	}
}
