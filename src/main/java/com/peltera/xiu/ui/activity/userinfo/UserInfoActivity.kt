/*
 * Shows the profile of the user whose uid arrives in the launching intent. A collapsing app bar
 * darkens the toolbar as it scrolls, and a MyRadioGroup tab strip is kept in step with a ViewPager
 * of fragments. It also has a follow button and a menu dialog. initData reads uid, builds
 * UserInfoViewPagerAdapter with it and asks the view model for modelDetail. The receiver
 * registered in startObserve for ACTION_REFRESH_FOLLOW forwards follow changes to the view model
 * and is unregistered in onDestroy.
 */
package com.peltera.xiu.ui.activity.userinfo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.peltera.xiu.R
import com.peltera.xiu.customview.MyRadioGroup
import com.peltera.xiu.dialog.UserInfoActionDialog
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.utils.IntentUtils
import kotlinx.android.synthetic.main.activity_user_info.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class UserInfoActivity : BaseActivity<UserInfoViewModel>() {
  var fragmentAdapter: UserInfoViewPagerAdapter? = null
  /**
   * Empty until initData copies the "uid" intent extra; the adapter and modelDetail both use that
   * value.
   */
  var uid: String = ""
  /**
   * Built lazily by showActions and reused across taps.
   */
  var actionDialog: UserInfoActionDialog? = null

  override fun startObserve() {
    mViewModel.user.observe(this) {

    }
    mViewModel.followResult.observe(this) {

    }
    val filter = IntentFilter()
    filter.addAction(IntentUtils.ACTION_REFRESH_FOLLOW)
    // RECEIVER_NOT_EXPORTED keeps the receiver from accepting broadcasts sent by other apps.
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
  }

  override fun onDestroy() {
    super.onDestroy()
    unregisterReceiver(receiver)
  }

  var receiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (intent != null) {
        if (intent.action == IntentUtils.ACTION_REFRESH_FOLLOW) {
          // Senders must include a "uid" string extra or the !! throws; isFollow falls back to 0
          // when absent.
          val uid = intent.getStringExtra("uid")!!
          val isFollow = intent.getIntExtra("isFollow", 0)
          mViewModel.follow(uid, isFollow)
        }
      }
    }
  }


  override fun initView() {
    setSupportActionBar(toolbar)
    toolbar.setNavigationIcon(R.mipmap.icon_back_white)
    myRadioGroup.setTextColor("#FFCCCCCC")
    myRadioGroup.setSelectTextColor("#ffffff")
    myRadioGroup.setIndicatorColor("#FF3A3A5C")
    supportActionBar!!.setDisplayShowTitleEnabled(false)
    toolbar.setNavigationOnClickListener { finish() }
    // 监听AppBarLayout滑动距离
    appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
      override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = layout.totalScrollRange
        // verticalOffset runs from 0 down to -totalScrollRange, so percentage goes from 0 to 1. For
        // example, verticalOffset = -150 with a range of 300 gives 0.5.
        val percentage = Math.abs(verticalOffset).toFloat() / totalScrollRange
        handleToolbarTitleVisibility(percentage)
      }
    })

    myRadioGroup.setOnSelectListener(object : MyRadioGroup.OnSelectListener {
      override fun select(index: Int, radioButton: RadioButton?) {
        // A tap on tab n moves the pager to page n, so tab order must match the adapter's page
        // order.
        viewPager.currentItem = index
      }

    })
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      override fun onPageSelected(position: Int) {
        // This is the reverse link: swiping to a page selects the matching tab.
        myRadioGroup.select(position)
      }

      override fun onPageScrollStateChanged(state: Int) {
      }

    })
    image_menu.setOnClickListener {
      showActions()
    }

    layout_follow.setOnClickListener {
      mViewModel.follow(this)
    }
  }

  private fun handleToolbarTitleVisibility(percentage: Float) {
    // Alpha grows with scroll over a fixed dark RGB of 25,25,49; for example, 0 gives a
    // transparent bar, 0.5 gives alpha 127 (127.5 truncated) and 1 gives 255.
    toolbar.setBackgroundColor(Color.argb((percentage * 255).toInt(), 25, 25, 49))
  }

  override fun initData() {
    uid = intent.getStringExtra("uid")
    // 绑定适配器
    fragmentAdapter = UserInfoViewPagerAdapter(supportFragmentManager, uid, object :
      UserInfoViewPagerAdapter.CallBack {
      override fun num(num: Int) {
        // The adapter reports a count that is shown in the 作品 tab label, for example "作品 12".
        radio_button_dynamic_count.text = "作品 $num"
      }

    })
    viewPager.adapter = fragmentAdapter
    mViewModel.modelDetail(uid)
  }

  private fun showActions() {
    if (actionDialog == null || actionDialog?.userInfo == null) {
      // The dialog is built once the user has loaded, with the user value known at that tap
      // (a tap before builds one again at the next). Later changes to user do not reach it.
      actionDialog = UserInfoActionDialog(this, mViewModel.user.value)
    }
    actionDialog?.show()
  }

  private fun dismissActions() {
    actionDialog?.dismiss()
  }

  override fun initVM(): UserInfoViewModel = getViewModel()

  override fun getLayoutResId(): Int = R.layout.activity_user_info

}
