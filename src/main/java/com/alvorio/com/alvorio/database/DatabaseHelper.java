/*
 * Opens the SQLite file homeatDb at schema version 1 and creates the message_notice table when the
 * file is first created. One shared helper is built lazily by getInstance, and readDatabase,
 * writeDatabase and openDatabase all go through it. openDatabase also caches the writable handle
 * in a field and replaces it once it has been closed.
 */
package com.alvorio.com.alvorio.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Built once per helper in the constructor; onCreate executes it and MessageNoticeDao passes
     * it to validate.
     */
    final StringBuffer createTableSql;
    private SQLiteDatabase database;
    /**
     * The first Context handed to getInstance is the one kept; later callers' contexts are
     * ignored.
     */
    private static DatabaseHelper instance = null;

    public DatabaseHelper(Context context) {
        super(context, "homeatDb", null, 1);
        createTableSql = new StringBuffer("CREATE TABLE IF NOT EXISTS message_notice(")
                .append("id integer primary key,")
                .append("type integer,")
                .append("data text,")
                .append("image text,")
                .append("content text,")
                .append("title text,")
                .append("time integer,")
                .append("flag integer);");
    }

    public static SQLiteDatabase readDatabase(Context context) {
        DatabaseHelper instance = getInstance(context);
        return instance.getReadableDatabase();
    }

    public static SQLiteDatabase writeDatabase(Context context) {
        DatabaseHelper instance = getInstance(context);
        return instance.getWritableDatabase();
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file is first created; IF NOT EXISTS keeps it harmless if
        // the table already exists.
        sqLiteDatabase.execSQL(createTableSql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns true whatever the arguments.
     */
    public boolean validate(String tableName, StringBuffer sql) {
        return true;
    }

    /**
     * Reuses the cached handle until something closes it, such as MessageNoticeDao closing the
     * helper, then fetches a new writable one.
     */
    public SQLiteDatabase openDatabase(Context context) {
        if (database == null || !database.isOpen()) {
            database = DatabaseHelper.getInstance(context).getWritableDatabase();
        }
        return database;
    }

}
