/*
 * Binds each Dynamic into item_video, reading its fields from the nested dynamic object. When
 * video_direct is 1, one cover is shown. Otherwise, a left and right pair is shown when both cover
 * URLs are set, and a single cover when they are not. Every branch sets the visibility of all
 * three image views, so recycled rows are reset.
 */
package com.peltera.xiu.ui.adapter

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.databinding.ItemVideoBinding
import com.velretia.data.entity.Dynamic

class VideosAdapter : BaseBindingAdapter<Dynamic>(R.layout.item_video,BR.data) {



    override fun convert(helper: BaseViewHolder, item: Dynamic, position: Int) {

        val itemBinding = helper.binding

        // Rows whose binding is not an ItemVideoBinding are left as they were.
        if (itemBinding is ItemVideoBinding){

            val dynamic = item.dynamic

            if (dynamic.video_direct==1){
                val img = dynamic.cover_img_url
                if (!TextUtils.isEmpty(img)) {
                    Glide.with(itemBinding.root.context).load(img).into(itemBinding.imageCover)
                } else {
                    // Clears any earlier load so the reused view shows no stale cover.
                    Glide.with(itemBinding.root.context).clear(itemBinding.imageCover)
                }
                itemBinding.imageCover.visibility=View.VISIBLE
                itemBinding.imageLeft.visibility=View.GONE
                itemBinding.imageRight.visibility=View.GONE
            }else {
                val img = dynamic.cover_img_url
                val imgH = dynamic.cover_img1_url
                // For example, with cover_img_url set and cover_img1_url empty, this goes to the
                // else branch and shows only the single cover.
                if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(imgH)) {
                    Glide.with(itemBinding.root.context).load(img).into(itemBinding.imageLeft)
                    Glide.with(itemBinding.root.context).load(imgH).into(itemBinding.imageRight)
                    itemBinding.imageCover.visibility=View.GONE
                    itemBinding.imageLeft.visibility=View.VISIBLE
                    itemBinding.imageRight.visibility=View.VISIBLE
                }else{
                    if (!TextUtils.isEmpty(img)) {
                        Glide.with(itemBinding.root.context).load(img).into(itemBinding.imageCover)
                    } else {
                        Glide.with(itemBinding.root.context).clear(itemBinding.imageCover)
                    }
                    itemBinding.imageCover.visibility=View.VISIBLE
                    itemBinding.imageLeft.visibility=View.GONE
                    itemBinding.imageRight.visibility=View.GONE
                }
            }

           itemBinding.root.setOnClickListener {
           }
    }
    }
}
