/*
 * Reads and writes message_notice rows as MessageNoticeBean objects through the shared
 * DatabaseHelper. Each public operation opens the writable database when needed, runs its
 * statement, then closes the helper, so the next call reopens it; the database field is the handle
 * those steps share. Both queries return rows newest first by id, and countUnread counts rows
 * whose flag is 1. getInstance builds a shared instance lazily, though the constructor is also
 * public.
 */
package com.alvorio.com.alvorio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.alvorio.com.alvorio.bean.MessageNoticeBean;

import java.util.ArrayList;

public class MessageNoticeDao {

    static final String TABLE_NAME = "message_notice";
    private static MessageNoticeDao instance = null;
    SQLiteDatabase database;
    DatabaseHelper helper;

    /**
     * Builds the shared instance once, checking again inside the lock so two threads racing here
     * do not both construct one.
     */
    public static MessageNoticeDao getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageNoticeDao.class) {
                if (instance == null) {
                    instance = new MessageNoticeDao(context);
                }
            }
        }
        return instance;
    }

    public MessageNoticeDao(Context context) {
        helper = DatabaseHelper.getInstance(context);
        // The result is ignored, and validate as shown only returns true.
        helper.validate(TABLE_NAME, helper.createTableSql);
    }

    /**
     * Returns this so calls can be chained; getWritableDatabase creates or opens the file on first
     * use.
     */
    public MessageNoticeDao open() throws SQLException {
        database = helper.getWritableDatabase();
        return this;
    }

    /**
     * Closing the helper closes the database it opened, so the database field stops reporting
     * isOpen and the next operation reopens it.
     */
    public void close() {
        helper.close();
    }

    public boolean insert(MessageNoticeBean messageNoticeBean) {
        open();
        database.beginTransaction();
        try {
            // The id column is left out, so SQLite assigns the next integer primary key.
            ContentValues values = new ContentValues();
            values.put("type", messageNoticeBean.getType());
            values.put("data", messageNoticeBean.getData());
            values.put("image", messageNoticeBean.getImage());
            values.put("content", messageNoticeBean.getContent());
            values.put("title", messageNoticeBean.getTitle());
            values.put("time", messageNoticeBean.getTime());
            values.put("flag", messageNoticeBean.getFlag());
            database.insert(TABLE_NAME, null, values);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The transaction ends in finally without being marked successful, so the insert is
            // rolled back.
            return false;
        } finally {
            // Runs on both paths; on success it commits because setTransactionSuccessful was
            // reached.
            database.endTransaction();
        }
        close();
        return true;
    }

    /**
     * rows is bound to LIMIT and page to OFFSET, so page counts rows skipped, not pages: rows "20"
     * with page "40" returns the 41st to 60th newest notices.
     */
    public ArrayList<MessageNoticeBean> queryPage(String rows, String page) {
        if (database == null || !database.isOpen()) {
            open();
        }

        ArrayList<MessageNoticeBean> resultList = new ArrayList<>();
        MessageNoticeBean bean;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from " + TABLE_NAME
                    + " order by id desc limit ? offset ?", new String[]{rows, page});
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list comes back.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                bean = new MessageNoticeBean();
                bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                bean.setType(cursor.getInt(cursor.getColumnIndex("type")));
                bean.setData(cursor.getString(cursor.getColumnIndex("data")));
                bean.setImage(cursor.getString(cursor.getColumnIndex("image")));
                bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
                bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                bean.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                bean.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
                resultList.add(bean);
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The helper is closed even when the query throws, so the next call reopens the
            // database.
            close();
        }
        return resultList;
    }

    /**
     * Same as queryPage without LIMIT and OFFSET, returning every notice newest first.
     */
    public ArrayList<MessageNoticeBean> queryAll() {
        if (database == null || !database.isOpen()) {
            open();
        }
        ArrayList<MessageNoticeBean> resultList = new ArrayList<>();
        MessageNoticeBean bean;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from " + TABLE_NAME
                    + " order by id desc", new String[]{});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                bean = new MessageNoticeBean();
                bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                bean.setType(cursor.getInt(cursor.getColumnIndex("type")));
                bean.setData(cursor.getString(cursor.getColumnIndex("data")));
                bean.setImage(cursor.getString(cursor.getColumnIndex("image")));
                bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
                bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                bean.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                bean.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
                resultList.add(bean);
                cursor.moveToNext();
            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return resultList;
    }

    public void delete(String id) {
        if (database == null || !database.isOpen()) {
            open();
        }
        // Removes at most one row since id is the primary key; an id with no matching row deletes
        // nothing.
        database.delete(TABLE_NAME, "id = ?", new String[]{id});
        close();
    }

    public void updateFlag(String id, String flag) {
        if (database == null || !database.isOpen()) {
            open();
        }
        // The flag is bound as a string; the flag column's integer affinity stores a
        // numeric-looking value such as "0" as an integer.
        database.execSQL("update " + TABLE_NAME + " Set flag = ? where id = ?", new String[]{flag, id});
        close();
    }

    /**
     * Counts rows whose flag equals 1 by selecting their ids and taking the cursor's row count.
     */
    public int countUnread() {
        open();
        int unReadCount;
        Cursor cursor = database.rawQuery("select id from " + TABLE_NAME + " where flag = ?"
                , new String[]{"1"});
        unReadCount = cursor.getCount();
        cursor.close();
        close();
        return unReadCount;
    }

}
