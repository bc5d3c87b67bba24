package com.peltera.xiu.ui.activity.mycollect

import com.peltera.xiu.R
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder
import com.velretia.data.entity.DynamicItem

class MyCollectAdapter : BaseBindingAdapter<DynamicItem>(R.layout.item_collect, 1) {

    /**
     * Left empty, so no per-item setup runs beyond what the base adapter does.
     */
    override fun convert(helper: BaseViewHolder, item: DynamicItem, position: Int) {

    }
}
