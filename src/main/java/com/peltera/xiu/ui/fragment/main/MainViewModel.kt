/*
 * Drives a list screen that either loads its own main feed or hands loading to one of several list
 * view models, chosen by type. init builds that delegate, the three set*Observer methods attach
 * one observer to the local LiveData and to the delegate's matching stream, and videoList and
 * loadMore then start a refresh or a next-page load. Because the observers are attached only to
 * delegates that already exist, type must be set and init called before the observers are
 * registered. Like and dislike requests share one pending-id list so that a post never has two
 * votes in flight at once.
 */
package com.peltera.xiu.ui.fragment.main

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.ui.activity.mycollect.MyCollectViewModel
import com.peltera.xiu.ui.activity.mydynamic.MyDynamicViewModel
import com.peltera.xiu.ui.activity.tagsdynamic.TagsDynamicViewModel
import com.peltera.xiu.ui.fragment.find.FindViewModel
import com.peltera.xiu.ui.fragment.videos.VideosViewModel
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.ToastUtils
import com.velretia.data.entity.DynamicItem
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.launch

/**
 * For TYPE_MAIN the feed comes from the injected repository. For every other handled type the work
 * goes to a delegate view model that init creates, each with its own new MainRepository.
 */
class MainViewModel(var repository: MainRepository) : BaseViewModel() {
    /**
     * Read by init, videoList and loadMore to pick a branch. A value that none of them handles
     * leaves every delegate null and makes refresh and load-more do nothing.
     */
    var type = MainFragment.TYPE_MAIN
    /**
     * Full list for a TYPE_MAIN refresh. Its being non-null is also what lets loadMore fetch the
     * next page.
     */
    var videos = MutableLiveData<List<DynamicItem>>()
    /**
     * Page of items from a TYPE_MAIN load-more, which observers append rather than replace.
     */
    var listMore = MutableLiveData<List<DynamicItem>>()
    /**
     * Set to true after every TYPE_MAIN request finishes, on success or error, even when a success
     * carries no list.
     */
    var complete = MutableLiveData<Boolean>()

    /**
     * Delegates stay null until init creates the one matching type. The null-safe calls below then
     * skip the rest.
     */
    var rankViewModel: FindViewModel? = null
    var tagsDynamicViewModel: TagsDynamicViewModel? = null
    var myCollectViewModel: MyCollectViewModel? = null
    var myDynamicViewModel: MyDynamicViewModel? = null
    var videosViewModel: VideosViewModel? = null

    /**
     * Ids with a like or dislike request in flight. An id is added before the request and removed
     * on both success and error.
     */
    var likeList = arrayListOf<String>()
    /**
     * Each emits the id of a post whose like or dislike succeeded.
     */
    var like = MutableLiveData<String>()
    var disLike = MutableLiveData<String>()

    /**
     * Guards TYPE_MAIN load-more against overlapping requests. It is set before the coroutine
     * starts and cleared in both result branches.
     */
    var isLoading = false

    /**
     * Builds at most one delegate and copies the paging and filter arguments into it. Calling init
     * again replaces that field with a new instance, and delegates of other types already built
     * are not cleared.
     */
    fun init(tag:String?="",key:String?="",nextPage:Int=1,uid:String?="") {
        if(type == MainFragment.TYPE_WORKS){
            myDynamicViewModel = MyDynamicViewModel(MainRepository())
            myDynamicViewModel?.nextPage = nextPage
        }else if(type == MainFragment.TYPE_RANK){
            rankViewModel = FindViewModel(MainRepository())
            rankViewModel?.nextPage = nextPage
        }else if(type == MainFragment.TYPE_TAG){
            tagsDynamicViewModel = TagsDynamicViewModel(MainRepository())
            tagsDynamicViewModel?.tag = tag
            tagsDynamicViewModel?.key = key
            tagsDynamicViewModel?.nextPage = nextPage
        }else if(type == MainFragment.TYPE_SUPPORT){
            myCollectViewModel = MyCollectViewModel(MainRepository())
            myCollectViewModel?.nextPage = nextPage
        }else if(type == MainFragment.TYPE_DYNAMIC){
            videosViewModel = VideosViewModel(MainRepository())
            // uid must be non-null for TYPE_DYNAMIC and TYPE_LIKE, or the !! throws
            // NullPointerException. Both types share videosViewModel and differ only in isLike,
            // which is 0 here and 1 for TYPE_LIKE.
            videosViewModel?.uid = uid!!
            videosViewModel?.isLike = 0
            videosViewModel?.nextPage = nextPage
        }else if(type == MainFragment.TYPE_LIKE){
            videosViewModel = VideosViewModel(MainRepository())
            videosViewModel?.uid = uid!!
            videosViewModel?.isLike = 1
            videosViewModel?.nextPage = nextPage
        }
    }

