/*
 * Lets the user turn the call-show and lock-screen features on or off with two switches that call
 * VideoUtils. initData sets each switch from the state VideoUtils reports. If the listeners are
 * already attached at that point, a switch that changes to checked also fires its listener.
 */
package com.peltera.xiu.ui.activity.management

import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.R
import com.peltera.xiu.ui.activity.BaseActivity
import com.telbedor.wallpaper.util.VideoUtils
import kotlinx.android.synthetic.main.activity_management.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ManagementActivity : BaseActivity<BaseViewModel>() {
    override fun getLayoutResId() = R.layout.activity_management

    override fun initVM() = getViewModel<BaseViewModel>()

    override fun initView() {
        // Each toggle calls the open or close method that matches the new checked state.
        switch_call.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) VideoUtils.openCallShow(this) else VideoUtils.closeCallShow(this)
        }
        switch_lock.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) VideoUtils.openLockScreen(this) else VideoUtils.closeLockScreen(this)
        }
    }

    override fun startObserve() {
    }

    override fun initData() {
        val callShowOpen = VideoUtils.isCallShowOpen(this)
        val lockScreenOpen = VideoUtils.isLockScreenOpen(this)
        // When the feature is already open, changing this switch to checked can call openCallShow
        // again through the listener.
        switch_call.isChecked = callShowOpen
        switch_lock.isChecked = lockScreenOpen
    }
}
