/*
 * Holds search result items bound through the base adapter and updates one item's like state in
 * place when a like change is reported.
 */
package com.peltera.xiu.ui.activity.search

import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder
import com.velretia.data.entity.DynamicItem

class SearchResultAdapter : BaseBindingAdapter<DynamicItem>(R.layout.item_search_result, BR.data) {
    override fun convert(helper: BaseViewHolder, item: DynamicItem, position: Int) {

    }

    /**
     * Only the first item with a matching id changes and is redrawn; with no match nothing
     * happens. For example, 10 likes become 11 with like 1 and 9 with any other value.
     */
    fun like(id: String, like: Int) {
        for (value in mDatas) {
            if (value.id == id) {
                value.isSupport = like
                if (like == 1) {
                    value.likes = value.likes + 1
                } else {
                    value.likes = value.likes - 1
                }
                notifyItemChanged(mDatas.indexOf(value))
                break
            }
        }
    }
}
