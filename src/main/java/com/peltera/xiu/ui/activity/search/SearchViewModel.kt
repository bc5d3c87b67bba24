/*
 * Runs keyword searches for a paged video list and loads a keyword list, publishing results
 * through LiveData. search stores the key and calls refresh, which resets nextPage to 1 before
 * calling dynamicList, while loadMore reuses the stored key and the current nextPage. dynamicList
 * sends page 1 to list and later pages to listMore, and sets complete on both success and error.
 * loading and nextPage are shared between these calls: loading blocks loadMore while a request is
 * running, but refresh does not check it.
 */
package com.peltera.xiu.ui.activity.search

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.ToastUtils
import com.velretia.data.entity.DynamicItem
import com.velretia.data.entity.Keyword
import com.velretia.data.net.ResponseHandler
import com.velretia.data.net.response.KeywordListResp
import com.velretia.data.net.response.VideoListResp
import kotlinx.coroutines.launch

class SearchViewModel(var repository: MainRepository) : BaseViewModel() {
    /**
     * Set true before each request and false in both result branches; only loadMore reads it.
     */
    var loading = false
    var list = MutableLiveData<List<DynamicItem>>()
    var listMore = MutableLiveData<List<DynamicItem>>()
    var complete = MutableLiveData<Boolean>()
    var listKeyword = MutableLiveData<List<Keyword>>()
    var key: String = ""
    // -1 means there are no further pages to load
    var nextPage = 1

    fun searchKeyList() {
        viewModelScope.launch {
            when (val result = repository.searchKeyList()) {
                is ResponseHandler.Success<*> -> {
                    val resp = result.data as KeywordListResp
                    listKeyword.value = resp.data
                }
                is ResponseHandler.Error -> {
                    // -4001: the session is no longer valid, ask for a new login
                    if (result.code == -4001) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }
                }
            }
        }
    }
    /**
     * Stores text so refresh and loadMore can reuse it; an empty text loads nothing, since refresh
     * skips empty keys.
     */
    fun search(text: String) {
        key = text
        refresh()
    }
    fun refresh() {
        if (!TextUtils.isEmpty(key)) {
            nextPage = 1
            dynamicList(key)
        }
    }

    /**
     * Skipped while a request is running or once nextPage is -1.
     */
    fun loadMore() {
        if (!loading && nextPage != -1) {
            if (!TextUtils.isEmpty(key)) {
                dynamicList(key)
            }
        }
    }

    /**
     * The page comes from nextPage when the request starts, not from a parameter.
     */
    fun dynamicList(key: String) {
        loading = true
        viewModelScope.launch {
            when (val result = repository.videoList("", key, nextPage)) {
                is ResponseHandler.Success<*> -> {
                    val resp = result.data as VideoListResp
                    if (nextPage == 1) {
                        list.value = resp.list
                    } else {
                        listMore.value = resp.list
                    }
                    // Example: requesting page 3 and getting nextPage 3 back sets -1, while
                    // getting 4 stores 4 for the next loadMore.
                    if (resp.nextPage == nextPage) {
                        nextPage = -1
                    } else {
                        nextPage = resp.nextPage
                    }
                    complete.value = true
                    loading = false
                }
                is ResponseHandler.Error -> {
                    if (result.code == -4001) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }
                    // Shows a toast only for non-empty messages that are not session errors and do
                    // not contain the fixed text checked below.
                    if (!TextUtils.isEmpty(result.exception.message) && result.code != -4001) {
                        if (!TextUtils.isEmpty(result.exception.message) && !result.exception.message!!.contains("未知错误")){
                            ToastUtils.showShortToast(
                                MyApplication.context,
                                result.exception.message
                            )
                        }
                    }
                    // Observers get completion on failure as well as on success.
                    complete.value = true
                    loading = false
                }
            }
        }
    }
}
