/*
 * Wraps a SQLite database of words, each with four hints and tagged by language and level. A
 * nested open helper creates the WordBank table the first time the database is created, and drops
 * and recreates it when the version changes. open() must be called before any query or insert,
 * since those use the database field it sets. Callers can filter words by language and level, or
 * drop and rebuild named tables of the same shape plus a result column, then fill and list them.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class WordBankAdapter {
    /**
     * Null until open() runs, and every query, insert and recreate method dereferences it.
     */
    public SQLiteDatabase database;
    public final Context context;
    public WordBankHelper dbHelper;

    public WordBankAdapter(Context ctx) {
        this.context = ctx;
        dbHelper = new WordBankHelper(context);
    }

    // Opens the word bank database and creates the WordBank table
    public static class WordBankHelper extends SQLiteOpenHelper {

        public WordBankHelper(Context context) {
            // Version 1. A higher number passed here triggers onUpgrade, which discards all stored
            // words.
            super(context, "GuessWords.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // Runs only when the database file is first created. Tables built by recreateTable
                // have these same columns plus result.
                db.execSQL("CREATE TABLE WordBank(_id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,hint_1 TEXT,hint_2 TEXT,hint_3 TEXT,hint_4 TEXT,language TEXT,level TEXT );");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("DBAdapter", "Upgrading database from version "
                    + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // Drops before recreating, so every old row is lost as the log warns. A CREATE failure
            // is only printed.
            db.execSQL("DROP TABLE IF EXISTS 'WordBank'");
            try {
                db.execSQL("CREATE TABLE WordBank(_id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,hint_1 TEXT,hint_2 TEXT,hint_3 TEXT,hint_4 TEXT,language TEXT,level TEXT );");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * CONFLICT_REPLACE replaces a row only when the new values collide with a unique key, here
     * just _id, which is never set. Returns the new row id, or -1 on error.
     */
    public long insertWord(String tableName, String title, String hint1, String hint2, String hint3, String hint4,
                           String language, String level, Integer result) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("title", title);
        initialValues.put("hint_1", hint1);
        initialValues.put("hint_2", hint2);
        initialValues.put("hint_3", hint3);
        initialValues.put("hint_4", hint4);
        initialValues.put("language", language);
        initialValues.put("level", level);
        initialValues.put("result", result);
        return database.insertWithOnConflict(tableName, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns every row of the named table with all nine columns, in no set order. The caller must
     * close the cursor.
     */
    public Cursor queryTable(String tableName) {
        return database.query(tableName, new String[]{"_id", "title", "hint_1",
                        "hint_2", "hint_3", "hint_4", "language",
                        "level", "result"},
                null, null, null, null, null);
    }

    /**
     * Values are bound through the ? placeholders, so lang and level must exactly equal the stored
     * strings. The result column is not requested here.
     */
    public Cursor queryWords(String lang, String level) {
        String where = "language=? AND level=?";
        return database.query("WordBank",
                new String[]{"_id", "title", "hint_1", "hint_2",
                        "hint_3", "hint_4", "language", "level"}, where,
                new String[]{lang, level}, null, null, null);
    }

    // Open the Database for writing
    public WordBankAdapter open() {
        // getWritableDatabase creates or upgrades the file on first use and throws if it cannot be
        // opened. Returning this lets callers chain open() with a query.
        database = dbHelper.getWritableDatabase();
        return this;
    }

    // Recreate the table with specified name
    public void recreateTable(String tableName) {
        // The name is joined into the SQL text, so it must be a valid identifier. Dropping first
        // discards all existing rows, and result defaults to 0 for new rows.
        database.execSQL("DROP TABLE IF EXISTS '" + tableName + "'");
        String sqlQuery = "CREATE TABLE " + tableName + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title TEXT,hint_1 TEXT,hint_2 TEXT,hint_3 TEXT,hint_4 TEXT,language TEXT,level TEXT," +
                "result INTEGER DEFAULT 0 );";
        database.execSQL(sqlQuery);
    }


}
