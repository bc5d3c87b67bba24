package com.peltera.xiu.ui.activity

import android.webkit.WebViewClient
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.R
import com.peltera.xiu.databinding.ActivityVideoCopyrightBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The copyright page (extra "url", the link of the ad configuration's copyright entry) in a
 * WebView; back goes back in the page's history first.
 */
class VideoCopyrightActivity : BaseActivity<BaseViewModel>() {

    private val binding get() = mBinding as ActivityVideoCopyrightBinding

    override fun getLayoutResId(): Int = R.layout.activity_video_copyright

    override fun initVM(): BaseViewModel = getViewModel()

    override fun initView() {
        binding.webview.settings.javaScriptEnabled = true
        // links open here, not in a browser
        binding.webview.webViewClient = WebViewClient()
    }

    override fun initData() {
        intent.getStringExtra("url")?.let { binding.webview.loadUrl(it) }
    }

    override fun startObserve() {
    }

    override fun onBackPressed() {
        if (binding.webview.canGoBack()) binding.webview.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        binding.webview.destroy()
        super.onDestroy()
    }
}
