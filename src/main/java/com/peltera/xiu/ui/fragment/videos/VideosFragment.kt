/*
 * Shows one user's video items in a scrolling list, paged by VideosViewModel and kept in step with
 * like broadcasts. initData hands uid and isLike to the view model and requests the first page.
 * startObserve wires the view model's LiveData to the adapter: list replaces the items, listMore
 * appends them, num goes to the callback, complete hides the progress bar and finish drops the
 * loading row. Scroll and tap handlers set up in initView drive the later pages and open the full
 * video screen.
 */
package com.peltera.xiu.ui.fragment.videos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View

import androidx.lifecycle.Observer

import com.peltera.xiu.R
import com.peltera.xiu.databinding.FragmentVideosBinding
import com.peltera.xiu.ui.activity.userinfo.UserInfoViewPagerAdapter
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.LoadMoreScrollListener
import com.peltera.xiu.ui.adapter.VideosUserAdapter
import com.peltera.xiu.ui.fragment.BaseFragment
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.DynamicItem

import kotlinx.android.synthetic.main.fragment_videos.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * uid and isLike only take effect once initData copies them into the view model; callBack may be
 * null, in which case the item count is dropped.
 */
class VideosFragment(//1喜欢 0动态
    var uid: String, var isLike: Int, var callBack: UserInfoViewPagerAdapter.CallBack? = null
) : BaseFragment<VideosViewModel, FragmentVideosBinding>() {
    override fun getLayoutResId() = R.layout.fragment_videos

    override fun initVM(): VideosViewModel {
        return getViewModel()
    }

    /**
     * One adapter instance is shared by the list, the click handler, the observers and the like
     * receiver.
     */
    val mAdapter: VideosUserAdapter by lazy { VideosUserAdapter() }

    override fun initView() {
        recyclerview.adapter = mAdapter
        // Forwarded unconditionally; the view model itself skips the call while a request is
        // running or after paging has ended.
        recyclerview.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                mViewModel.loadMore()
            }
        })

        mAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<DynamicItem> {
            override fun onClick(view: View, item: DynamicItem, position: Int) {
                // Hands over the items loaded so far and the current page cursor, so the opened
                // screen can continue paging from the same point; isLike 0 selects the dynamic
                // type, any other value the like type.
                IntentUtils.actVideoList(
                    context,
                    if(isLike==0) MainFragment.TYPE_DYNAMIC else MainFragment.TYPE_LIKE,
                    position = position,
                    list = mAdapter.mDatas as ArrayList<DynamicItem>,
                    nextPage = mViewModel.nextPage,
                    uid = uid,
                )

            }
        })
    }

    override fun initData() {
        mViewModel.uid = uid
        mViewModel.isLike = isLike
        // refresh resets the cursor to page 1, so this first response replaces the list and
        // reports num.
        mViewModel.refresh()

    }

    override fun startObserve() {
        mViewModel.run {
            list.observe(this@VideosFragment, Observer {
                mAdapter.setDatas(it)
            })
            listMore.observe(this@VideosFragment, Observer {
                mAdapter.addDatas(it)
            })
            num.observe(this@VideosFragment, Observer {
                callBack?.num(it)
            })
            complete.observe(this@VideosFragment, Observer {
                // complete is posted after both success and error, so the progress bar hides
                // either way.
                progressbar.visibility = View.GONE
            })
            finish.observe(this@VideosFragment, Observer {
                // finish is posted once no further page is expected.
                mAdapter.removeLoading()
            })
        }

        val intentFilter =  IntentFilter()
        intentFilter.addAction(IntentUtils.ACTION_LIKE)
        // Lets a like change made on another screen update the matching item here.
        context?.registerReceiver(receiver, intentFilter)
    }

    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == IntentUtils.ACTION_LIKE) {
                val dataId = intent.getStringExtra("id")
                // A missing like extra is treated as 1.
                val like = intent.getIntExtra("like", 1)
                mAdapter.like(dataId!!, like)

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in startObserve.
        context?.unregisterReceiver(receiver)
    }

}
