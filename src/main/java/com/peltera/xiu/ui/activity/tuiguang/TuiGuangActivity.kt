/*
 * Profile-promotion screen bound to the activity_tui_guang layout, with its TuiGuangViewModel
 * supplied by Koin through getViewModel, filling the hooks BaseActivity declares.
 */
package com.peltera.xiu.ui.activity.tuiguang

import com.peltera.xiu.R
import com.peltera.xiu.ui.activity.BaseActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TuiGuangActivity : BaseActivity<TuiGuangViewModel>() {
    override fun getLayoutResId(): Int = R.layout.activity_tui_guang

    override fun initVM(): TuiGuangViewModel = getViewModel()

    override fun initView() {

    }

    override fun initData() {

    }

    override fun startObserve() {

    }

}
