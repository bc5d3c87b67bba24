/*
 * Runs one end-to-end check of the data module's network layer under Robolectric. It starts the
 * backend, initialises RetrofitUtil, logs in, edits the profile and uploads an avatar, then
 * downloads the stored file. Each call after login relies on the session cookie that login set. It
 * then checks that the cookie persisted, and that a client without cookies still gets error 0
 * through the interceptor's token header.
 */
package com.velretia.data.net

import backend.Backend
import com.velretia.data.api.MainApi
import com.velretia.data.utils.AESUtils
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The data module's request chain (RetrofitUtil, its cookie jar and interceptor, MainApi) against
 * the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class RequestChainTest {

    @Test
    fun loginKeepsTheSessionForAuthenticatedCallsAndUploads() = runBlocking {
        Backend.start()
        val context = RuntimeEnvironment.getApplication()
        // RetrofitUtil must be initialised with the context before createApi is called.
        RetrofitUtil.init(context, "test")
        val api = RetrofitUtil.createApi(MainApi::class.java)

        // Before login this call fails with -4001, so the successes that follow come from the
        // session.
        assertEquals(-4001, api.myWorks(1).error)

        val login = api.loginRes(FormBody.Builder().add("phoneid", AESUtils.encrypt("chain-device")).build())
        assertEquals(0, login.error)
        assertTrue(RetrofitUtil.hasCookies())

        val detail = api.myDetail(FormBody.Builder().add("nickname", "新昵称").build())
        assertEquals(0, detail.error)
        assertEquals("新昵称", detail.user2.nickname)
        assertEquals(login.user.id, detail.user.id)

        val head = File(context.cacheDir, "head.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 13, 10, -1)) }
        // Retrofit builds the part's header as name="key", so the quotes inside this key add
        // filename="head.jpg" to it.
        val upload = api.uploadAvatar(
            mapOf("head\"; filename=\"head.jpg" to RequestBody.create(MediaType.parse("image/jpeg"), head))
        )
        assertEquals(0, upload.error)
        // A plain client fetches the URL from upload.data, and the bytes must match the file that
        // was sent.
        val served = OkHttpClient().newCall(Request.Builder().url(upload.data).build()).execute().body()!!.bytes()
        assertArrayEquals(head.readBytes(), served)

        // After a restart the stored cookie is still there for the main host.
        val cookies = PersistentCookieStore(context)[HttpUrl.get(RetrofitUtil.URL_BASE)]
        assertTrue(cookies.any { it.name() == Backend.COOKIE })

        // Without cookies the token header that the interceptor sends names the session.
        val prefs = context.getSharedPreferences("yxhongren_sp_user_login_info", 0)
        prefs.edit().putString("token", login.user.token).commit()
        // The cache is emptied here and again in finally, so no token carries over into other
        // tests.
        HttpLoggingInterceptor.tokenCache = ""
        try {
            // This client has no cookie jar, so only the interceptor's header can name the
            // session.
            val client = OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor("1", "test", context)).build()
            val body = client.newCall(Request.Builder().url(RetrofitUtil.URL_BASE + "my/my_source?page=1").build())
                .execute().body()!!.string()
            assertTrue(body, body.startsWith("{\"error\":0"))
        } finally {
            prefs.edit().remove("token").commit()
            HttpLoggingInterceptor.tokenCache = ""
        }
    }
}
