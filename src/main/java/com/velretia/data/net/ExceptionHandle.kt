/*
 * Turns any throwable from a network call into a short Chinese message for display. HTTP errors
 * keep their status code. Parse, connect, SSL, timeout and host-lookup failures get fixed texts.
 * Anything else is logged and returned with its toString appended.
 */
package com.velretia.data.net

import android.util.Log

import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

import org.json.JSONException

object ExceptionHandle {
    // 未授权错误
    private const val UNAUTHORIZED = 401
    // 禁止访问错误
    private const val FORBIDDEN = 403
    // 未找到错误
    private const val NOT_FOUND = 404
    // 请求超时错误
    private const val REQUEST_TIMEOUT = 408
    // 内部服务器错误
    private const val INTERNAL_SERVER_ERROR = 500
    // 网关错误
    private const val BAD_GATEWAY = 502
    // 服务不可用
    private const val SERVICE_UNAVAILABLE = 503
    // 网关超时
    private const val GATEWAY_TIMEOUT = 504

    /**
     * 异常处理（关键词： 网络|解析|连接）
     */
    fun handleException(e: Throwable): String {
        // Branches are checked from top to bottom and the first type match wins, so the order
        // decides the message for an exception that fits more than one branch.
        return when (e) {
            // HTTP 错误
            is retrofit2.HttpException -> {
                when (e.code()) {
                    // For example, a 404 response yields "网络错误:404", and an unlisted code such as
                    // 429 gives the same format.
                    UNAUTHORIZED, FORBIDDEN, NOT_FOUND, REQUEST_TIMEOUT, GATEWAY_TIMEOUT, SERVICE_UNAVAILABLE, BAD_GATEWAY, INTERNAL_SERVER_ERROR -> "网络错误:" + e.code().toString()
                    else ->  "网络错误:" + e.code()
                }
            }
            // 数据解析失败
            is JsonParseException, is JSONException, is ParseException ->{
                // Only parse failures print a stack trace here.
                e.printStackTrace()
                "解析错误"
            }

            // 连接失败
            is ConnectException -> {
                "连接失败"
            }


            // 证书验证失败
            is javax.net.ssl.SSLHandshakeException -> {
                "证书验证失败"
            }

            // 连接超时
            is org.apache.http.conn.ConnectTimeoutException -> {
                "连接超时1"
            }

            // 请求超时
            is SocketTimeoutException -> {
                "连接超时2"
            }

            //  主机地址解析失败
            is UnknownHostException -> {
                "网络错误"
            }

            else -> {
                // Unmatched types are logged at info level before the message is built.
                Log.i("exception 未知错误", e.toString())
                "未知错误"+e.toString()
            }
        }
    }

}
