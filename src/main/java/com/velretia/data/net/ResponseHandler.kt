/*
 * Wraps a call result: Success carries non-null data, while Error carries an exception, optional
 * data and a code that defaults to -1.
 */
package com.velretia.data.net

sealed class ResponseHandler<out T> {
    data class Success<out T : Any>(val data: T) : ResponseHandler<T>()
    data class Error<out T>(
        val exception: Exception,
        val data:T? = null,
        val code: Int = -1
    ) : ResponseHandler<T>()
}
