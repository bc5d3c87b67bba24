package com.velretia.data.net

import android.content.Context
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's version code, channel and the logged-in user's token with each request, and
 * logs it.
 */
class HttpLoggingInterceptor(
    private val versionCode: String,
    private val ch: String,
    private val context: Context
) : Interceptor {

    companion object {
        /**
         * Emptied at login, so that the next request reads the new token.
         */
        var tokenCache: String = ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (tokenCache.isEmpty()) {
            tokenCache = context.getSharedPreferences("yxhongren_sp_user_login_info", Context.MODE_PRIVATE)
                .getString("token", "") ?: ""
        }
        val request = chain.request().newBuilder()
            .header("versionCode", versionCode)
            .header("channel", ch)
            .header("token", tokenCache)
            .build()
        Log.i("http", "${request.method()} ${request.url()}")
        val response = chain.proceed(request)
        Log.i("http", "${response.code()} ${request.url()}")
        return response
    }
}
