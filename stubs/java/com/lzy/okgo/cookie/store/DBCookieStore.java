// Stand-in for OkGo 3.x's com.lzy.okgo.cookie.store.DBCookieStore: cookies kept in an SQLite
// table, so they outlive the process. The database is opened on first use.
package com.lzy.okgo.cookie.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class DBCookieStore extends MemoryCookieStore {

    private final Context context;
    private SQLiteDatabase db;

    /**
     * Nothing is read here, and saved cookies load on the first save or load; the library's store
     * reads them all in its constructor.
     */
    public DBCookieStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SQLiteDatabase db() {
        if (db == null) {
            db = context.openOrCreateDatabase("okgo_cookie.db", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS cookie (cookie_key TEXT PRIMARY KEY, cookie TEXT NOT NULL)");
        }
        return db;
    }

    @Override
    Map<String, Cookie> loadPersisted() {
        Map<String, Cookie> saved = new LinkedHashMap<>();
        try (Cursor cursor = db().query("cookie", new String[]{"cookie_key", "cookie"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                Cookie cookie = parse(cursor.getString(1));
                if (cookie != null) {
                    saved.put(cursor.getString(0), cookie);
                }
            }
        }
        return saved;
    }

    @Override
    void persist(String key, Cookie cookie) {
        ContentValues values = new ContentValues();
        values.put("cookie_key", key);
        values.put("cookie", format(cookie));
        db().insertWithOnConflict("cookie", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    void removePersisted(String key) {
        db().delete("cookie", "cookie_key = ?", new String[]{key});
    }
}
