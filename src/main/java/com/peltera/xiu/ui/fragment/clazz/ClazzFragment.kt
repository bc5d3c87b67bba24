/*
 * Shows the category list. Each list from the view model becomes fresh ClazzItem rows and then
 * starts a tag load. Each refreshTag event pushes that category's loaded tags into its row.
 */
package com.peltera.xiu.ui.fragment.clazz

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.peltera.xiu.R
import com.peltera.xiu.databinding.FragmentClazzBinding
import com.peltera.xiu.ui.fragment.BaseFragment
import com.peltera.xiu.utils.IntentUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ClazzFragment : BaseFragment<ClazzViewModel, FragmentClazzBinding>() {

    /**
     * A fragment field, so the same adapter is kept when the view is recreated.
     */
    val clazzAdapter: ClazzAdapter by lazy { ClazzAdapter() }

    override fun getLayoutResId(): Int = R.layout.fragment_clazz

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = clazzAdapter

        requireView().findViewById<LinearLayout>(R.id.layout_search).setOnClickListener {
            IntentUtils.actSearch(context)
        }
    }

    override fun initData() {
        mViewModel.clazzList()
    }

    override fun startObserve() {
        mViewModel.apply {
            list.observe(this@ClazzFragment) {
                // Every new list replaces all rows with empty tag lists, which is why loadTags
                // follows.
                clazzAdapter.setDatas(it.map { clazz ->
                    ClazzItem().apply {
                        this.clazz = clazz
                    }
                })
                this.loadTags()
            }

            refreshTag.observe(this@ClazzFragment) { clazz ->
                tags.value?.get(clazz)?.apply {
                    clazzAdapter.setTags(clazz, this.toMutableList())
                }
            }
        }
    }

    override fun initVM(): ClazzViewModel = getViewModel<ClazzViewModel>()
}
