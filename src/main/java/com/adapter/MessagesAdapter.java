/*
 * Reads the status table that DataBaseHelper creates. open must run before any query because it
 * assigns the database the queries use, and close releases the helper.
 */
package com.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MessagesAdapter {

    private DataBaseHelper dataBaseHelper;
    private SQLiteDatabase db;

    public MessagesAdapter(Context context) {
        dataBaseHelper = new DataBaseHelper(context);
    }

    public void open() {
        db = dataBaseHelper.getReadableDatabase();
    }

    public void close() {
        dataBaseHelper.close();
    }

    public Cursor Catagorylist() {
        // GROUP BY gives one row per distinct catagory value, with imagelink taken from one row of
        // that group.
        return db.rawQuery("SELECT catagory, imagelink FROM status GROUP BY catagory", null);
    }

    public Cursor getcount(String category) {
        return db.rawQuery("SELECT id FROM status WHERE catagory = ?", new String[]{category});
    }

    public Cursor Massagelist(String category) {
        return db.rawQuery("SELECT status FROM status WHERE catagory = ?", new String[]{category});
    }
}