    /**
     * Registers the same observer on the local list and on each delegate that exists at call time.
     * Call it after init, because a delegate created later is not observed.
     */
    fun setRefreshObserver(owner: LifecycleOwner, observer: Observer<List<DynamicItem>>) {
        videos.observe(owner, observer)
        rankViewModel?.list?.observe(owner,observer)
        tagsDynamicViewModel?.list?.observe(owner,observer)
        myCollectViewModel?.list?.observe(owner,observer)
        videosViewModel?.list?.observe(owner,observer)
        myDynamicViewModel?.list?.observe(owner,observer)
    }


    /**
     * Same rule as the refresh observer: only delegates created before this call receive the
     * observer.
     */
    fun setLoadMoreObserver(owner: LifecycleOwner, observer: Observer<List<DynamicItem>>) {
        listMore.observe(owner, observer)
        rankViewModel?.listMore?.observe(owner,observer)
        tagsDynamicViewModel?.listMore?.observe(owner,observer)
        myCollectViewModel?.listMore?.observe(owner,observer)
        videosViewModel?.listMore?.observe(owner,observer)
        myDynamicViewModel?.listMore?.observe(owner,observer)
    }

    /**
     * An observer registered here fires for TYPE_MAIN completions and for any existing delegate's
     * complete stream.
     */
    fun setCompleteObserver(owner: LifecycleOwner, observer: Observer<Boolean>) {
        complete.observe(owner, observer)
        rankViewModel?.complete?.observe(owner,observer)
        tagsDynamicViewModel?.complete?.observe(owner,observer)
        myCollectViewModel?.complete?.observe(owner,observer)
        videosViewModel?.complete?.observe(owner,observer)
        myDynamicViewModel?.complete?.observe(owner,observer)
    }


    /**
     * Refresh entry point. TYPE_MAIN fetches through the repository with "0" and publishes to
     * videos. Other types forward to their delegate, each with its own refresh call.
     */
    fun videoList() {
        if (type == MainFragment.TYPE_MAIN) {
            isLoading = true
            viewModelScope.launch {
                when (val result =
                    repository.videoList("0")) {
                    is ResponseHandler.Success -> {
                        // If the response body's data is null, videos keeps its old value, but
                        // complete is still set below.
                        result.data.let {
                            it.data?.let { list ->
                                videos.value = list
                            }
                        }
                        complete.value = true
                        isLoading = false
                    }
                    is ResponseHandler.Error -> {
                        // Error code -4001 sends a re-login broadcast and skips the toast. Any
                        // other code shows the message only if it is non-empty and does not
                        // contain the fixed text checked below.
                        if (result.code == -4001) {
                            IntentUtils.broadcastReLogin(
                                MyApplication.context
                            )
                        }
                        if (!TextUtils.isEmpty(result.exception.message)) {
                            if (result.code != -4001) {
                                if (!TextUtils.isEmpty(result.exception.message)) {
                                    if (!result.exception.message!!.contains("未知错误")) {
                                        ToastUtils.showShortToast(MyApplication.context,
                                            result.exception.message
                                        )
                                    }
                                }
                            }
                        }
                        // Setting complete and clearing isLoading in the error branch too lets the
                        // refresh indicator stop and later load-more calls run.
                        complete.value = true
                        isLoading = false
                    }
                }
            }
        }else if(type == MainFragment.TYPE_WORKS){
            // Each delegate call is null-safe, so calling this before init does nothing for
            // non-main types.
            myDynamicViewModel?.myWorks(true)
        }else if(type == MainFragment.TYPE_RANK){
            rankViewModel?.loadData(true)
        }else if(type == MainFragment.TYPE_TAG){
            tagsDynamicViewModel?.refresh()
        }else if(type == MainFragment.TYPE_SUPPORT){
            myCollectViewModel?.loadData()
        }else if(type == MainFragment.TYPE_DYNAMIC){
            videosViewModel?.refresh()
        }else if(type == MainFragment.TYPE_LIKE){
            videosViewModel?.refresh()
        }

    }

