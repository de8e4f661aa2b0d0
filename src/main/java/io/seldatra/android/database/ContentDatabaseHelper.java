/*
 * Opens the app's content database, seeding it on first run by copying a prebuilt database from
 * the assets, then bringing its schema to version 7 and its figure rows up to date. The
 * constructor copies the file before opening, so SQLiteOpenHelper finds the copied file when it
 * opens. Opening then calls onUpgrade for an older file and onOpen every time. A flag in the
 * default shared preferences records that figure rows from a JSON asset are still owed, so a
 * failed load is tried again by the next constructor call.
 */
package io.seldatra.android.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import app.content.Logger;

import app.model.Course;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import com.google.gson.Gson;

public class ContentDatabaseHelper extends SQLiteOpenHelper {
    private Context context;

    public ContentDatabaseHelper(Context context) {
        // Version 7 matches the last step in onUpgrade (6 -> 7); raising it without appending a
        // later case leaves an upgraded schema unchanged.
        super(context, "seldatra_content.db", null, 7);
        Logger.logMethod();
        this.context = context;

        // create database from file if not exists
        String path = context.getDatabasePath("seldatra_content.db").getPath();
        Logger.logFormat("Database path: %s", path);
        File file = new File(path);
        boolean exists = file.exists();
        Logger.logFormat("Database exists: %b", exists);
        if (!exists) {
            Logger.logInfo("Setting up database from file.");
            try {
                // Removing the file name from the path leaves its directory; mkdirs returns false
                // when that directory already exists, and that result is only logged.
                boolean dirCreated = new File(path.replace("seldatra_content.db", "")).mkdirs();
                Logger.logFormat("Directory created: %b", dirCreated);
                boolean fileCreated = file.createNewFile();
                Logger.logFormat("File created: %b", fileCreated);
                // The asset is copied in 1024-byte chunks until read returns -1 at the end of the
                // stream, and try-with-resources closes both streams even when a read fails.
                try (InputStream io = context.getAssets().open("content/seldatra_content.db");
                     OutputStream os = new FileOutputStream(path)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = io.read(buffer)) > 0)
                        os.write(buffer, 0, length);
                    os.flush();
                }
                Logger.logInfo("Database has been copied from assets.");
            }
            catch (Exception e) {
                Logger.logValue("Database copy error: " + e);
                // A partial copy is not kept, so the next start copies the asset again.
                file.delete();
                throw new IllegalStateException("Database copy error", e);
            }
        }
        // Opening only after the copy makes SQLiteOpenHelper see the copied file, whose stored
        // version decides whether onUpgrade runs. After opening, the version is 7, so the call
        // below only retries a figure load that an earlier run left flagged.
        SQLiteDatabase db = getWritableDatabase();
        upgradeFiguresIfRequired(db, db.getVersion());
    }

    /**
     * Removes the database file, so the next constructor call finds no file and copies the asset
     * again.
     */
    public static void deleteDatabase(Context context) {
        context.deleteDatabase("seldatra_content.db");
    }

    /**
     * Tables come from the copied asset, so nothing is created here; SQLiteOpenHelper calls this
     * only for a file whose stored version is 0.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.logMethod();
    }

    /**
     * Sets the pending flag when version is below 5. If the flag is set, it reads
     * upgrade/figure.json as newline-joined lines, parses it with Gson into Course objects and
     * writes each one's id, name and content into figure. CONFLICT_REPLACE makes a repeat run
     * replace rows that clash on id or the unique name instead of failing. The flag is cleared
     * only after every row is written; any exception is logged and swallowed, leaving it set. For
     * example, oldVersion 3 sets it from onUpgrade, and if that load fails, the next constructor
     * call, passing 7, retries it.
     */
    @SuppressLint("ApplySharedPref")
    private void upgradeFiguresIfRequired(SQLiteDatabase db, int version) {
        Logger.logFormat("version: %d", version);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (version < 5) {
            Logger.logInfo("Upgrade is required. Saving prefs.");
            // commit writes synchronously, so the flag is stored before the load starts and
            // survives a crash during it.
            prefs.edit().putBoolean("prefs_db_upgrade_figures_required", true).commit();
        }
        boolean upgradeRequired = prefs.getBoolean("prefs_db_upgrade_figures_required", false);
        Logger.logFormat("upgradeRequired: %b", upgradeRequired);
        if (upgradeRequired) {
            try {
                StringBuilder text = new StringBuilder();
                InputStream is = context.getAssets().open("upgrade/figure.json");
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line).append("\n");
                }
                reader.close();
                is.close();
                String json = text.toString();
                Course[] figures = new Gson().fromJson(json, Course[].class);
                Logger.logFormat("figures: %d", figures.length);
                for (Course figure : figures) {
                    ContentValues values = new ContentValues();
                    values.put("id", figure.id);
                    values.put("name", figure.name);
                    values.put("content", figure.content);
                    db.insertWithOnConflict("figure", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                prefs.edit().putBoolean("prefs_db_upgrade_figures_required", false).commit();
                Logger.logInfo("Upgrading figures is completed.");
            }
            catch (Exception e) {
                Logger.logFormat("ERROR Upgrading figures: %s", e);
            }
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Logger.logMethod();
        // Runs on every open, and IF NOT EXISTS makes the repeat harmless. The FTS4 table is
        // external-content over glossary: it indexes only the name column and reads row text from
        // glossary rather than keeping a copy.
        db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS fts_glossary USING fts4 (content='glossary', name)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.logFormat("oldVersion: %d, newVersion: %d", oldVersion, newVersion);
        // No case has a break, so control falls through from the case matching oldVersion to the
        // end, applying each later step in order. For example, oldVersion 5 runs only the 5 -> 6
        // and 6 -> 7 steps, and oldVersion 0 or 7 matches no case.
        switch (oldVersion) {

            case 1:
                //
                // version 1 -> 2
                //
                db.execSQL("DROP TABLE question_state");
                db.execSQL("CREATE TABLE question_state (" +
                        "  id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "  question_id integer NOT NULL," +
                        "  unit_id integer NOT NULL," +
                        "  answer_id integer NOT NULL," +
                        "  time integer NOT NULL," +
                        "  sort_order integer NOT NULL," +
                        "  FOREIGN KEY (question_id) REFERENCES question (id)," +
                        "  FOREIGN KEY (answer_id) REFERENCES answer (id)," +
                        "  FOREIGN KEY (unit_id) REFERENCES unit (id));");
                db.execSQL("CREATE UNIQUE INDEX index_question_id_unit_id ON question_state (question_id, unit_id);");

                db.execSQL("DROP TABLE answer_state");
                db.execSQL("CREATE TABLE answer_state (" +
                        "  id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "  answer_id integer NOT NULL," +
                        "  unit_id integer NOT NULL," +
                        "  sort_order integer NOT NULL," +
                        "  state text," +
                        "  FOREIGN KEY (answer_id) REFERENCES answer (id)," +
                        "  FOREIGN KEY (unit_id) REFERENCES unit (id));");
                db.execSQL("CREATE UNIQUE INDEX index_answer_id_unit_id ON answer_state (answer_id, unit_id);");

            case 2:
                //
                // version 2 -> 3
                //
                db.execSQL("ALTER TABLE lesson ADD COLUMN sort_order integer NOT NULL DEFAULT 0;");

            case 3:
                //
                // version 3 -> 4
                //
                db.execSQL("CREATE TABLE config (" +
                        "  id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "  name text NOT NULL," +
                        "  content text NOT NULL);");
                db.execSQL("CREATE UNIQUE INDEX index_config_name ON config (name);");

            case 4:
                //
                // version 4 -> 5
                //
                db.execSQL("CREATE TABLE figure (" +
                        "  id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "  name text NOT NULL," +
                        "  content text NOT NULL);");
                db.execSQL("CREATE UNIQUE INDEX index_figure_name ON figure (name);");
                // Any oldVersion from 1 to 4 reaches this line, so the version passed is below 5
                // and the figure load is always flagged and run once the figure table above
                // exists.
                upgradeFiguresIfRequired(db, oldVersion);

            case 5:
                //
                // version 5 -> 6
                //
                db.execSQL("CREATE TABLE flashcard_state (" +
                        "  id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "  flashcard_id integer NOT NULL," +
                        "  saved integer NOT NULL," +
                        "  FOREIGN KEY (flashcard_id) REFERENCES flashcard (id));");
                db.execSQL("CREATE UNIQUE INDEX index_flaschard_id ON flashcard_state (flashcard_id);");

            case 6:
                //
                // version 6 -> 7
                //
                db.execSQL("CREATE TABLE highlight_state (" +
                        "  id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "  lesson_id integer NOT NULL," +
                        "  state text," +
                        "  FOREIGN KEY (lesson_id) REFERENCES lesson (id));");
                db.execSQL("CREATE UNIQUE INDEX index_hightlight_state_lesson_id ON highlight_state (lesson_id);");
        }
    }
}
