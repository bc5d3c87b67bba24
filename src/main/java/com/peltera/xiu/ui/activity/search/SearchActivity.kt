/*
 * Searches by keyword and shows either a hot-keyword list or paged search results, switching which
 * list is visible. Queries and paging go through SearchViewModel, whose LiveData drive the two
 * adapters. A new result list replaces the adapter data and switches to the results view, further
 * pages are appended, and a completion signal closes the progress dialog that search() opened. A
 * broadcast receiver is registered in startObserve and unregistered in onDestroy, and it keeps
 * like counts in the results in step with changes made elsewhere.
 */
package com.peltera.xiu.ui.activity.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.lifecycle.Observer

import com.peltera.xiu.R
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.ui.adapter.BaseBindingAdapter.OnItemClickListener
import com.peltera.xiu.ui.adapter.LoadMoreScrollListener
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.DynamicItem
import com.velretia.data.entity.Keyword

import kotlinx.android.synthetic.main.activity_search.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class SearchActivity : BaseActivity<SearchViewModel>(), View.OnClickListener {

    private val searchKeywordAdapter by lazy { SearchKeywordAdapter() }

    private val searchResultAdapter by lazy { SearchResultAdapter() }


    override fun startObserve() {

        val intentFilter = IntentFilter()
        intentFilter.addAction(IntentUtils.ACTION_LIKE)
        registerReceiver(receiver, intentFilter)

        mViewModel.list.observe(this, Observer {
            searchResultAdapter.setDatas(it)
            showSearchResult()
        })

        mViewModel.listMore.observe(this, Observer {
            searchResultAdapter.addDatas(it)
        })

        mViewModel.complete.observe(this, Observer {
            hideProgressDialog()
        })

        mViewModel.listKeyword.observe(this, Observer {
            searchKeywordAdapter.setDatas(it)
        })
    }


    override fun initView() {
        recyclerview_search_keywords.adapter = searchKeywordAdapter
        recyclerview_search_result.adapter = searchResultAdapter
        text_search.setOnClickListener(this)
        edit_search.addTextChangedListener(object : TextWatcher {
            // Only an emptied field switches back to hot keywords; typing does not search, and the
            // last results stay in the adapter until the next search.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    showKeywords()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Returning false lets the keyboard's default handling of the action continue after the
        // search starts.
        edit_search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            return@OnEditorActionListener false
        })
        recyclerview_search_result.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                mViewModel.loadMore()
            }
        })

        searchResultAdapter.setOnItemClickListener(object : OnItemClickListener<DynamicItem> {
            override fun onClick(view: View, item: DynamicItem, position: Int) {
                // The video list receives the search key, the tapped position, the results loaded
                // so far and the view model's nextPage.
                IntentUtils.actVideoList(
                    this@SearchActivity,
                    MainFragment.TYPE_TAG,
                    null,
                    mViewModel.key,
                    position,
                    searchResultAdapter.mDatas as ArrayList<DynamicItem>,
                    mViewModel.nextPage
                )
            }
        })

        searchKeywordAdapter.setOnItemClickListener(object : OnItemClickListener<Keyword> {
            override fun onClick(view: View, item: Keyword, position: Int) {
                // The field is filled first because search() reads its query from the text field.
                edit_search.setText(item.keyword)
                search()
            }
        })

    }

    override fun initData() {
        mViewModel.searchKeyList()
    }

    private fun showKeywords() {
        recyclerview_search_result.visibility = View.GONE
        text_hot_title.visibility = View.VISIBLE
        recyclerview_search_keywords.visibility = View.VISIBLE
    }

    private fun showSearchResult() {
        text_hot_title.visibility = View.GONE
        recyclerview_search_keywords.visibility = View.GONE
        recyclerview_search_result.visibility = View.VISIBLE
    }


    /**
     * Blank or whitespace-only input returns before the progress dialog is shown, so no dialog is
     * left waiting for a completion signal.
     */
    fun search() {
        val key = edit_search.text.toString().trim()
        if (TextUtils.isEmpty(key)) return
        showProgressDialog()
        mViewModel.search(key)
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token of any view in this window works; the search button's is used to close the
        // keyboard.
        im.hideSoftInputFromWindow(text_search.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun onClick(v: View?) {
        if (v == text_search) {
            search()
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_search
    }

    override fun initVM(): SearchViewModel {
        return getViewModel()
    }

    var receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == IntentUtils.ACTION_LIKE) {
                val id = intent.getStringExtra("id")
                // The like value defaults to 1 when the extra is absent; the adapter adds one to
                // the count for 1 and subtracts one for anything else.
                val like = intent.getIntExtra("like", 1)
                searchResultAdapter.like(id!!, like)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in startObserve, so the receiver does not outlive the
        // activity.
        unregisterReceiver(receiver)
    }


}
