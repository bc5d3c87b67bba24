/*
 * Holds one OkHttp client and a lazily built Retrofit instance for the app. init must run first:
 * it reads the app version code, creates the persistent cookie store and builds a client with a
 * logging interceptor, a cookie jar and timeouts. createApi then builds Retrofit once on the main
 * base URL and returns service proxies from it.
 */
package com.velretia.data.net

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtil {


    // base url
    const val URL_BASE = "https://main.service.example/v1/"
    const val URL_BASE2 = "https://second.service.example/v2/"
    const val URL_BASE_NORMAL = "https://main.service.example/"
    const val URL_HOST = "main.service.example"

    /**
     * Timeouts are in milliseconds, so 50000 is 50 seconds.
     */
    private const val CONNECT_TIME_OUT: Long = 50000
    private const val READ_TIME_OUT: Long = 50000
    private const val WRITE_TIME_OUT: Long = 50000


    /**
     * Both stay null until init and the first createApi call; Retrofit captures whatever client
     * exists at that moment.
     */
    private var retrofit: Retrofit? = null
    private var client: OkHttpClient? = null
    var cookieStore: PersistentCookieStore? = null


    fun init(context: Context,ch:String) {
        var code: String? = null
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            code = packageInfo.versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        cookieStore = PersistentCookieStore(context)
        val builder = OkHttpClient.Builder()
        // code!! throws a NullPointerException if the package lookup failed, because code then
        // stays null.
        builder.addInterceptor(HttpLoggingInterceptor(code!!,ch,context))
            .cookieJar(object : CookieJar {
                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                    if (cookies.isNotEmpty()) {
                        Log.i("cookies", "saveFromResponse url = $url cookie = $cookies")
                        for (cookie in cookies) {
                            // Each cookie is stored under the URL of the response that set it.
                            cookieStore!!.add(url, cookie)
                        }
                    }
                }

                override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
                    val cookies = cookieStore!![url]
                    if (cookies != null) {
                        Log.i("cookies", "loadForRequest url = $url cookie = $cookies")
                    }
                    return cookies
                }
            })
            .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
        client = builder.build()
    }


    fun hasCookies(): Boolean {
        // Looks up cookies by host name alone; it returns false when init has not run or the
        // lookup gives null or an empty result.
        return cookieStore?.get(URL_HOST)?.isNotEmpty() ?: false
    }


    @JvmStatic
    fun <T> createApi(clazz: Class<T>): T {
        // Double-checked locking: the outer check skips the lock once Retrofit is built, and the
        // inner check stops two threads from both building it.
        if (retrofit == null) {
            synchronized(RetrofitUtil::class.java) {
                if (retrofit == null) {
                    retrofit = Retrofit.Builder()
                        .baseUrl(URL_BASE)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(CoroutineCallAdapterFactory())
                        .client(client)
                        .build()
                }
            }

        }
        return retrofit!!.create(clazz)
    }

}
