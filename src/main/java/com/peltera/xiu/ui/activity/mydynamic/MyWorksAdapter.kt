/*
 * Binds each DynamicItem into the item_works layout by passing BR.data to the base adapter.
 * convert does no extra per-item work.
 */
package com.peltera.xiu.ui.activity.mydynamic

import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder
import com.velretia.data.entity.DynamicItem

class MyWorksAdapter : BaseBindingAdapter<DynamicItem>(R.layout.item_works, BR.data) {
    override fun convert(helper: BaseViewHolder, item: DynamicItem, position: Int) {
    }
}
