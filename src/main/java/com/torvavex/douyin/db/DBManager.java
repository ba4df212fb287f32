/*
 * Local SQLite store behind static methods. getDatabase creates the helper lazily on first use,
 * and its onCreate builds a user_info table with one TEXT column per USER_COLUMNS entry plus a
 * json_data key/value table. updateUser turns a UserInfoBean into a Gson tree and, in one
 * transaction, deletes every user row and inserts the new one, so the table holds at most one row.
 * getUser reads that row back through a JsonObject into a UserInfoDBBean, and clearUser empties
 * the table.
 */
package com.torvavex.douyin.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.login.userBean.UserInfoBean;

/**
 * Local SQLite store: the logged-in user (one row) and the key/value rows of JsonDataManage.
 */
public class DBManager {

    private static final String USER_TABLE = "user_info";
    /**
     * Single column list for creating, writing and reading the table; getUser relies on the query
     * returning columns in this order, so index i matches USER_COLUMNS[i]. Each name must equal a
     * Gson field name of UserInfoBean, or that column is always stored as null.
     */
    private static final String[] USER_COLUMNS = {"uid", "token", "tel", "sig", "nickname", "headpic", "signature", "sex",
            "birthday", "city", "province", "school", "douyinhao", "isregister", "addtime", "latitude", "longitude"};
    private static final Gson gson = new Gson();
    /**
     * Created once inside the synchronized getDatabase, so concurrent first calls do not build two
     * helpers.
     */
    private static SQLiteOpenHelper helper;

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(MyApplication.getAppContext(), "cuckoo.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    StringBuilder sql = new StringBuilder("CREATE TABLE " + USER_TABLE + " (");
                    for (int i = 0; i < USER_COLUMNS.length; i++) {
                        // For the first three columns this yields "CREATE TABLE user_info (uid
                        // TEXT, token TEXT, tel TEXT"; every column is TEXT, so numbers are stored
                        // as their string form.
                        sql.append(i == 0 ? "" : ", ").append(USER_COLUMNS[i]).append(" TEXT");
                    }
                    db.execSQL(sql.append(")").toString());
                    db.execSQL("CREATE TABLE json_data (json_key TEXT PRIMARY KEY, json_val TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // SQLiteOpenHelper keeps the opened database, so repeated calls return the same connection
        // rather than reopening the file.
        return helper.getWritableDatabase();
    }

    /**
     * Same as updateUser: the first save and later saves both replace the single stored row.
     */
    public static void createUser(UserInfoBean user) {
        updateUser(user);
    }

    /**
     * Replaces the stored user with this one.
     */
    public static void updateUser(UserInfoBean user) {
        // By default Gson omits null fields from the tree, so json.get returns null for them, and
        // the next loop stores null.
        JsonObject json = gson.toJsonTree(user).getAsJsonObject();
        ContentValues values = new ContentValues();
        for (String column : USER_COLUMNS) {
            JsonElement e = json.get(column);
            // getAsString gives the text of a primitive, so a numeric field such as 1 is stored as
            // "1".
            values.put(column, e == null || e.isJsonNull() ? null : e.getAsString());
        }
        SQLiteDatabase db = getDatabase();
        // Delete and insert run in one transaction; if anything throws before
        // setTransactionSuccessful, endTransaction rolls back the delete and the previous row
        // stays.
        db.beginTransaction();
        try {
            db.delete(USER_TABLE, null, null);
            db.insert(USER_TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return the stored user, or null when nobody is logged in
     */
    public static UserInfoDBBean getUser() {
        // try-with-resources closes the cursor on every path; with no selection the query returns
        // all rows, and an empty table makes moveToFirst false.
        try (Cursor c = getDatabase().query(USER_TABLE, USER_COLUMNS, null, null, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            JsonObject json = new JsonObject();
            for (int i = 0; i < USER_COLUMNS.length; i++) {
                // Every column is read as a string, and null columns become JSON null; Gson then
                // converts the strings back to numbers where the bean declares numeric fields.
                json.addProperty(USER_COLUMNS[i], c.getString(i));
            }
            return gson.fromJson(json, UserInfoDBBean.class);
        }
    }

    public static void clearUser() {
        // Deletes every row, so getUser returns null afterwards.
        getDatabase().delete(USER_TABLE, null, null);
    }
}