    fun loadMore() {
        if (type == MainFragment.TYPE_MAIN) {
            // TYPE_MAIN load-more runs only after videos has received a list and no TYPE_MAIN
            // request is running. For example, a second scroll during a fetch is ignored.
            if (videos.value != null && !isLoading) {
                isLoading = true
                viewModelScope.launch {
                    // The next page is requested with an empty string, not the "0" used by
                    // refresh, and the result goes to listMore.
                    when (val result = repository.videoList("")) {
                        is ResponseHandler.Success -> {
                            result.data.let {
                                it.data?.let { list ->
                                    listMore.value = list
                                }
                            }
                            complete.value = true
                            isLoading = false
                        }
                        is ResponseHandler.Error -> {
                            // Error handling matches videoList: re-login broadcast on -4001,
                            // otherwise a filtered toast, and then complete and isLoading are
                            // reset.
                            if (result.code == -4001) {
                                IntentUtils.broadcastReLogin(
                                    MyApplication.context
                                )
                            }
                            if (!TextUtils.isEmpty(result.exception.message)) {
                                if (result.code != -4001) {
                                    if (!TextUtils.isEmpty(result.exception.message)) {
                                        if (!result.exception.message!!.contains("未知错误")) {
                                            ToastUtils.showShortToast(MyApplication.context,
                                                result.exception.message
                                            )
                                        }
                                    }
                                }
                            }
                            complete.value = true
                            isLoading = false
                        }
                    }
                }
            }
        }else if(type == MainFragment.TYPE_WORKS){
            myDynamicViewModel?.loadMore()
        }else if(type == MainFragment.TYPE_RANK){
            rankViewModel?.loadMore()
        }else if(type == MainFragment.TYPE_TAG){
            tagsDynamicViewModel?.loadMore()
        }else if(type == MainFragment.TYPE_SUPPORT){
            myCollectViewModel?.loadMore()
        }else if(type == MainFragment.TYPE_DYNAMIC){
            videosViewModel?.loadMore()
        }else if(type == MainFragment.TYPE_LIKE){
            videosViewModel?.loadMore()
        }

    }
    /**
     * 给帖子点赞
     *
     */
    fun likeDynamic(id: String) {
        // Drops repeat taps. For example, two quick likes on "a" send one request, and once its
        // response removes "a" a new like can be sent.
        if (likeList.contains(id)) return
        likeList.add(id)
        viewModelScope.launch {
            when (val result = repository.likeDynamic(id)) {
                is ResponseHandler.Success -> {
                    // like is posted before removing the id. A failure emits nothing and only
                    // releases the id.
                    like.value = id
                    likeList.remove(id)
                }
                is ResponseHandler.Error -> {
                    // Same error rules as the feed requests: -4001 triggers re-login, and other
                    // non-empty messages without the fixed text are toasted.
                    if (result.code == -4001) {
                        IntentUtils.broadcastReLogin(
                            MyApplication.context
                        )
                    }
                    if (!TextUtils.isEmpty(result.exception.message)) {
                        if (result.code != -4001) {
                            if (!TextUtils.isEmpty(result.exception.message)) {
                                if (!result.exception.message!!.contains("未知错误")) {
                                    ToastUtils.showShortToast(
                                        MyApplication.context,
                                        result.exception.message
                                    )
                                }
                            }
                        }
                    }
                    // Removing the id after an error lets the user retry the like.
                    likeList.remove(id)
                }
            }
        }
    }

    /**
     * 给帖子点踩
     *
     */
    fun disLikeDynamic(id: String) {
        // Uses the same likeList as likeDynamic, so a pending like also blocks a dislike of that
        // post until it finishes, and the reverse.
        if (likeList.contains(id)) return
        likeList.add(id)
        viewModelScope.launch {
            when (val result = repository.dislikeDynamic(id)) {
                is ResponseHandler.Success -> {
                    // disLike emits the id only on success. Error handling and id release below
                    // mirror likeDynamic.
                    disLike.value = id
                    likeList.remove(id)
                }
                is ResponseHandler.Error -> {
                    if (result.code == -4001) {
                        IntentUtils.broadcastReLogin(
                            MyApplication.context
                        )
                    }
                    if (!TextUtils.isEmpty(result.exception.message)) {
                        if (result.code != -4001) {
                            if (!TextUtils.isEmpty(result.exception.message)) {
                                if (!result.exception.message!!.contains("未知错误")) {
                                    ToastUtils.showShortToast(
                                        MyApplication.context, result.exception.message
                                    )
                                }
                            }
                        }
                    }
                    likeList.remove(id)
                }
            }
        }

    }

}
