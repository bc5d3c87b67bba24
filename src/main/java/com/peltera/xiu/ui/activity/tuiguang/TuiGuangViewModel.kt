/*
 * Runs two repository calls, integral and share, each launched in viewModelScope so the coroutine
 * is cancelled when the ViewModel is cleared, and reacts only to failures. A Success result is
 * ignored. Both methods handle Error the same way. Code -4001 broadcasts a re-login request
 * through IntentUtils. Any other code whose non-empty message does not contain 未知错误 shows that
 * message as a short toast. No state is kept between calls, and the two methods may run at the
 * same time.
 */
package com.peltera.xiu.ui.activity.tuiguang

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.ToastUtils
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.launch

class TuiGuangViewModel(var repository: MainRepository) : BaseViewModel() {
    /**
     * Fire-and-forget: callers get nothing back, and the only visible outcomes are the re-login
     * broadcast or a toast.
     */
    fun integral() {
        viewModelScope.launch {
            when (val responseHandler =
                repository.integral()) {
                is ResponseHandler.Success -> {
                }
                is ResponseHandler.Error -> {
                    // -4001: login expired, ask the app to log in again
                    if (responseHandler.code == -4001
                    ) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }
                    // The code check keeps an expired login from also toasting, so code -4001 with
                    // message "x" only broadcasts, while code 500 with message "x" reaches the
                    // inner test.
                    if (
                        !TextUtils.isEmpty(responseHandler.exception.message)
                        && responseHandler.code != -4001
                    )
                        // TextUtils.isEmpty treats null as empty, which is what makes the
                        // message!! below hold. A message containing 未知错误, such as "未知错误 500", is
                        // dropped without any toast.
                        if (!TextUtils.isEmpty(responseHandler.exception.message) && !responseHandler.exception.message!!.contains(
                                "未知错误"
                            )
                        ) {
                            ToastUtils.showShortToast(MyApplication.context, responseHandler.exception.message)
                        }
                }
            }
        }
    }

    /**
     * Same error handling as integral, applied to repository.share().
     */
    fun share() {
        viewModelScope.launch {
            when (val responseHandler =
                repository.share()) {
                is ResponseHandler.Success -> {
                }
                is ResponseHandler.Error -> {
                    // -4001: login expired, ask the app to log in again
                    if (responseHandler.code == -4001
                    ) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }
                    if (
                        !TextUtils.isEmpty(responseHandler.exception.message)
                        && responseHandler.code != -4001
                    )
                        if (!TextUtils.isEmpty(responseHandler.exception.message) && !responseHandler.exception.message!!.contains(
                                "未知错误"
                            )
                        ) {
                            ToastUtils.showShortToast(MyApplication.context, responseHandler.exception.message)
                        }
                }
            }
        }
    }


}
