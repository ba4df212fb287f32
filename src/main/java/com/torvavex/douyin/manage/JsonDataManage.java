package com.torvavex.douyin.manage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvavex.douyin.dao.JsonData;
import com.torvavex.douyin.db.DBManager;

/**
 * Key/value rows (e.g. the saved config JSON) in the app's database.
 */
public class JsonDataManage {

    private static final JsonDataManage instance = new JsonDataManage();

    public static JsonDataManage getInstance() {
        return instance;
    }

    public void saveData(JsonData data) {
        ContentValues values = new ContentValues();
        values.put("json_key", data.getKey());
        values.put("json_val", data.getVal());
        DBManager.getDatabase().insertWithOnConflict("json_data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * @return the row for key; an absent key gives a row with a null value
     */
    public JsonData getData(String key) {
        JsonData data = new JsonData();
        data.setKey(key);
        try (Cursor c = DBManager.getDatabase().query("json_data", new String[]{"json_val"}, "json_key = ?",
                new String[]{key}, null, null, null)) {
            if (c.moveToFirst()) {
                data.setVal(c.getString(0));
            }
        }
        return data;
    }
}
