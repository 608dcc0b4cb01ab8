/*
 * Stores favourites in a local SQLite table keyed by id, with each row holding the item as Gson
 * JSON. Adding the same id again replaces the row, and removal and counting go by id.
 * getCollections reads all rows newest first and turns them back into objects. One shared
 * instance, opened on the xUtils application context, serves all callers.
 */
package com.welmenia.scfocus.ui.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.welmenia.scfocus.beans.FCollect;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏：存于本机数据库，新收藏的在前
 */
public class CollectionUtils extends SQLiteOpenHelper {

    private static CollectionUtils instance;

    private final Gson gson = new Gson();

    private CollectionUtils(Context context) {
        super(context, "collection.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized CollectionUtils getInstance() {
        if (instance == null) {
            instance = new CollectionUtils(x.app());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so each id is stored at most once.
        db.execSQL("CREATE TABLE collection (id TEXT PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addCollection(FCollect collect) {
        ContentValues values = new ContentValues();
        values.put("id", collect.getId());
        values.put("data", gson.toJson(collect));
        // For an existing id, SQLite deletes the old row and inserts a new one. The new row gets a
        // new rowid, which moves the item to the front of getCollections.
        getWritableDatabase().insertWithOnConflict("collection", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeCollection(String id) {
        getWritableDatabase().delete("collection", "id = ?", new String[]{id});
    }

    /**
     * 该 id 的收藏条数（0 即未收藏）
     */
    public int getCollectionItems(String id) {
        Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM collection WHERE id = ?", new String[]{id});
        try {
            // Because id is unique, the count is either 0 or 1.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            // Closed in finally so the cursor is released even when reading fails.
            c.close();
        }
    }

    public List<FCollect> getCollections() {
        List<FCollect> list = new ArrayList<>();
        // Orders by rowid descending, so the most recently inserted row comes first.
        Cursor c = getReadableDatabase().rawQuery("SELECT data FROM collection ORDER BY rowid DESC", null);
        try {
            while (c.moveToNext()) {
                // Turns each stored JSON string back into an FCollect with the same Gson used to
                // write it.
                list.add(gson.fromJson(c.getString(0), FCollect.class));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
