package com.peltera.xiu.ui.activity.tagsdynamic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.repository.MainRepository
import com.velretia.data.entity.DynamicItem
import kotlinx.coroutines.launch

/**
 * The videos of a tag, or of a search key when tag is empty (MainRepository.videoList sends the
 * tag when there is one), paged: page 1 goes to list, later pages to listMore.
 */
class TagsDynamicViewModel(var repository: MainRepository) : BaseViewModel() {
    var tag: String? = ""
    var key: String? = ""
    var list = MutableLiveData<List<DynamicItem>>()
    var listMore = MutableLiveData<List<DynamicItem>>()
    var complete = MutableLiveData<Boolean>()

    /**
     * The page to request next; -1 once the last page came, which stops loadMore.
     */
    var nextPage = 1
    var loading = false

    fun refresh() {
        nextPage = 1
        videoList()
    }

    fun loadMore() {
        if (!loading && nextPage != -1) videoList()
    }

    private fun videoList() {
        loading = true
        val page = nextPage
        viewModelScope.launch {
            checkResponse(repository.videoList(tag ?: "", key ?: "", page), success = {
                if (page == 1) list.value = it.list else listMore.value = it.list
                // the server names the same page again on the last one
                nextPage = if (it.nextPage == page || it.list.isNullOrEmpty()) -1 else it.nextPage
            }, complete = {
                complete.value = true
                loading = false
            })
        }
    }
}
