package com.peltera.xiu.ui.fragment.find

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.repository.MainRepository
import com.velretia.data.entity.DynamicItem
import kotlinx.coroutines.launch

/**
 * The rank list (Wall/rank_list), paged: page 1 goes to list, later pages to listMore.
 */
class FindViewModel(var repository: MainRepository) : BaseViewModel() {
    var list = MutableLiveData<List<DynamicItem>>()
    var listMore = MutableLiveData<List<DynamicItem>>()
    var complete = MutableLiveData<Boolean>()

    /**
     * The page to request next; -1 once the last page came, which stops loadMore.
     */
    var nextPage = 1
    var loading = false

    /**
     * refresh starts again at page 1; otherwise nextPage is requested.
     */
    fun loadData(refresh: Boolean = false) {
        if (refresh) nextPage = 1
        if (nextPage == -1) return
        loading = true
        val page = nextPage
        viewModelScope.launch {
            checkResponse(repository.rankList(page), success = {
                if (page == 1) list.value = it.list else listMore.value = it.list
                // the server names the same page again on the last one
                nextPage = if (it.nextPage == page || it.list.isNullOrEmpty()) -1 else it.nextPage
            }, complete = {
                complete.value = true
                loading = false
            })
        }
    }

    fun loadMore() {
        if (!loading && nextPage != -1) loadData()
    }
}
