// Stand-in for OkGo 3.x's com.lzy.okgo.cookie.store.MemoryCookieStore: cookies kept in memory for
// the life of the process. SPCookieStore and DBCookieStore add persistence to it.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();
    private boolean loaded;

    /**
     * Cookies are told apart by name, domain and path; a newer one replaces the older.
     */
    static String keyOf(Cookie cookie) {
        return cookie.name() + ";" + cookie.domain() + ";" + cookie.path();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        ensureLoaded();
        for (Cookie cookie : newCookies) {
            String key = keyOf(cookie);
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                // An already expired cookie is how a server deletes one.
                cookies.remove(key);
                removePersisted(key);
            } else {
                cookies.put(key, cookie);
                persist(key, cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        ensureLoaded();
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> entry = it.next();
            Cookie cookie = entry.getValue();
            if (cookie.expiresAt() < now) {
                it.remove();
                removePersisted(entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private void ensureLoaded() {
        if (!loaded) {
            loaded = true;
            cookies.putAll(loadPersisted());
        }
    }

    /**
     * Persistent stores read their saved cookies here, once, on first use.
     */
    Map<String, Cookie> loadPersisted() {
        return new LinkedHashMap<>();
    }

    void persist(String key, Cookie cookie) {
    }

    void removePersisted(String key) {
    }

    /**
     * A saved cookie as text, read back with the url of its domain.
     */
    static Cookie parse(String text) {
        int split = text.indexOf('\n');
        if (split < 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse("http://" + text.substring(0, split) + "/");
        return url == null ? null : Cookie.parse(url, text.substring(split + 1));
    }

    static String format(Cookie cookie) {
        return cookie.domain() + "\n" + cookie.toString();
    }
}
