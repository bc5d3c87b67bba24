/*
 * Feeds banner ads to a ViewPager, with one inflated image page per entry in mData and each click
 * passed to ADManager.click with that entry's fields. The constructor and setDatas both pad the
 * given list in place, so each end carries a copy of the item from the other end, and getCount
 * reports the padded size.
 */
package com.peltera.xiu.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.peltera.xiu.MyApplication
import com.peltera.xiu.R
import com.peltera.xiu.ad.ADManager
import com.velretia.data.entity.AdData

class BannerPagerAdapter(banners: MutableList<AdData>?) : PagerAdapter() {
    private var mData: List<AdData> = ArrayList()
    var onSelfAdClickListener: OnSelfAdClickListener? = null
    /**
     * Banner height keeps a 240:720 ratio to screen width in integer math, so a width of 1080
     * gives 360; a zero width leaves the layout's own height.
     */
    private var imageHeight = MyApplication.sWidth * 240 / 720
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var itemView: View = LayoutInflater.from(container.getContext())
            .inflate(R.layout.item_banner_image, container, false)
        val imageView: ImageView = itemView.findViewById(R.id.image2)
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        val layoutParams: ViewGroup.LayoutParams = imageView.getLayoutParams()
        if (imageHeight != 0) {
            layoutParams.height = imageHeight
        }
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // mData is read when the click happens, not when the page is built.
                ADManager.click(mData.get(position).id, mData.get(position).link, view!!.context, mData.get(position).jumpType, mData.get(position).title)

            }
        })
        Glide.with(container.getContext())
            .load(mData.get(position).resource)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into(imageView)
        container.addView(itemView)
        return itemView

    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    interface OnSelfAdClickListener {
        fun onClick(link: String)
    }

    init {
        if (banners != null) {
            // Padding example: [A, B, C] becomes [A, B, C, A], then the item at size - 2 (C) goes
            // in front, giving [C, A, B, C, A]; an empty list throws on banners[0].
            banners.add(banners[0])
            banners.add(0, banners[banners.size - 2])
            this.mData = banners
        }
    }

    fun setDatas(banners: MutableList<AdData>?) {
        if (banners != null) {
            banners.add(banners[0])
            banners.add(0, banners[banners.size - 2])
            this.mData = banners
            notifyDataSetChanged()
        }
    }
}
