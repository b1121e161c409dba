package com.iflytek.plugin.download.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.plugin.download.entity.FileInfo;

/**
 * Keeps each download's progress (url, directory, file name, length, bytes done, status) in a
 * small SQLite table, one row per url.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "hydra_download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "download_info";

    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Creates the shared helper once; later calls keep the first one.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
    }

    /**
     * @return the shared helper, or null before {@link #init}.
     */
    public static synchronized DbHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (url TEXT PRIMARY KEY, download_dir TEXT, "
                + "file_name TEXT, length INTEGER, finished INTEGER, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts the row for info's url, or replaces it.
     */
    public synchronized void updateData(FileInfo info) {
        ContentValues values = new ContentValues();
        values.put("url", info.getUrl());
        values.put("download_dir", info.getDownloadDir());
        values.put("file_name", info.getFileName());
        values.put("length", info.getLength());
        values.put("finished", info.getFinished());
        values.put("status", info.getStatus());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteData(String url) {
        getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
    }

    public synchronized boolean isExist(FileInfo info) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"url"}, "url = ?",
                new String[]{info.getUrl()}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
