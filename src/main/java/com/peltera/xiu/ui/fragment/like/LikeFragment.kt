/*
 * Shows the user's liked videos in a list and opens search from an icon. initData asks
 * LikeViewModel to load the list, and startObserve pushes each list it publishes into
 * VideosAdapter.
 */
package com.peltera.xiu.ui.fragment.like

import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.peltera.xiu.R
import com.peltera.xiu.databinding.FragmentLikeBinding
import com.peltera.xiu.ui.adapter.VideosAdapter
import com.peltera.xiu.ui.fragment.BaseFragment
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.Dynamic
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 喜欢
 */
class LikeFragment :
    BaseFragment<LikeViewModel, FragmentLikeBinding>() {
    val mAdapter by lazy { VideosAdapter() }

    override fun initVM(): LikeViewModel = getViewModel<LikeViewModel>()

    override fun getLayoutResId(): Int = R.layout.fragment_like

    override fun initView() {
        // requireView() throws if the fragment has no view yet, so this runs only after the layout
        // is inflated.
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        requireView().findViewById<ImageView>(R.id.image_search).setOnClickListener {
            IntentUtils.actSearch(context)
        }
    }

    override fun initData() {
        mViewModel.likeList()
    }

    override fun startObserve() {
        // Each emitted list replaces the adapter's data; observation follows the fragment's own
        // lifecycle.
        mViewModel.list.observe(this, Observer<List<Dynamic>> { mAdapter.setDatas(it) })
    }
}
