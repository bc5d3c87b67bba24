/*
 * Loads the liked list from MainRepository in a viewModelScope coroutine and publishes it through
 * the list LiveData. On error, code -4001 broadcasts a re-login and shows no toast. Any other
 * error with a non-empty message shows that message as a toast, unless it contains the
 * unknown-error text.
 */
package com.peltera.xiu.ui.fragment.like

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.ToastUtils
import com.velretia.data.entity.Dynamic
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.launch

class LikeViewModel(var repository: MainRepository) : BaseViewModel() {
    /**
     * Set through .value from viewModelScope, which runs on the main thread, so no postValue is
     * needed.
     */
    var list = MutableLiveData<List<Dynamic>>()

    fun likeList() {
        viewModelScope.launch {
            // Results other than Success and Error are ignored.
            when (val result = repository.likeList()) {
                is ResponseHandler.Success -> {
                    // Replaces the whole list.
                    list.value = result.data.data
                }
                is ResponseHandler.Error -> {
                    if (result.code == -4001) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }
                    if (!TextUtils.isEmpty(result.exception.message)) {
                        if (result.code != -4001) {
                            if (!TextUtils.isEmpty(result.exception.message)) {
                                // The !! relies on the emptiness check above, which rules out
                                // null.
                                if (!(result.exception.message!!).contains("未知错误")) {
                                    ToastUtils.showShortToast(
                                        MyApplication.context,
                                        result.exception.message
                                    )
                                }
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

}
