/*
 * Shows a list of Dynamic items from the view model's comments() request in a pull-to-refresh
 * list. The first load and every pull call comments(). The list LiveData fills the adapter, and
 * complete hides the spinner.
 */
package com.peltera.xiu.ui.activity.mycomment

import androidx.lifecycle.Observer

import com.peltera.xiu.R
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.ui.adapter.VideosAdapter

import kotlinx.android.synthetic.main.activity_my_comment.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyCommentActivity : BaseActivity<MyCommentViewModel>() {
    override fun getLayoutResId(): Int{return R.layout.activity_my_comment}

    /**
     * Created on first access, which is when initView attaches it to the recyclerView.
     */
    val adapter: VideosAdapter by lazy { VideosAdapter() }

    override fun initView() {
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener {
            mViewModel.comments()
        }
    }

    override fun initData() {
        // A load started from code does not show the spinner by itself, so it is turned on here
        // before the request.
        swipeRefreshLayout.isRefreshing = true
        mViewModel.comments()
    }

    override fun startObserve() {
        // Each result replaces the whole adapter contents.
        mViewModel.list.observe(this, Observer { adapter.setDatas(it) })
        // complete is set after both success and error, so the spinner always stops.
        mViewModel.complete.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = false
        })
    }

    override fun initVM() = getViewModel<MyCommentViewModel>()

}
