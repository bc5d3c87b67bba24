/*
 * Gives BaseBindingAdapter the item_collect layout and BR.data for DynamicItem rows; the convert
 * override is empty, so it adds no per-item work.
 */
package com.peltera.xiu.ui.activity.mycollect

import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder
import com.velretia.data.entity.DynamicItem

class MyCollectAdapter : BaseBindingAdapter<DynamicItem>(R.layout.item_collect, BR.data) {

    override fun convert(helper: BaseViewHolder, item: DynamicItem, position: Int) {

    }
}
