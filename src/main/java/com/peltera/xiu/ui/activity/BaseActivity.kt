/*
 * Base for activities that share one startup order. onCreate builds the view model, runs
 * startObserve, inflates the layout, sets layout-fullscreen flags, and then calls initView and
 * initData. The layout is either a data-binding layout with viewModel bound or a plain layout.
 * Either way it goes through the overridden setContentView, so initViews sizes the status bar
 * spacer and wires the back button. It also keeps the font scale at its default by resetting
 * configuration in getResources, and it offers one reusable loading dialog.
 */
package com.peltera.xiu.ui.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.peltera.xiu.BR
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.R
import com.peltera.xiu.utils.StatusBarUtils

/**
 * When useDataBinding is false, mBinding is never assigned.
 */
abstract class BaseActivity<VM : BaseViewModel>(private val useDataBinding: Boolean = true) :
    AppCompatActivity() {

    lateinit var mViewModel: VM
    /**
     * Lateinit, so reading it in an activity built with useDataBinding = false throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: ViewDataBinding
    var toolbarTitle = MutableLiveData<String>()
    var loadingDialog: AlertDialog? = null
    var dialogGoPay: AlertDialog? = null

    abstract fun getLayoutResId(): Int
    abstract fun initVM(): VM
    abstract fun initView()
    abstract fun initData()
    abstract fun startObserve()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = initVM()
        toolbarTitle.observe(this,{})
        // Runs before any layout is set, so views cannot be looked up here yet.
        startObserve()
        if (useDataBinding) {
            mBinding = DataBindingUtil.setContentView(this, getLayoutResId())
            // The layout needs a variable named viewModel; setVariable's false result for a
            // missing variable is ignored.
            mBinding.setVariable(BR.viewModel, mViewModel)
            mBinding.lifecycleOwner = this
        } else {
            setContentView(getLayoutResId())
        }

        // Lets content draw behind the status bar; initViews gives the status_bar view the bar's
        // height to make room for it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        initView()
        initData()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initViews()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    open fun showProgressDialog() {
        // The dialog is built once; later calls only show the same instance again.
        if (loadingDialog == null) {
            val inflate: View = layoutInflater.inflate(R.layout.dialog_loading, null, false)
            loadingDialog = AlertDialog.Builder(this).create()
            loadingDialog?.setCanceledOnTouchOutside(false)
            // show() comes before window.setContentView because AlertDialog sets up its own
            // content when shown; replacing it afterwards keeps the custom loading layout.
            loadingDialog?.show()
            loadingDialog?.window?.setContentView(inflate)
            loadingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            loadingDialog?.window?.setGravity(Gravity.CENTER)
            // Fixes the dialog at a centred 120 by 100 dp box.
            val attr = loadingDialog?.window!!.attributes
            attr.width = resources.getDimensionPixelOffset(R.dimen.dp_120)
            attr.height = resources.getDimensionPixelOffset(R.dimen.dp_100)
            attr.gravity = Gravity.CENTER
            loadingDialog?.window!!.attributes = attr
        } else {
            loadingDialog?.show()
        }
    }

    open fun hideProgressDialog() {
        loadingDialog?.dismiss()
    }


    open fun initViews() {
        // Safe calls let layouts without status_bar or back pass through unchanged.
        findViewById<LinearLayout>(R.id.status_bar)?.layoutParams?.height = StatusBarUtils.getStatusBarHeight(this)
        findViewById<View>(com.videosmax.wallpaperes.R.id.back)?.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f)//非默认值
            resources
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Called on every resources access. Whenever fontScale is not 1, it updates the resources with
     * a fully default Configuration, so the system font size setting does not scale text.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res.configuration.fontScale != 1f) {//非默认值
            val newConfig = Configuration()
            newConfig.setToDefaults()//设置默认
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
