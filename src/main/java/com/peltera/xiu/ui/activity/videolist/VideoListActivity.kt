package com.peltera.xiu.ui.activity.videolist

import com.peltera.xiu.R
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.velretia.data.entity.DynamicItem
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 标签视频列表
 */
class VideoListActivity : BaseActivity<VideoListViewModel>() {
    override fun initView() {
    }

    override fun initData() {
        // Absent extras fall back to type 1, position 0 and nextPage 1; tag, key and uid may be
        // null.
        val type = intent.getIntExtra("type", 1)
        val tag = intent.getStringExtra("tag")
        val key = intent.getStringExtra("key")
        val uid = intent.getStringExtra("uid")
        // The "list" extra is cast without a check to MutableList<DynamicItem>; when it is missing,
        // the fragment gets null.
        val list = intent.getSerializableExtra("list")
        val position = intent.getIntExtra("position", 0)
        val nextPage = intent.getIntExtra("nextPage", 1)
        val fragment = MainFragment(
            type, tag, key, position,
            if (list == null) null else list as MutableList<DynamicItem>?,
            nextPage, uid
        )
        // The fragment is tagged with its class name; commitAllowingStateLoss still adds it after
        // state has been saved. It replaces the one a recreation brings back, which no longer
        // holds the list.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, fragment, fragment.javaClass.name)
            .commitAllowingStateLoss()
    }

    override fun startObserve() {

    }

    override fun initVM(): VideoListViewModel {
        return getViewModel()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_list
    }
}
