/*
 * SQLite helper for one table keyed by category name and page. query reads a page's JSON, insert
 * adds a row for a new key, and update replaces the JSON of an existing row.
 */
package com.tornenor.wuxian.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The news lists' pages kept on the device: one row per category name and page, holding the page's
 * articles as JSON.
 */
public class ArticleCache extends SQLiteOpenHelper {

    private static final String TABLE = "article_cache";
    private static final String WHERE = "name = ? AND page = ?";

    public ArticleCache(Context context) {
        super(context, "article_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows only one row for each name and page.
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT NOT NULL, page TEXT NOT NULL, json TEXT, PRIMARY KEY (name, page))");
    }

    /**
     * The database is at version 1, so no upgrade step runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The JSON kept for the category's page, or null when there is none.
     */
    public String query(String name, String page) {
        // try-with-resources closes the cursor even when reading throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"json"}, WHERE,
                new String[]{name, page}, null, null, null)) {
            // Only the first row is read, as the primary key allows at most one.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * The arguments are name, json, page, unlike query's name, page order.
     */
    public void insert(String name, String json, String page) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("page", page);
        values.put("json", json);
        // SQLiteDatabase.insert returns -1 instead of throwing on a conflicting key, so a repeated
        // insert leaves the old JSON in place.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void update(String name, String json, String page) {
        ContentValues values = new ContentValues();
        values.put("json", json);
        // Changes nothing when no row has that name and page; the returned row count is ignored.
        getWritableDatabase().update(TABLE, values, WHERE, new String[]{name, page});
    }
}
