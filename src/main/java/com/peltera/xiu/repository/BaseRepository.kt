/*
 * Turns network calls into ResponseHandler results for repositories. request and safeRequest run a
 * suspend call on the IO dispatcher and catch its exceptions, while executeResponse sorts an
 * already parsed BaseResp into Success or Error by its error field, running the matching optional
 * block first.
 */
package com.peltera.xiu.repository

import com.velretia.data.net.ExceptionHandle
import com.velretia.data.net.ResponseHandler
import com.velretia.data.net.response.BaseResp
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Open and stateless, so repositories can extend it and call these helpers directly.
 */
open class BaseRepository {

    /**
     * 简化函数 withContext(Dispatchers.IO) { }
     */
    suspend fun <T : Any> request(call: suspend () -> ResponseHandler<T>): ResponseHandler<T> {
        return try {
            // Runs the call on the IO dispatcher; any Exception but the caller's cancellation is
            // mapped through ExceptionHandle and returned as an Error instead of propagating.
            withContext(Dispatchers.IO) { call() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val exception = ExceptionHandle.handleException(e)
            ResponseHandler.Error(IOException(exception))
        }
    }

    /**
     * Same body as request; only the bound differs, limiting T to BaseResp.
     */
    suspend fun <T : BaseResp> safeRequest(call: suspend () -> ResponseHandler<T>): ResponseHandler<T> {
        return try {
            withContext(Dispatchers.IO) { call() }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled caller stops rather than going on with an
            // Error result.
            if (e is CancellationException) throw e
            val exception = ExceptionHandle.handleException(e)
            ResponseHandler.Error(IOException(exception))
        }
    }

    /**
     * 统一的错误处理
     * 当接口返回的 error 不等于 0 时，执行错误码的处理
     * 你也可以在此针对 error 作具体的细分
     */
    suspend fun <T : BaseResp> executeResponse(
        response: T, successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): ResponseHandler<T> {
        // coroutineScope gives the blocks a CoroutineScope receiver and waits for any children
        // they launch before a result is returned.
        return coroutineScope {
            // For example, error 0 gives Success(response), while error 1001 with msg "x" gives
            // Error(IOException("x"), response, 1001).
            if (response.error == 0) {
                successBlock?.let { it() }
                ResponseHandler.Success(response)
            } else {
                errorBlock?.let { it() }
                // A null or blank msg falls back to a fixed message, and the error code is not
                // passed.
                if (response.msg.isNullOrBlank()) {
                    ResponseHandler.Error(
                        IOException("网络异常"), response
                    )
                } else {
                    ResponseHandler.Error(IOException(response.msg), response, response.error)
                }
            }
        }
    }

    /**
     * The same, called on the response itself.
     */
    suspend fun <T : BaseResp> T.executeResponse(): ResponseHandler<T> = executeResponse(this)

    /**
     * Ignores both blocks and always returns Success, since a raw body carries no error field.
     */
    suspend fun <T : ResponseBody> executeResponse(
        response: T, successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): ResponseHandler<T> {
        return coroutineScope {
            ResponseHandler.Success(response)
        }
    }
}
