/*
 * Pages through the user's works from the repository. nextPage holds the page to fetch next. It
 * becomes -1 once the server reports no further page or a request fails. loading blocks loadMore
 * while a request runs, and complete fires after every answer.
 */
package com.peltera.xiu.ui.activity.mydynamic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.DynamicItem
import com.velretia.data.net.ResponseHandler

import kotlinx.coroutines.launch

class MyDynamicViewModel(var repository: MainRepository) : BaseViewModel() {
    /**
     * Only loadMore checks this flag, so a refresh during a load runs alongside it.
     */
    var loading = false
    var list = MutableLiveData<List<DynamicItem>>()
    var complete = MutableLiveData<Boolean>()
    var listMore = MutableLiveData<List<DynamicItem>>()
    var nextPage = 1

    fun myWorks(refresh: Boolean = false) {
        loading = true
        // Restarting at page 1 makes the result replace the list instead of appending. The page
        // asked for is kept, so an answer to an earlier request still in flight is read as its own.
        if (refresh) nextPage = 1
        val page = nextPage
        viewModelScope.launch {
            when (val handler = repository.myWorks(page)) {
                is ResponseHandler.Success -> {
                    val data = handler.data
                    if (page == 1) {
                        list.value = data.list
                    } else {
                        listMore.value = data.list
                    }
                    // The end is reached when the server's next page equals the page just fetched,
                    // or when the page is empty. For example, fetching page 3 with nextPage 3
                    // gives -1, while nextPage 4 stores 4.
                    if (data.nextPage == page || data.list.isEmpty()) {
                        nextPage = -1
                    } else {
                        nextPage = data.nextPage
                    }
                    complete.value = true
                    loading = false
                }
                is ResponseHandler.Error -> {
                    if (handler.code == -4001)
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    // After an error, paging stops until a refresh resets nextPage to 1.
                    nextPage = -1
                    complete.value = true
                    loading = false
                }
            }
        }
    }

    /**
     * Continues from nextPage without the refresh flag.
     */
    fun loadMore() {
        if (!loading && nextPage != -1) {
            myWorks()
        }
    }
}
