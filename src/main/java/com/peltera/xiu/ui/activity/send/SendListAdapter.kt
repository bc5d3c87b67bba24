/*
 * Multi-type data-binding adapter over MultiItemEntity rows, using BR.data as the binding
 * variable. Both convert hooks here are empty, so rows get only the base adapter's handling.
 */
package com.peltera.xiu.ui.activity.send

import com.peltera.xiu.BR
import com.peltera.xiu.ui.adapter.BaseMultiBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder
import com.velretia.data.entity.MultiItemEntity

import java.text.SimpleDateFormat

class SendListAdapter : BaseMultiBindingAdapter<MultiItemEntity>(BR.data) {
    companion object {
        var TYPE_MEDIA = 1
    }

    /**
     * Pattern "mm:ss" gives minutes and seconds, for example "01:15".
     */
    private val msFormat = SimpleDateFormat("mm:ss")

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity, position: Int) {
    }

    override fun convertPayload(helper: BaseViewHolder, payload: String, data: MultiItemEntity,
                                position: Int) {
    }
}
