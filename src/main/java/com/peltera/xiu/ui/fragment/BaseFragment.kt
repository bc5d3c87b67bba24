/*
 * Base for fragments that inflate a layout resource, optionally through data binding, and share
 * one lazily built loading dialog. onCreateView gets the view model from initVM before inflating,
 * so the binding can receive it as its viewModel variable. onViewCreated then sizes an optional
 * status_bar view and runs startObserve, initView and initData in that order, so observers exist
 * before data loading begins.
 */
package com.peltera.xiu.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.peltera.xiu.BR
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.utils.StatusBarUtils
import com.videosmax.wallpaperes.R

abstract class BaseFragment<VM : BaseViewModel, T : ViewDataBinding>(
    private val useBinding: Boolean = true
) : Fragment() {
    var loadingDialog: AlertDialog? = null
    protected lateinit var mViewModel: VM
    /**
     * Only initialized when useBinding is true; a subclass built with false must not read it.
     */
    protected lateinit var mBinding: T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewModel = initVM()
        val view: View
        if (useBinding) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
            // Setting the fragment as lifecycle owner lets LiveData bound in the layout stop
            // updating when the fragment stops.
            mBinding.lifecycleOwner = this
            mBinding.setVariable(BR.viewModel, mViewModel)
            //绑定livedata
            view = mBinding.root
        } else {
            view = inflater.inflate(getLayoutResId(), container, false)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusBar = view.findViewById<View>(R.id.status_bar)
        // Layouts without a status_bar view skip the resize.
        if (statusBar != null) {
            val paramsStatus = statusBar.layoutParams
            // Mutates the view's existing LayoutParams in place, before its first layout pass.
            paramsStatus.height = StatusBarUtils.getStatusBarHeight(context)
        }
        // Observers are registered before initData, so results posted by the data load are
        // received.
        startObserve()
        initView()
        initData()
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun startObserve()
    abstract fun initVM(): VM


    /**
     * 显示进度框
     */
    open fun showLoading() {
        // Requires the fragment to be attached, since context!! throws otherwise.
        if (loadingDialog == null) {
            val inflate = layoutInflater.inflate(com.peltera.xiu.R.layout.dialog_loading, null, false)
            loadingDialog = AlertDialog.Builder(context!!).create()
            loadingDialog?.setCanceledOnTouchOutside(false)
            // show() runs before setContentView, so the dialog's own layout is installed first and
            // then replaced by dialog_loading.
            loadingDialog?.show()
            loadingDialog?.getWindow()?.setContentView(inflate);
            loadingDialog?.getWindow()
                ?.setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog?.getWindow()?.setGravity(Gravity.CENTER)
            val layoutParams = loadingDialog?.window!!.attributes
            layoutParams.width = resources.getDimensionPixelOffset(com.peltera.xiu.R.dimen.dp_120)
            layoutParams.height = resources.getDimensionPixelOffset(com.peltera.xiu.R.dimen.dp_100)
            layoutParams.gravity = Gravity.CENTER
            loadingDialog?.window!!.attributes = layoutParams
        }else {
            // Later calls re-show the same dialog with the layout and size set on the first call.
            loadingDialog!!.show()
        }
    }

    open fun hideLoading(){
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        // Clearing the reference makes a later showLoading build a new dialog instead of reusing
        // this one.
        loadingDialog = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
