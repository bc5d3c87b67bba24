/*
 * Binds ranked rows of hot search keywords, numbering each row from its adapter position and
 * colouring the top three ranks differently from the rest.
 */
package com.peltera.xiu.ui.activity.search

import android.graphics.Color

import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.databinding.ItemSearchKeywordBinding
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder
import com.velretia.data.entity.Keyword

class SearchKeywordAdapter : BaseBindingAdapter<Keyword>(R.layout.item_search_keyword, BR.data) {
    override fun convert(helper: BaseViewHolder, item: Keyword, position: Int) {
        val viewDataBinding = helper.binding as ItemSearchKeywordBinding
        // Ranks start at 1: position 0 shows 1. and position 4 shows 5.
        viewDataBinding.textRank.text = "${position + 1}."
        // Rows are recycled, so every branch sets both text colours; otherwise a view reused at a
        // lower rank would keep a top-three colour. Positions 0 to 2 each get their own rank
        // colour with a shared title colour, and all later rows use one colour for both.
        if (position == 0) {
            viewDataBinding.textRank.setTextColor(Color.parseColor("#FFF1B21E"))
            viewDataBinding.textTitle.setTextColor(Color.parseColor("#ffffff"))
        } else if (position == 1) {
            viewDataBinding.textRank.setTextColor(Color.parseColor("#FFA0A0BA"))
            viewDataBinding.textTitle.setTextColor(Color.parseColor("#ffffff"))
        } else if (position == 2) {
            viewDataBinding.textRank.setTextColor(Color.parseColor("#FFBA848D"))
            viewDataBinding.textTitle.setTextColor(Color.parseColor("#ffffff"))
        } else {
            viewDataBinding.textRank.setTextColor(Color.parseColor("#FF999999"))
            viewDataBinding.textTitle.setTextColor(Color.parseColor("#FF999999"))
        }
    }
}
