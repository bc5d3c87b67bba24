package com.peltera.xiu.ui.activity.web

import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.R
import com.peltera.xiu.databinding.ActivityWebBinding
import com.peltera.xiu.ui.activity.BaseActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Shows a web page (extra "url") under a title (extra "title", else the page's own title). Back
 * goes back in the page's history first.
 */
class WebActivity : BaseActivity<BaseViewModel>() {

    private val binding get() = mBinding as ActivityWebBinding

    override fun getLayoutResId(): Int = R.layout.activity_web

    override fun initVM(): BaseViewModel = getViewModel()

    override fun initView() {
        val title = intent.getStringExtra("title")
        binding.textTitle.text = title
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        // links open here, not in a browser; without a title extra the page names the screen
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                if (TextUtils.isEmpty(title)) binding.textTitle.text = view.title
            }
        }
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
