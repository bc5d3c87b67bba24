package com.velretia.data.net

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * The cookies of each host, kept in memory and in the preferences, so that a session outlives a
 * restart.
 */
class PersistentCookieStore(context: Context) {

    private val prefs = context.getSharedPreferences("cookies_prefs", Context.MODE_PRIVATE)
    private val cookies = HashMap<String, HashMap<String, Cookie>>()

    init {
        for ((host, value) in prefs.all) {
            val url = HttpUrl.get("https://$host/")
            cookies[host] = (value as Set<*>).mapNotNull { Cookie.parse(url, it as String) }
                .associateByTo(HashMap()) { it.name() }
        }
    }

    /**
     * A cookie that has expired removes the one of its name.
     */
    @Synchronized
    fun add(url: HttpUrl, cookie: Cookie) {
        val hostCookies = cookies.getOrPut(url.host()) { HashMap() }
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies.remove(cookie.name())
        } else {
            hostCookies[cookie.name()] = cookie
        }
        prefs.edit().putStringSet(url.host(), hostCookies.values.map { it.toString() }.toSet()).apply()
    }

    operator fun get(url: HttpUrl): MutableList<Cookie> = get(url.host())?.toMutableList() ?: ArrayList()

    @Synchronized
    operator fun get(host: String): List<Cookie>? =
        cookies[host]?.values?.filter { it.expiresAt() >= System.currentTimeMillis() }
}
