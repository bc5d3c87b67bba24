/*
 * Loads a post's comments and sends new ones through MainRepository inside viewModelScope, and
 * publishes the results as LiveData for the screen to observe. Both calls handle errors the same
 * way at the start: code -4001 broadcasts a re-login. After that they differ in which message they
 * toast. isSending stops a second send from starting while one is still running.
 */
package com.peltera.xiu.ui.fragment.mainindex

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.ToastUtils
import com.velretia.data.entity.Comment
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.launch

class MainIndexModel(var repository: MainRepository) : BaseViewModel() {

    var commentList = MutableLiveData<List<Comment>>()

    fun commentList(id:String){
        viewModelScope.launch {
            // Only Success replaces commentList, so on an error observers keep the last list they
            // received.
            when (val result = repository.commentList(id)) {
                is ResponseHandler.Success -> {
                    commentList.value = result.data.data
                }
                is ResponseHandler.Error -> {
                    if (result.code == -4001) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }

                    // No toast is shown for the -4001 case, for an empty message or for a message
                    // containing that fixed text, so a re-login is not also followed by a toast.
                    if (!TextUtils.isEmpty(result.exception.message) && result.code != -4001 && !TextUtils.isEmpty(result.exception.message) && !result.exception.message!!.contains("未知错误")) {
                        ToastUtils.showShortToast(MyApplication.context, result.exception.message)
                    }
                }
            }
        }
    }

    var isSending = false

    var sendResult = MutableLiveData<Boolean>()

    fun sendComment(id:String, content:String){
        // A call made while a send is running is dropped, not queued.
        if (isSending){
            return
        }
        viewModelScope.launch {
            isSending = true
            when (val result = repository.sendComment(id, content)) {
                is ResponseHandler.Success -> {
                    sendResult.value = true
                    isSending = false
                }
                is ResponseHandler.Error -> {
                    if (result.code == -4001) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }

                    sendResult.value = false

                    // The toast takes the msg field of the error's data, not the exception message
                    // that commentList uses.
                    ToastUtils.showShortToast(MyApplication.context, result.data?.msg)
                    // Reset in both branches so that a later sendComment can run again.
                    isSending = false
                }
            }
        }
    }
}
