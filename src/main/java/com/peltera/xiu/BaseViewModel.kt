/*
 * Unwraps network results for view models: a success passes its data to the success callback, and
 * an error passes the error object to the error callback. The complete callback runs after either
 * one.
 */
package com.peltera.xiu

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.ToastUtils
import com.velretia.data.net.ResponseHandler

open class BaseViewModel : ViewModel() {

    /**
     * Dispatches a response to the callbacks; error code -4001 also broadcasts a re-login request.
     */
    fun <T> checkResponse(
        result: ResponseHandler<out T>,
        success: ((T) -> Unit),
        error: ((ResponseHandler.Error<out T>) -> Unit) = {
            if (!TextUtils.isEmpty(it.exception.message) && it.code != -4001 && !TextUtils.isEmpty(
                    it.exception.message
                ) && !it.exception.message!!.contains("未知错误")
            ) {
                // The default handler shows a toast only when the message is not empty, does not
                // contain the fixed marker text, and the code is not -4001, which is left to the
                // re-login broadcast.
                ToastUtils.showShortToast(
                    MyApplication.context,
                    it.exception.message
                )
            }
        },
        complete: () -> Unit = {}
    ) {
        when (result) {
            is ResponseHandler.Success -> {
                success(result.data)
                complete()
            }
            is ResponseHandler.Error -> {
                // The broadcast is sent before the error callback runs, so it happens even when a
                // caller passes its own error handler.
                if (result.code == -4001) {
                    IntentUtils.broadcastReLogin(MyApplication.context)
                }
                error(result)
                complete()
            }
        }
    }
}
