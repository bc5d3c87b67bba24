/*
 * Fetches a class's tag list one page at a time and publishes each page through addTags. The
 * loading flag allows one request in flight at a time. Once hasNextPage is false, every later
 * loadMore returns at once.
 */
package com.peltera.xiu.ui.activity.tags

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.Clazz
import com.velretia.data.net.ResponseHandler
import com.velretia.data.net.response.TagListResp
import kotlinx.coroutines.launch

class TagsViewModel(var repository: MainRepository) : BaseViewModel() {
    var loading = false
    var page = 0
    var clazz = MutableLiveData<String>()
    var addTags = MutableLiveData<List<Clazz.Tag>>()
    /**
     * Cleared by a null clazz, an empty page or any error, and never set back to true here.
     */
    var hasNextPage = true

    fun loadMore() {
        if (loading || false == hasNextPage) return
        loading = true
        viewModelScope.launch {
            if(null == clazz.value){
                hasNextPage = false
            }
            // Incremented before the request, so a page preset to 1 fetches page 2.
            page++
            clazz.value?.let {
                when (val result = repository.tagList(it, page)) {
                    is ResponseHandler.Success -> {
                        val data: TagListResp = result.data
                        loading = false
                        if (data.data == null || data.data.isEmpty()) {
                            hasNextPage = false
                            // An empty list rather than null, so the observer sees the end and
                            // hides its spinner.
                            addTags.value = ArrayList<Clazz.Tag>()
                        } else {
                            addTags.value = data.data
                        }
                    }
                    is ResponseHandler.Error -> {
                        // login expired
                        if (result.code == -4001) {
                            IntentUtils.broadcastReLogin(MyApplication.context)
                        }
                        loading = false
                        hasNextPage = false
                        // Errors also end paging for the life of this view model.
                        addTags.value = ArrayList<Clazz.Tag>()
                    }
                }
            }
        }
    }
}
