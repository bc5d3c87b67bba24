/*
 * Keeps one SQLite table of key-to-path rows. Each call opens its own helper on the application
 * context and closes it before returning, so no connection stays open between calls; the name
 * column is the primary key, so each key holds at most one path.
 */
package com.telbedor.wallpaper.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores which video file goes with a key: a contact's number, "unknown" (any caller) or
 * "lock_screen".
 */
public class VideoDBHelper {

    private static final VideoDBHelper instance = new VideoDBHelper();

    public static VideoDBHelper getInstance() {
        return instance;
    }

    public void setSelectVideo(Context context, String key, String path) {
        ContentValues values = new ContentValues();
        values.put("name", key);
        values.put("path", path);
        try (Store store = new Store(context)) {
            // Saving a key twice replaces its row: the later path wins.
            store.getWritableDatabase().insertWithOnConflict("select_video", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * The path stored for the key, or null when there is none.
     */
    public String getSelectVideo(Context context, String key) {
        // The path is read before the try closes both the cursor and the helper.
        try (Store store = new Store(context);
             Cursor cursor = store.getReadableDatabase().query("select_video", new String[]{"path"}, "name = ?",
                     new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static class Store extends SQLiteOpenHelper {
        Store(Context context) {
            super(context.getApplicationContext(), "select_video.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE select_video (name TEXT PRIMARY KEY, path TEXT)");
        }

        /**
         * Runs only if the version passed in the constructor rises above 1.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
