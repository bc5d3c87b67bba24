/*
 * Binds comment rows through BaseBindingAdapter, which uses item_comment and the BR.data variable,
 * then writes each comment's age as relative text. createTime is multiplied by 1000, so it is
 * treated as seconds. setTime works in milliseconds.
 */
package com.peltera.xiu.ui.fragment.main

import android.widget.TextView
import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.databinding.ItemCommentBinding
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.ui.adapter.BaseViewHolder
import com.velretia.data.entity.Comment

class CommentAdapter : BaseBindingAdapter<Comment>(R.layout.item_comment, BR.data) {

    override fun convert(helper: BaseViewHolder, item: Comment, position: Int) {
        // Rows bound to another binding type keep only the base binding, with no time text.
        if (helper.binding !is ItemCommentBinding) return
        setTime(
            item.createTime * 1000,
            (helper.binding as ItemCommentBinding).textTime
        )
    }

    /**
     * Example: 90 minutes gives "1小时前"; exactly 24 hours gives "24小时前"; 25 hours gives "1天前"; 45
     * days gives "1个月前"; 400 days gives 13 months, so "1年前".
     */
    fun setTime(time: Long, textView: TextView) {
        val result = System.currentTimeMillis() - time
        // A future timestamp leaves the text empty.
        if (result < 0) {
            textView.text = ""
            return
        }
        val m = result / (1000 * 60)
        // s is only used when m is below 60, where it equals m. Integer division turns 59 seconds
        // into "0分钟前".
        val s = m % 60
        if (m >= 60) {
            val h = result / (1000 * 60 * 60)
            if (h > 24) {
                val day = (h / 24).toInt()
                if (day <= 30) {
                    textView.text = day.toString() + "天前"
                } else {
                    val month = day / 30
                    if (month <= 12) {
                        textView.text = month.toString() + "个月前"
                    } else {
                        textView.text = (month / 12).toString() + "年前"
                    }
                }
            } else {
                textView.text = h.toString() + "小时前"
            }
        } else {
            textView.text = s.toString() + "分钟前"
        }
    }
}
