package com.peltera.xiu.ui.fragment.find

import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.databinding.ItemRankBinding
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder
import com.velretia.data.entity.DynamicItem

/**
 * The rank rows (item_rank, its data variable a DynamicItem) with their place, 1-based.
 */
class RankAdapter : BaseBindingAdapter<DynamicItem>(R.layout.item_rank, BR.data) {
    override fun convert(helper: BaseViewHolder, item: DynamicItem, position: Int) {
        (helper.binding as ItemRankBinding).textRank.text = "${position + 1}"
    }
}
