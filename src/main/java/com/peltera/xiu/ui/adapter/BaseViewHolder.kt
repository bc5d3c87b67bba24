/*
 * Wraps an item's data binding and, for ItemVideoBinding and ItemDongtaiBinding, sets imageLeft's
 * height from the screen width when the holder is built.
 */
package com.peltera.xiu.ui.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.peltera.xiu.MyApplication
import com.peltera.xiu.R
import com.peltera.xiu.databinding.ItemDongtaiBinding
import com.peltera.xiu.databinding.ItemVideoBinding

open class BaseViewHolder(bindings: ViewDataBinding) : RecyclerView.ViewHolder(
    bindings.getRoot()
) {
    val binding: ViewDataBinding

    init {
        // 两列布局时按屏幕宽度计算图片高度
        if (bindings is ItemVideoBinding) {
            val context: Context = itemView.context
            val dimens: Int = context.resources.getDimensionPixelOffset(R.dimen.image_width_offset)
            // Example: a screen width of 1080 and an offset of 30 give (1080 - 30) / 2 = 525 in
            // integer math, and 525 / 0.561 truncates to 935 pixels.
            val imageWidth: Double = ((MyApplication.sWidth - dimens) / 2).toDouble()
            val imageHeight = (imageWidth / 0.561).toInt()
            val itemVideoBinding: ItemVideoBinding = bindings
            itemVideoBinding.imageLeft.layoutParams.height = imageHeight
            itemVideoBinding.imageLeft.layoutParams.height = imageHeight
        } else if (bindings is ItemDongtaiBinding) {
            val context: Context = itemView.context
            val dimens: Int = context.resources.getDimensionPixelOffset(R.dimen.image_width_offset)
            // Same sizing as the video item, computed once per holder rather than on each bind.
            val imageWidth: Double = ((MyApplication.sWidth - dimens) / 2).toDouble()
            val imageHeight = (imageWidth / 0.561).toInt()
            val itemDongtaiBinding: ItemDongtaiBinding = bindings
            itemDongtaiBinding.imageLeft.layoutParams.height = imageHeight
            itemDongtaiBinding.imageLeft.layoutParams.height = imageHeight
        }
        // The binding is kept so adapters can set variables on it in each bind.
        binding = bindings
    }
}
