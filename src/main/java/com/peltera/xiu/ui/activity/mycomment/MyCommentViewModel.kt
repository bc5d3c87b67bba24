/*
 * Fetches the comment list from the repository in a coroutine tied to the view model. It publishes
 * the answer through two LiveData fields: list carries the items, and complete signals that the
 * request ended. Errors never touch list. They may send a re-login broadcast or show a short
 * toast.
 */
package com.peltera.xiu.ui.activity.mycomment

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

class MyCommentViewModel(var repository: MainRepository) : BaseViewModel() {
    var list = MutableLiveData<List<Dynamic>>()
    var complete = MutableLiveData<Boolean>()

    fun comments() {
        viewModelScope.launch {
            when (val handler = repository.myCommentList()) {
                is ResponseHandler.Success -> {
                    // A null payload leaves the earlier list as it is. complete is still set so
                    // the screen can stop its spinner.
                    handler.data.data?.let { list.value = it }
                    complete.value = true
                }
                is ResponseHandler.Error -> {
                    // Code -4001 sends a re-login broadcast and no toast. Any other error shows
                    // its message unless it is empty or contains the fixed unknown-error text.
                    if (handler.code == -4001)
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    if (!TextUtils.isEmpty(handler.exception.message) && handler.code != -4001) {
                        if (!handler.exception.message.isNullOrEmpty() && !handler.exception.message!!.contains("未知错误")) {
                            ToastUtils.showShortToast(
                                MyApplication.context,
                                handler.exception.message
                            )
                        }
                    }
                    complete.value = true
                }

            }

        }
    }

}
