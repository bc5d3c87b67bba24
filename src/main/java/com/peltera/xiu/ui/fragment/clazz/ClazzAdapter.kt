/*
 * Binds each category row, showing the row's tags in a nested RecyclerView through a TagAdapter.
 * The full bind and the PAYLOAD_TAGS partial bind both cut the tags to at most five and append a
 * "更多" entry when any remain. Tapping "更多" opens the category's full tag list, and any other tag
 * opens a screen for that tag. setTags handles tags that arrive after the rows: it replaces one
 * row's list and asks for a payload rebind, so only the nested list is refreshed.
 */
package com.peltera.xiu.ui.fragment.clazz

import android.view.View
import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.databinding.ItemClazzBinding
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.Clazz

class ClazzAdapter : BaseBindingAdapter<ClazzItem>(R.layout.item_clazz, BR.data) {
    val PAYLOAD_TAGS = "tags"

    val icons = intArrayOf(
        R.mipmap.icon_clazz1,
        R.mipmap.icon_clazz2,
        R.mipmap.icon_clazz3,
        R.mipmap.icon_clazz4,
        R.mipmap.icon_clazz5,
        R.mipmap.icon_clazz6,
        R.mipmap.icon_clazz7,
        R.mipmap.icon_clazz8,
        R.mipmap.icon_clazz9,
        R.mipmap.icon_clazz10,
        R.mipmap.icon_clazz11,
        R.mipmap.icon_clazz12
    )

    override fun convert(helper: BaseViewHolder, item: ClazzItem, position: Int) {
        val mBinding = helper.binding as ItemClazzBinding

        val rv = mBinding.recyclerview
        // The nested adapter stays with the holder through recycling, so it is created once per
        // holder and afterwards only given new data.
        var adapter = rv.adapter
        val list = mutableListOf<Clazz.Tag>()
        item.list.forEach {
            // return@forEach only skips the current element, so the loop still walks every tag but
            // adds none after the fifth; for example, 8 tags give 5 entries plus "更多", 6 in all.
            if (list.size == 5) return@forEach
            list.add(it)
        }
        // A row with no tags gets no "更多" entry, so its nested list stays empty.
        if (!list.isNullOrEmpty()){
            val tag = Clazz().Tag()
            tag.tag = "更多"
            list.add(tag)
        }


        if (adapter == null) {
            adapter = TagAdapter()
            adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<Clazz.Tag> {
                override fun onClick(v: View, data: Clazz.Tag, position: Int) {
                    // The row this holder shows now: the listener is made once per holder, and
                    // holders are recycled to other rows.
                    val row = mDatas[helper.adapterPosition]
                    if (data.tag == "更多"){
                        // Passes the row's full, uncut tag list, and the cast relies on row.list
                        // being an ArrayList.
                        IntentUtils.actTags(
                            v.context,
                            row.clazz?.clazz,
                            row.list as ArrayList<Clazz.Tag>
                        )
                    }else{
                        IntentUtils.actTagsDynamic(v.context, data.tag)
                    }

                }
            })
            adapter.setDatas(list)
            mBinding.recyclerview.adapter = adapter
        } else {
            (adapter as TagAdapter).setDatas(list)
        }
    }

    override fun convertPayload(helper: BaseViewHolder, payload: String, data: ClazzItem, position: Int) {
        if (payload == PAYLOAD_TAGS) {
            val mBinding = helper.binding as ItemClazzBinding
            var adapter = mBinding.recyclerview.adapter
            val list = mutableListOf<Clazz.Tag>()
            data.list.forEach {
                if (list.size == 5) return@forEach
                list.add(it)
            }
            if (!list.isNullOrEmpty()){
                val tag = Clazz().Tag()
                tag.tag = "更多"
                list.add(tag)
            }
            if (adapter == null) {
                adapter = TagAdapter()
                adapter.setDatas(list)
                mBinding.recyclerview.adapter = adapter
            } else {
                (adapter as TagAdapter).setDatas(list)
            }
        } else {
            // Payloads other than PAYLOAD_TAGS are left to the base class.
            super.convertPayload(helper, payload, data, position)
        }
    }

    /**
     * Only the first row whose category name matches is updated; if none matches, nothing changes.
     * ClazzItem does not override equals, so indexOf matches by identity and returns this row's
     * position.
     */
    fun setTags(clazz: String, tags: MutableList<Clazz.Tag>) {
        for (data in mDatas) {
            if (data.clazz?.clazz == clazz) {
                data.list = tags
                notifyItemChanged(mDatas.indexOf(data), PAYLOAD_TAGS)
                break
            }
        }
    }
}
