/*
 * Binds Clazz.Tag items to item_clazz_tag rows through the BR.data variable and hides each row's
 * separator line at every third position.
 */
package com.peltera.xiu.ui.fragment.clazz

import android.view.View
import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.databinding.ItemClazzTagBinding
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder
import com.velretia.data.entity.Clazz

class TagAdapter :
    BaseBindingAdapter<Clazz.Tag>(R.layout.item_clazz_tag, BR.data) {

    override fun convert(helper: BaseViewHolder, item: Clazz.Tag, position: Int) {
        // Zero-based positions 2, 5, 8… give (position + 1) % 3 == 0, so the line is hidden. Both
        // branches set visibility because a reused holder keeps its previous state.
        if ((position + 1) % 3 == 0) {
            (helper.binding as ItemClazzTagBinding).line.visibility = View.GONE
        } else {
            (helper.binding as ItemClazzTagBinding).line.visibility = View.VISIBLE
        }
    }

}
