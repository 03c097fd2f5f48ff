/*
 * Keeps status.db, version 1, holding one status table keyed by id; addSMS writes rows into it and
 * MessagesAdapter reads them back.
 */
package com.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    public DataBaseHelper(Context context) {
        super(context, "status.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE status (id TEXT PRIMARY KEY, catagory TEXT, status TEXT, imagelink TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * INSERT OR REPLACE makes a repeated id overwrite its row, so storing the same feed twice
     * keeps the row count unchanged.
     */
    public void addSMS(String id, String category, String status, String imagelink) {
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO status (id, catagory, status, imagelink) VALUES (?, ?, ?, ?)",
                new Object[]{id, category, status, imagelink});
    }
}
