package com.peltera.xiu.ui.activity.tagsdynamic

import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder
import com.velretia.data.entity.DynamicItem

/**
 * The video cells of a tag (item_tags_dynamic, its data variable a DynamicItem); the layout binds
 * everything.
 */
class TagsDynamicAdapter : BaseBindingAdapter<DynamicItem>(R.layout.item_tags_dynamic, BR.data) {
    override fun convert(helper: BaseViewHolder, item: DynamicItem, position: Int) {
    }
}
