/*
 * Fetches a user's dynamic or liked video list one page at a time from MainRepository and
 * publishes the results as LiveData for the fragment. refresh restarts at page 1 and loadMore asks
 * for the page held in nextPage. handleSuccess and onError then move nextPage forward, or set it
 * to -1 to mark the end. The loading flag keeps loadMore from starting a second request while one
 * is running.
 */
package com.peltera.xiu.ui.fragment.videos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.DynamicItem
import com.velretia.data.net.ResponseHandler
import com.velretia.data.net.response.VideoListResp

import kotlinx.coroutines.launch

class VideosViewModel(var repository: MainRepository) : BaseViewModel() {

    var num: MutableLiveData<Int> = MutableLiveData()
    var list: MutableLiveData<List<DynamicItem>> = MutableLiveData()
    var listMore: MutableLiveData<List<DynamicItem>> = MutableLiveData()
    var complete = MutableLiveData<Boolean>()
    var finish = MutableLiveData<Boolean>()

    var uid = ""
    var isLike = 0//1喜欢 0动态
    var loading = false
    var nextPage = 1

    private fun userDynamicList() {
        loading = true
        viewModelScope.launch {
            // isLike 0 calls the dynamic endpoint, any other value the like endpoint, both with
            // the same uid and page.
            when (val result = if(isLike==0)  repository.userDynamicList(uid, nextPage) else repository.userLikeList(uid,nextPage)) {

                is ResponseHandler.Success -> {
                    handleSuccess(result.data)
                    complete.value = true
                    loading = false
                }
                is ResponseHandler.Error -> {
                    // A -4001 error also broadcasts a re-login request before the usual error
                    // handling.
                    if (result.code==-4001){
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }
                    onError(result)
                    complete.value = true
                    loading = false
                }
            }
        }
    }

    fun refresh() {
        nextPage = 1
        userDynamicList()
    }


    fun loadMore() {
        if (!loading) {
            // -1 means the last page has already been reached.
            if (nextPage != -1)
                userDynamicList()
        }

    }

    private fun handleSuccess(resp: VideoListResp) {

        // Page 1 replaces the whole list and updates the count; later pages are sent to listMore
        // to be appended.
        if (nextPage == 1) {
            list.value = resp.list
            num.value = resp.num
        } else {
            listMore.value = resp.list

        }

        // If the server's nextPage equals the page just requested, for example 3 and 3, paging
        // cannot advance, so it ends.
        if (resp.nextPage == nextPage) {
            nextPage = -1
            finish.value = true

        } else if (resp.list != null && resp.list.isNotEmpty()) {
            // For example, requesting page 2 with a reply of nextPage 3 moves the cursor to 3.
            nextPage = resp.nextPage

        } else {
            // A null or empty page also ends paging.
            nextPage = -1
            finish.value = true
        }

    }


    private fun onError(error: ResponseHandler.Error<out VideoListResp>) {
        // Error code 1 is handled as end of data; other errors leave nextPage unchanged, so a
        // later loadMore retries the same page.
        if (error.code == 1) {
            nextPage = -1
            finish.value = true
        }

    }
}
