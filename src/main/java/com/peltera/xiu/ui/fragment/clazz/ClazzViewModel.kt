/*
 * Fetches a list of Clazz entries from the repository and then, for each entry, its tags, exposing
 * both through LiveData. clazzList must succeed first, because loadTags does nothing while list is
 * null. Each tag response is stored in one shared map keyed by clazz.clazz, then that key is
 * posted on refreshTag so observers can update just that entry. On error, code -4001 broadcasts a
 * re-login, and any other error with a message shows a toast unless the message contains a fixed
 * marker text.
 */
package com.peltera.xiu.ui.fragment.clazz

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

class ClazzViewModel(var repository: MainRepository) : BaseViewModel() {

    var list = MutableLiveData<List<Clazz>>()
    /**
     * Stays null until the first successful tag response creates the map; later responses add to
     * that same map.
     */
    var tags: MutableLiveData<Map<String, List<Clazz.Tag>>> = MutableLiveData()
    var refreshTag = MutableLiveData<String>()

    fun clazzList() {
        viewModelScope.launch {
            val result = repository.clazzList();
            when (result) {
                is ResponseHandler.Success -> {
                    list.value = result.data.data
                }
                is ResponseHandler.Error -> {
                    // This code only triggers the re-login broadcast; the condition below keeps it
                    // from also showing a toast.
                    if (result.code == -4001) {
                        IntentUtils.broadcastReLogin(MyApplication.context);
                    }
                    if (!TextUtils.isEmpty(result.exception.message)
                        && result.code != -4001
                        && !TextUtils.isEmpty(result.exception.message)
                        && !result.exception.message!!.contains("未知错误")
                    ) {
                        ToastUtils.showShortToast(MyApplication.context, result.exception.message)
                    }
                }
            }

        }
    }

    fun loadTags() {
        // Returns without sending any request if clazzList has not yet delivered a list.
        if (list.value == null) return
        list.value?.forEach { clazz ->
            viewModelScope.launch {
                val result = repository.tagList(clazz.clazz)
                when (result) {
                    is ResponseHandler.Success -> {
                        val resp = result.data
                        if (tags.value == null) {
                            tags.value = HashMap<String, List<Clazz.Tag>>().apply {
                                put(clazz.clazz, resp.data)
                            }
                        } else {
                            (tags.value as HashMap<String, List<Clazz.Tag>>).apply {
                                put(clazz.clazz, resp.data)
                            }.also { tags.value = it }
                        }
                        // Emitted after tags is updated, so observers reading tags[key] see the
                        // new list.
                        refreshTag.value = clazz.clazz
                    }
                    is ResponseHandler.Error -> {
                        if (result.code == -4001) {
                            IntentUtils.broadcastReLogin(MyApplication.context);
                        }
                        if (!TextUtils.isEmpty(result.exception.message)
                            && result.code != -4001
                            && !TextUtils.isEmpty(result.exception.message)
                            && !result.exception.message!!.contains("未知错误")
                        ) {
                            ToastUtils.showShortToast(MyApplication.context, result.exception.message)
                        }
                    }

                }
            }
        }
    }
}
