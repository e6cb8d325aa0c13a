// Stand-in for OkGo 3.x's com.lzy.okgo.cookie.store.SPCookieStore: cookies kept in
// SharedPreferences, so they outlive the process.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SPCookieStore extends MemoryCookieStore {

    private final SharedPreferences prefs;

    /**
     * Nothing is read here, and saved cookies load on the first save or load; the library's store
     * reads them all in its constructor.
     */
    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    Map<String, Cookie> loadPersisted() {
        Map<String, Cookie> saved = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = entry.getValue() instanceof String ? parse((String) entry.getValue()) : null;
            if (cookie != null) {
                saved.put(entry.getKey(), cookie);
            }
        }
        return saved;
    }

    @Override
    void persist(String key, Cookie cookie) {
        prefs.edit().putString(key, format(cookie)).apply();
    }

    @Override
    void removePersisted(String key) {
        prefs.edit().remove(key).apply();
    }
}
