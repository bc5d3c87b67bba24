/*
 * Fetches the class list and submits chosen tags through MainRepository, each call in
 * viewModelScope, and reports results through LiveData that SelectClazzFragment observes. Both
 * calls handle errors alike: code -4001 broadcasts a re-login, other errors may show a toast, and
 * the finishing LiveData is set in either outcome.
 */
package com.peltera.xiu.ui.fragment.selectclazz

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.ToastUtils
import com.velretia.data.entity.Clazz
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.launch

class SelectClazzViewModel(var repository: MainRepository) : BaseViewModel() {

    /**
     * list carries the loaded classes, complete marks the end of loading whatever the outcome, and
     * selectedComplete marks the end of a submit.
     */
    var list = MutableLiveData<List<Clazz>>()
    var complete = MutableLiveData<Boolean>()
    var selectedComplete = MutableLiveData<Boolean>()

    fun clazzList() {
        viewModelScope.launch {
            val response = repository.clazzListWelcome()
            when(response) {
                is ResponseHandler.Success -> {
                    list.value = response.data.data
                    complete.value = true
                }

                is ResponseHandler.Error -> {
                    // A -4001 code triggers the re-login broadcast and, by the check below, never
                    // a toast.
                    if (response.code == -4001) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }

                    // A toast appears only when the message is non-empty, the code is not -4001,
                    // and the message lacks the fixed text checked here.
                    if (!TextUtils.isEmpty(response.exception.message) &&
                        response.code != -4001 && !TextUtils.isEmpty(response.exception.message) &&
                        !response.exception.message!!.contains("未知错误")) {
                        ToastUtils.showShortToast(MyApplication.context, response.exception.message)
                    }
                    // Set on failure too, so the fragment's loader is hidden either way.
                    complete.value = true
                }
            }
        }
    }

    fun selectTags(tags: String) {
        viewModelScope.launch {
            val response = repository.selectTags(tags)
            when(response) {
                is ResponseHandler.Success -> {
                    selectedComplete.value = true
                }

                is ResponseHandler.Error -> {
                    // Same re-login handling as in clazzList.
                    if (response.code == -4001) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }

                    if (!TextUtils.isEmpty(response.exception.message) &&
                        response.code != -4001 && !TextUtils.isEmpty(response.exception.message) &&
                        !response.exception.message!!.contains("未知错误")) {
                        ToastUtils.showShortToast(MyApplication.context, response.exception.message)
                    }
                    // Failure also sets this, so the fragment opens MainActivity even when the
                    // tags were not saved.
                    selectedComplete.value = true
                }
            }
        }
    }

}
