/*
 * Shows the user's collected items. On start it asks MyCollectViewModel for the first page, and
 * scrolling near the end asks for the next one. Page one arrives through list and either replaces
 * the adapter's data or, when empty, shows the no-collect layout instead. Later pages arrive
 * through listMore and are appended. Tapping an item opens the video list with the loaded items,
 * the tapped position and the view model's nextPage.
 */
package com.peltera.xiu.ui.activity.mycollect

import android.view.View

import androidx.lifecycle.Observer

import com.peltera.xiu.R
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.LoadMoreScrollListener
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.DynamicItem

import kotlinx.android.synthetic.main.activity_my_collect.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyCollectActivity : BaseActivity<MyCollectViewModel>() {

    val adapter: MyCollectAdapter by lazy {
        MyCollectAdapter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_my_collect
    }

    override fun initVM(): MyCollectViewModel {
        return getViewModel()
    }

    override fun initView() {
        recyclerview.adapter = adapter
        recyclerview.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                mViewModel.loadMore()
            }
        })
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<DynamicItem> {
            override fun onClick(view: View, item: DynamicItem, position: Int) {
                // Passes nextPage so the video screen can keep paging; it is -1 once no pages
                // remain.
                IntentUtils.actVideoList(this@MyCollectActivity, MainFragment.TYPE_SUPPORT, position = position, list = adapter.mDatas as ArrayList<DynamicItem>, nextPage = mViewModel.nextPage)
            }
        })
    }

    override fun initData() {
        mViewModel.loadData()
    }

    override fun startObserve() {
        mViewModel.list.observe(this, Observer {
            if (it.isNotEmpty()) {
                recyclerview.visibility = View.VISIBLE
                layout_no_collect.visibility = View.GONE
                adapter.setDatas(it)
            } else {
                recyclerview.visibility = View.GONE
                layout_no_collect.visibility = View.VISIBLE
            }

        })
        // Later pages are appended without the empty check, so an empty page leaves the screen
        // unchanged.
        mViewModel.listMore.observe(this, Observer {
            adapter.addDatas(it)
        })
    }
}
