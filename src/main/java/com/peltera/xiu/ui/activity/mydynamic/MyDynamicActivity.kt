/*
 * Shows the user's works as a paged list. initData loads the first page, and pulling to refresh
 * restarts from page 1. Scrolling through the LoadMoreScrollListener asks the view model for the
 * next page. Results arrive on two LiveData streams: list replaces the adapter contents and
 * listMore appends to them. Tapping an item opens the video list with the loaded items and the
 * paging position, so that screen can go on paging.
 */
package com.peltera.xiu.ui.activity.mydynamic

import android.view.View

import androidx.lifecycle.Observer

import com.peltera.xiu.R
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.LoadMoreScrollListener
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.DynamicItem
import com.velretia.data.entity.User

import kotlinx.android.synthetic.main.activity_my_dynamic.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 我的作品
 */
class MyDynamicActivity : BaseActivity<MyDynamicViewModel>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_my_dynamic
    }

    val adapter: MyWorksAdapter by lazy { MyWorksAdapter() }
    var user: User? = null

    override fun initView() {
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener {
            mViewModel.myWorks(true)
        }
        // Repeated calls are safe to make because the view model ignores loadMore while a request
        // is running or once nextPage is -1.
        recyclerView.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                super.loadMore()
                mViewModel.loadMore()
            }
        })

        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<DynamicItem> {
            override fun onClick(
                view: View,
                item: DynamicItem,
                position: Int
            ) {
                // Passes the current items, the tapped position and nextPage (-1 when nothing is
                // left), so the video list starts at the tapped item and can fetch further pages.
                IntentUtils.actVideoList(
                    this@MyDynamicActivity, MainFragment.TYPE_WORKS, null, null,
                    position, adapter.mDatas as ArrayList<DynamicItem>, mViewModel.nextPage
                )
            }
        })
    }

    override fun initData() {
        // No refresh flag is needed: nextPage starts at 1, so this first result still goes to list
        // and replaces the contents.
        mViewModel.myWorks()
    }

    override fun startObserve() {
        // Page 1 answers replace the adapter data. Later pages come through listMore and are
        // appended.
        mViewModel.list.observe(this, Observer { adapter.setDatas(it) })
        mViewModel.listMore.observe(this, Observer { adapter.addDatas(it) })
        mViewModel.complete.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = false
        })
    }


    override fun initVM() = getViewModel<MyDynamicViewModel>()
}
