/*
 * Checks four helpers the network layer uses. ExceptionHandle maps exception types to fixed texts,
 * and PersistentCookieStore keeps cookies across new instances until an expired copy replaces
 * them. AESUtils round-trips a phone id through URL-safe text, and FileUtils.getMd5ByFile gives a
 * full 32-digit hex digest.
 */
package com.velretia.data.net

import com.google.gson.JsonParseException
import com.velretia.data.utils.AESUtils
import com.velretia.data.utils.FileUtils
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/** The rules the request chain rests on: error texts, the cookie store, the phone id cipher; a file's MD5. */
@RunWith(RobolectricTestRunner::class)
class NetRulesTest {

    @Test
    fun exceptionsMapToTheirTexts() {
        // A 404 with an empty body and no media type; the expected text carries the status code.
        val notFound = HttpException(Response.error<Any>(404, ResponseBody.create(null, "")))
        assertEquals("网络错误:404", ExceptionHandle.handleException(notFound))
        assertEquals("解析错误", ExceptionHandle.handleException(JsonParseException("bad")))
        assertEquals("连接失败", ExceptionHandle.handleException(ConnectException()))
        assertEquals("证书验证失败", ExceptionHandle.handleException(SSLHandshakeException("bad")))
        assertEquals("连接超时2", ExceptionHandle.handleException(SocketTimeoutException()))
        assertEquals("网络错误", ExceptionHandle.handleException(UnknownHostException()))
        // Only the prefix is fixed; the rest of the text is not checked.
        assertTrue(ExceptionHandle.handleException(IllegalStateException("x")).startsWith("未知错误"))
    }

    @Test
    fun cookiesOutliveARestartUntilExpired() {
        val context = RuntimeEnvironment.getApplication()
        val url = HttpUrl.get("https://main.service.example/v1/login/login")
        PersistentCookieStore(context).add(url, Cookie.parse(url, "SID=abc; Path=/; Max-Age=3600")!!)

        // A new instance on the same context must find what the first one stored.
        val restarted = PersistentCookieStore(context)
        assertEquals("abc", restarted[url].single().value())
        assertEquals(1, restarted["main.service.example"]!!.size)

        // Max-Age=0 sets the expiry in the past, so storing it under the same name and path drops
        // the cookie.
        restarted.add(url, Cookie.parse(url, "SID=abc; Path=/; Max-Age=0")!!)
        assertTrue(PersistentCookieStore(context)[url].isEmpty())
    }

    @Test
    fun thePhoneIdCipherRoundTripsAndIsUrlSafe() {
        val sealed = AESUtils.encrypt("phone-42")
        // Only letters, digits and %._*- may appear; the sealed text itself is the failure
        // message.
        assertTrue(sealed, sealed.matches(Regex("[A-Za-z0-9%._*-]+")))
        assertEquals("phone-42", AESUtils.decrypt(sealed))
    }

    @Test
    fun aFileMd5KeepsItsLeadingZero() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "clip").apply { writeText("video 74") }
        // The expected digest begins with a 0 digit and is 32 characters long, so that zero must
        // be kept.
        assertEquals("066c307a599edd51a911eb9ed3f4da73", FileUtils.getMd5ByFile(file))
    }
}
