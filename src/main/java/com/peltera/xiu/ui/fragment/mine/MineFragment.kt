package com.peltera.xiu.ui.fragment.mine

import android.view.View
import androidx.lifecycle.Observer
import com.peltera.xiu.MyApplication
import com.peltera.xiu.R
import com.peltera.xiu.databinding.FragmentMineBinding
import com.peltera.xiu.ui.fragment.BaseFragment
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.SharePreferencesUtil
import com.peltera.xiu.utils.XwanLog
import com.telbedor.wallpaper.permission.PermissionActivity
import kotlinx.android.synthetic.main.fragment_mine.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>(), View.OnClickListener {


    /**
     * All nine views share this listener, so a view added here also needs a branch in onClick, or
     * its clicks do nothing.
     */
    override fun initView() {
        text_m.setOnClickListener(this)
        text_about.setOnClickListener(this)
        text_info.setOnClickListener(this)
        text_settings.setOnClickListener(this)
        text_mycollect.setOnClickListener(this)
        image_header.setOnClickListener(this)
        layout_userinfo.setOnClickListener(this)
        text_publish.setOnClickListener(this)
        text_myworks.setOnClickListener(this)
    }

    private val experiences = intArrayOf(
            50, 120, 240, 360, 600, 960, 1440, 2160, 3120, 4320, 5760, 7440, 9360, 11520, 13920,
            16320, 18720, 21120, 24000, 26880
    )

    override fun initData() {
        text_info.text = SharePreferencesUtil.getCopyrightText()
    }

    override fun startObserve() {
        // The current user is set before observing, so the view model holds a value even before
        // mutableUser emits.
        mViewModel.user.value = MyApplication.user
        // With the fragment as owner, the subscription follows its lifecycle, and each emission
        // replaces the user and runs initUser again.
        MyApplication.mutableUser.observe(this, Observer {
            mViewModel.user.value = it
            initUser()
        })
    }

    private fun initUser() {
        mViewModel.user.value?.run {
        }
    }

    override fun onClick(view: View?) {
        // Views are matched by identity against the synthetic references, and a null or unlisted
        // view falls through with no action.
        when (view) {
            text_about -> {
                IntentUtils.actAbout(context)
            }
            text_info -> {
                // Opens the link stored next to the text that initData put on this row.
                IntentUtils.actVideoCopyright(context, SharePreferencesUtil.getCopyrightLink())
            }
            text_settings -> {
                PermissionActivity.startSelf(context)
            }
            text_mycollect -> {
                IntentUtils.actMyCollect(context)
            }
            image_header -> {
                // The avatar only logs a click event and opens no screen.
                XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_USER_AVATAR);
            }
            text_m -> {
                IntentUtils.actManagement(context)
            }
            layout_userinfo -> {
                IntentUtils.actUserInfoUpdate(context)
            }
            text_publish -> {
                IntentUtils.actSend(context)
            }
            text_myworks -> {
                IntentUtils.actMyWorks(context)
            }
        }

    }

    /**
     * getViewModel resolves MineViewModel through Koin.
     */
    override fun initVM(): MineViewModel = getViewModel()

    override fun getLayoutResId(): Int = R.layout.fragment_mine
}
