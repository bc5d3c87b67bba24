package com.peltera.xiu.ui.activity.tagsdynamic

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.peltera.xiu.MyApplication
import com.peltera.xiu.R
import com.peltera.xiu.ad.ADManager
import com.peltera.xiu.databinding.ActivityTagsDynamicBinding
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.ui.adapter.BannerPagerAdapter
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.LoadMoreScrollListener
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.DynamicItem
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A tag's videos (extra "tag"): a banner of ads over the grid, pull to refresh, paging, and a
 * search box that lists a key's videos here instead (the title then shows the key). A video opens
 * the full-screen list, which keeps paging the same tag or key.
 */
class TagsDynamicActivity : BaseActivity<TagsDynamicViewModel>() {

    private val adapter: TagsDynamicAdapter by lazy { TagsDynamicAdapter() }

    private val binding get() = mBinding as ActivityTagsDynamicBinding

    override fun getLayoutResId(): Int = R.layout.activity_tags_dynamic

    override fun initVM(): TagsDynamicViewModel = getViewModel()

    override fun initView() {
        binding.recyclerview.run {
            adapter = this@TagsDynamicActivity.adapter
            addOnScrollListener(object : LoadMoreScrollListener() {
                override fun loadMore() {
                    mViewModel.loadMore()
                }
            })
        }
        binding.swipeRefreshLayout.setOnRefreshListener { mViewModel.refresh() }
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<DynamicItem> {
            override fun onClick(view: View, item: DynamicItem, position: Int) {
                IntentUtils.actVideoList(
                    this@TagsDynamicActivity, MainFragment.TYPE_TAG, mViewModel.tag, mViewModel.key,
                    position, ArrayList(adapter.mDatas), mViewModel.nextPage
                )
            }
        })

        // the search icon of the title bar goes to the search box
        binding.imageSearch.setOnClickListener {
            binding.editSearch.requestFocus()
            inputMethodManager().showSoftInput(binding.editSearch, InputMethodManager.SHOW_IMPLICIT)
        }
        binding.textSearch.setOnClickListener { search() }
        binding.editSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            false
        }

        initBanner()
    }

    /**
     * The banner ads of the ad configuration (ADManager.bannerAD); none hides the banner.
     */
    private fun initBanner() {
        val ads = ADManager.bannerAD
        if (ads.isNullOrEmpty()) {
            binding.banner.visibility = View.GONE
            return
        }
        binding.banner.visibility = View.VISIBLE
        // as high as BannerPagerAdapter makes its images; the adapter pads its list, so it gets a copy
        binding.banner.layoutParams.height = MyApplication.sWidth * 240 / 720
        binding.banner.adapter = BannerPagerAdapter(ads.toMutableList())
    }

    override fun initData() {
        mViewModel.tag = intent.getStringExtra("tag")
        mViewModel.key = ""
        binding.textTitle.text = mViewModel.tag
        binding.swipeRefreshLayout.isRefreshing = true
        mViewModel.refresh()
    }

    /**
     * Lists the typed key's videos (blank input is ignored).
     */
    private fun search() {
        val key = binding.editSearch.text.toString().trim()
        if (TextUtils.isEmpty(key)) return
        inputMethodManager().hideSoftInputFromWindow(binding.editSearch.windowToken, 0)
        mViewModel.tag = ""
        mViewModel.key = key
        binding.textTitle.text = key
        binding.swipeRefreshLayout.isRefreshing = true
        mViewModel.refresh()
    }

    private fun inputMethodManager() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun startObserve() {
        mViewModel.list.observe(this, Observer {
            adapter.setDatas(it)
            binding.recyclerview.scrollToPosition(0)
        })
        mViewModel.listMore.observe(this, Observer { adapter.addDatas(it) })
        mViewModel.complete.observe(this, Observer { binding.swipeRefreshLayout.isRefreshing = false })
    }

    override fun onResume() {
        super.onResume()
        if (binding.banner.adapter != null) binding.banner.startLoop()
    }

    override fun onPause() {
        super.onPause()
        binding.banner.cancelLoop()
    }
}
