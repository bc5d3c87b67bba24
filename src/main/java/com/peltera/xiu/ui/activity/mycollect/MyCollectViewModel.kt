/*
 * Loads the collected items page by page from MainRepository.supportList. Page 1 goes to list and
 * later pages go to listMore, so observers can replace or append; complete is set after every
 * reply. nextPage moves to the server's next page. It becomes -1 when the reply repeats the same
 * page, is empty or fails, and after that loadMore does nothing.
 */
package com.peltera.xiu.ui.activity.mycollect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.DynamicItem
import com.velretia.data.net.ResponseHandler

import kotlinx.coroutines.launch

class MyCollectViewModel(var repository: MainRepository) : BaseViewModel() {

    var list = MutableLiveData<List<DynamicItem>>()
    var listMore = MutableLiveData<List<DynamicItem>>()
    var complete = MutableLiveData<Boolean>()
    // -1 means there are no more pages to load
    var nextPage: Int = 1
    /**
     * Set while a request is in flight, so loadMore does not start a second request for the same
     * page.
     */
    var loading = false

    fun loadData() {
        loading = true
        viewModelScope.launch {
            when (val result = repository.supportList(nextPage)) {
                is ResponseHandler.Success -> {
                    when (nextPage) {
                        1 -> {
                            list.value = result.data.list
                        }
                        else -> {
                            listMore.value = result.data.list
                        }
                    }
                    // For example, asking for page 2 and getting nextPage 3 with items moves on to
                    // 3; getting 2 back, or no items, ends paging.
                    if (result.data.nextPage != nextPage && result.data.list.isNotEmpty()) {
                        nextPage = result.data.nextPage
                    } else {
                        nextPage = -1
                    }
                    complete.value = true
                    loading = false
                }
                is ResponseHandler.Error -> {
                    // Session expired: ask the user to log in again
                    if (result.code == -4001) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }
                    nextPage = -1
                    complete.value = true
                    loading = false
                }
            }
        }
    }

    fun loadMore() {
        if (loading || nextPage == -1) {
            return
        }
        loadData()
    }

}
