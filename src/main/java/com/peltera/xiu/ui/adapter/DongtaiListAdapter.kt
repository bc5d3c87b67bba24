/*
 * Binds each Dongtai into item_dongtai, showing either one cover image or a left and right image
 * pair. convert chooses the arrangement from video_direct and the two cover URLs, then loads the
 * images with Glide. It also sets the visibility of all three image views every time, so a
 * recycled row never keeps the previous item's arrangement. setUser stores a User and redraws
 * every row.
 */
package com.peltera.xiu.ui.adapter

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.databinding.ItemDongtaiBinding
import com.velretia.data.entity.Dongtai
import com.velretia.data.entity.User

class DongtaiListAdapter : BaseBindingAdapter<Dongtai>(R.layout.item_dongtai,BR.data) {
    private var user:User?=null

    override fun convert(helper: BaseViewHolder, item: Dongtai, position: Int) {
        val itemBinding = helper.binding

        // Rows whose binding is not an ItemDongtaiBinding are left unchanged.
        if (itemBinding is ItemDongtaiBinding){
             // When video_direct is 1, the single cover is always shown and cover_img1_url is
             // ignored.
             if (item.video_direct==1){
                 val img = item.cover_img_url
                 if (!TextUtils.isEmpty(img)) {
                     Glide.with(itemBinding.root.context).load(img).into(itemBinding.imageCover)
                 } else {
                     // Clearing cancels any pending load and empties the view, so a reused row
                     // shows no other item's cover.
                     Glide.with(itemBinding.root.context).clear(itemBinding.imageCover)
                 }
                 itemBinding.imageCover.visibility=View.VISIBLE
                 itemBinding.imageLeft.visibility=View.GONE
                 itemBinding.imageRight.visibility=View.GONE
             }else {
                 val img = item.cover_img_url
                 val imgH = item.cover_img1_url
                 // The pair needs both URLs to be non-empty; with only cover_img_url set, the row
                 // falls back to the single cover below.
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
        }
    }

    fun setUser(user:User){
        this.user=user

        // Rebinds every row, not just one position.
        notifyDataSetChanged()
    }
}
