/*
 * Binds FindViewModel to the rank adapter and the refresh spinner: list replaces the rows,
 * listMore appends to them, and complete turns the spinner off. The first load and each pull call
 * loadData(true), which starts again at page 1, while scrolling calls loadMore, which the view
 * model drops while a request runs or after the last page.
 */
package com.peltera.xiu.ui.fragment.find

import android.view.View
import androidx.lifecycle.Observer
import com.peltera.xiu.R
import com.peltera.xiu.databinding.FragmentFindBinding
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.LoadMoreScrollListener
import com.peltera.xiu.ui.fragment.BaseFragment
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.DynamicItem
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * MainActivity's second tab: the rank list, refreshed by pulling and paged by scrolling; a row
 * opens the full-screen list there, which keeps paging the rank.
 */
class FindFragment : BaseFragment<FindViewModel, FragmentFindBinding>() {

    /**
     * Lazy, so the adapter is made on first use in initView and is the same one the observers and
     * the click listener use.
     */
    val mAdapter: RankAdapter by lazy { RankAdapter() }

    override fun getLayoutResId(): Int = R.layout.fragment_find

    override fun initVM(): FindViewModel = getViewModel()

    override fun initView() {
        mBinding.recyclerView.run {
            adapter = mAdapter
            addOnScrollListener(object : LoadMoreScrollListener() {
                override fun loadMore() {
                    mViewModel.loadMore()
                }
            })
        }
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.loadData(true)
        }
        mAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<DynamicItem> {
            override fun onClick(view: View, item: DynamicItem, position: Int) {
                // The opened screen gets a copy of the rows shown and the view model's nextPage,
                // so its paging picks up after the last loaded page; after the last page that
                // value is -1.
                IntentUtils.actVideoList(
                    context, MainFragment.TYPE_RANK, position = position,
                    list = ArrayList(mAdapter.mDatas), nextPage = mViewModel.nextPage
                )
            }
        })
    }

    override fun initData() {
        // The spinner is set before the first request; the complete observer clears it when the
        // request ends.
        mBinding.refreshLayout.isRefreshing = true
        mViewModel.loadData(true)
    }

    override fun startObserve() {
        mViewModel.list.observe(this, Observer { mAdapter.setDatas(it) })
        mViewModel.listMore.observe(this, Observer { mAdapter.addDatas(it) })
        mViewModel.complete.observe(this, Observer { mBinding.refreshLayout.isRefreshing = false })
    }
}
