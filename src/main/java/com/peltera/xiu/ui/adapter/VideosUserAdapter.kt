/*
 * Binds DynamicItem rows and keeps their like state updated through like().
 */
package com.peltera.xiu.ui.adapter

import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.databinding.ItemUserDynamicBinding
import com.velretia.data.entity.DynamicItem

class VideosUserAdapter : BaseBindingAdapter<DynamicItem>(R.layout.item_user_dynamic, BR.data) {
    override fun convert(helper: BaseViewHolder, item: DynamicItem, position: Int) {
        // A binding of any other type throws ClassCastException here.
        val itemBinding = helper.binding as ItemUserDynamicBinding
        // An isSupport of 1 shows icon_like_small; any other value shows the white icon.
        if (item.isSupport == 1) {
            itemBinding.imageIconLike.setImageResource(R.mipmap.icon_like_small)
        } else {
            itemBinding.imageIconLike.setImageResource(R.mipmap.icon_like_small_white)
        }
    }

    /**
     * Only the first item with a matching id changes. A like of 1 raises likes from 5 to 6, and
     * any other value lowers it from 5 to 4. Only that row is rebound, and nothing happens if no
     * id matches.
     */
    fun like(id: String, like: Int) {
        for (item in mDatas) {
            if (item.id == id) {
                item.isSupport = like
                if (like == 1) {
                    item.likes = item.likes + 1
                } else {
                    item.likes = item.likes - 1
                }
                notifyItemChanged(mDatas.indexOf(item))
                break
            }
        }
    }
}
