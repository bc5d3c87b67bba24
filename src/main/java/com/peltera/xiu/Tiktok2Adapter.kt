/*
 * Adapts a list of TiktokBean items into full-screen pages for a vertical pager, in three kinds:
 * beans flagged isTTAd get an express ad view, beans of type "ad" get the shared video layout with
 * a promotion panel, and all others get the plain video layout. instantiateItem binds a bean,
 * queues a video preload and wires click handlers that call the optional listeners and log through
 * XwanLog. destroyItem detaches the page, cancels its preload and returns tagged views to
 * mViewPool for reuse. setPrimaryItem records currentView, which like, follow and unlock then
 * update in place instead of rebinding the page.
 */
package com.peltera.xiu

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.peltera.xiu.ad.ADManager
import com.peltera.xiu.db.DBHelper
import com.peltera.xiu.utils.GlideUtils
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.ScreenUtils
import com.peltera.xiu.utils.XwanLog
import com.peltera.xiu.widget.TikTokView
import com.peltera.xiu.widget.VerticalViewPager
import com.telbedor.ad.AdCallBack
import com.telbedor.ad.ttad.TTAdManagerHolder
import com.telbedor.utils.LogUtils
import com.telbedor.wallpaper.videocache.PreloadManager

/**
 * mVideoBeans is nullable, but only getCount tolerates null; instantiateItem, destroyItem and the
 * lookup methods dereference it with !!, so a list must be supplied before the pager asks for any
 * page.
 */
class Tiktok2Adapter(private val mVideoBeans: List<TiktokBean>?) : PagerAdapter() {
    /**
     * Each listener is optional: handlers call them with ?., so an unset listener only skips the
     * callback, and the logging in the same handler still runs.
     */
    private var onLikeClickListener: OnLikeClickListener? = null

    private var onShareClickListener: OnShareClickListener? = null

    private var onSetWallpaperClickListener: OnSetWallpaperClickListener? = null

    private var onSetLockPaperClickListener: OnSetLockPaperClickListener? = null

    private var onSetCallClickListener: OnSetCallClickListener? = null

    fun getOnLikeClickListener(): OnLikeClickListener? {
        return onLikeClickListener
    }

    fun setOnLikeClickListener(onLikeClickListener: OnLikeClickListener?) {
        this.onLikeClickListener = onLikeClickListener
    }

    fun getOnShareClickListener(): OnShareClickListener? {
        return onShareClickListener
    }

    fun setOnShareClickListener(onShareClickListener: OnShareClickListener?) {
        this.onShareClickListener = onShareClickListener
    }

    fun getOnSetWallpaperClickListener(): OnSetWallpaperClickListener? {
        return onSetWallpaperClickListener
    }

    fun setOnSetWallpaperClickListener(onSetWallpaperClickListener: OnSetWallpaperClickListener?) {
        this.onSetWallpaperClickListener = onSetWallpaperClickListener
    }

    fun getOnSetLockPaperClickListener(): OnSetLockPaperClickListener? {
        return onSetLockPaperClickListener
    }

    fun setOnSetLockPaperClickListener(onSetLockPaperClickListener: OnSetLockPaperClickListener?) {
        this.onSetLockPaperClickListener = onSetLockPaperClickListener
    }

    fun getOnSetCallClickListener(): OnSetCallClickListener? {
        return onSetCallClickListener
    }

    fun setOnSetCallClickListener(onSetCallClickListener: OnSetCallClickListener?) {
        this.onSetCallClickListener = onSetCallClickListener
    }

    /**
     * Pool of detached video pages. destroyItem adds only views with a non-null tag, which
     * ViewHolder sets, and instantiateItem takes them back in first-in, first-out order.
     */
    private val mViewPool = ArrayList<View>()
    var vp: VerticalViewPager? = null

    /**
     * Read for the ad load, the unlock lookup in DBHelper and the follow broadcast; the adapter
     * never assigns it, so the owner must set it.
     */
    var mContext: Context? = null

    /**
     * A null list counts as zero pages.
     */
    override fun getCount(): Int {
        return mVideoBeans?.size ?: 0
    }

    /**
     * Clears the container first so a recycled page never keeps the previous bean's tags; a null
     * list leaves it empty. Each tag is inflated without attaching and then added by hand. The
     * context cast requires layoutTags to live in an Activity, or a ClassCastException is thrown.
     */
    private fun setTags(layoutTags: ViewGroup, list: MutableList<String>?) {
        layoutTags.removeAllViews()
        if (list == null) {
            return
        }
        list.forEach {
            val tv =
                (layoutTags.context as Activity).layoutInflater.inflate(
                    R.layout.item_tag,
                    layoutTags,
                    false
                ) as TextView

            tv.text = it
            // The tag text captured from the list is what the opened screen receives.
            tv.setOnClickListener { view ->
                IntentUtils.actTagsDynamic(view.context, it)
            }

            layoutTags.addView(tv)
        }
    }

    /**
     * instantiateItem returns the page view itself as the key object, so identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Built lazily on the first bind and shared by every avatar load, so each avatar is cropped to
     * a circle.
     */
    private var options: RequestOptions? = null

    //当前页面的视图
    var currentView: View? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val mVideoBean: TiktokBean = mVideoBeans!!.get(position)
        if (options == null) {
            options = RequestOptions.bitmapTransform(GlideUtils.GlideCircleTransform())
        }
        // Express ad pages use their own layout, skip the pool and the preload, and return early.
        if (mVideoBean.isTTAd) {

            val adId = mVideoBean.codeId
            val v = LayoutInflater.from(context).inflate(R.layout.item_video_ad, container, false)

            // First visit: the ad loads asynchronously, so the empty page is returned at once and
            // the callback fills it later. The loaded ad is cached on the bean, so a later visit
            // takes the else branch instead of loading again.
            if (mVideoBean.ttNativeExpressAd == null) {
                TTAdManagerHolder.loadAdNative(mContext, adId, object : AdCallBack{
                    override fun fail() {
                    }

                    override fun getAdView(adView: View) {
                    }

                    override fun getTTNativeExpressAd(ad: TTNativeExpressAd) {
                        mVideoBean.ttNativeExpressAd = ad
                        (v as ViewGroup).removeAllViews()
                        v.addView(mVideoBean.ttNativeExpressAd.expressAdView)
                        mVideoBean.ttNativeExpressAd.render()
                    }

                    override fun success() {
                    }

                    override fun onAdClick() {
                    }

                })

            } else {
                // A cached ad view may still be attached to an earlier page's container. A View
                // can have only one parent, and addView throws IllegalStateException otherwise, so
                // the old parent is emptied before the view is reattached.
                val ttNativeExpressAd = mVideoBean.ttNativeExpressAd
                val expressAdView = ttNativeExpressAd.expressAdView
                (v as ViewGroup).removeAllViews()
                if (expressAdView?.parent != null	&& expressAdView.parent is ViewGroup) {
                    (expressAdView.parent as ViewGroup).removeAllViews()
                }
                v.addView(expressAdView)
                mVideoBean.ttNativeExpressAd.render()
            }
            container.addView(v)
            return v
        }

        // Reuse a pooled page when one exists; its ViewHolder comes from the tag set in the
        // ViewHolder constructor.
        var v =
            if (mViewPool.isNotEmpty()) mViewPool.removeAt(0) else null

        var viewHolder: ViewHolder

        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false)
            viewHolder = ViewHolder(v)
        } else {
            viewHolder = v.tag as ViewHolder
        }

        //预缓存
        LogUtils.log("preload ---------------开始预加载")
        // Preloading is keyed by position here, but destroyItem cancels it by URL.
        PreloadManager.getInstance(context)
            .addPreloadTask(mVideoBean.videoDownloadUrl, position)
        Glide.with(context).load(mVideoBean.coverImgUrl).placeholder(android.R.color.black)
            .into(viewHolder.mThumb)
        // Promotion entries hide the author block and show the ad panel. The else branch must
        // reset every visibility changed here, because pages are recycled between both kinds.
        if (mVideoBean.type.equals("ad")) {
            viewHolder.layoutAvatar.visibility = View.GONE
            GlideUtils.loadRoundImage(viewHolder.imageAdLogo, mVideoBean.adLogo, 5)
            viewHolder.layoutSetCallRight.visibility = View.VISIBLE

            viewHolder.textAd.visibility = View.VISIBLE
            viewHolder.btnSetCall.visibility = View.GONE

            viewHolder.textAdTitle.text = mVideoBean.adAppName
            viewHolder.textAdDesc.text = mVideoBean.adDesc
            // A null or blank button text falls back to a fixed default label.
            viewHolder.textAdDownload.text = if (mVideoBean.adBtnText.isNullOrBlank()) "立即下载" else mVideoBean.adBtnText
            // Colours are stored without the leading '#': "ff6600" becomes "#ff6600". A malformed
            // value makes parseColor throw IllegalArgumentException during the bind.
            viewHolder.textAdDownload.setTextColor(Color.parseColor("#${mVideoBean.adBtnTextColor}"))

            val drawable = GradientDrawable()
            //设置矩形
            drawable.shape = GradientDrawable.RECTANGLE
            //设置矩形的填充颜色
            drawable.setColor(Color.parseColor("#${mVideoBean.adBtnColor}"))
            //设置矩形四个圆角的半径
            drawable.cornerRadius = ScreenUtils.dp2px(context, 3f)
            viewHolder.textAdDownload.background = drawable
            viewHolder.layoutAd.visibility = View.VISIBLE
            viewHolder.textAdDownload.setOnClickListener {
                ADManager.click(mVideoBean.id, mVideoBean.adLink, it.context, mVideoBean.adJumpType, mVideoBean.adAppName)
            }

            // On promotion pages the side set-call entry replaces the hidden btnSetCall and
            // triggers the same listener and log event.
            viewHolder.layoutSetCallRight.setOnClickListener {
                onSetCallClickListener?.set(mVideoBean)
                XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_SET_PHONE_SHOW, mVideoBean)
            }
        } else {
            viewHolder.layoutAvatar.visibility = View.VISIBLE
            viewHolder.textAd.visibility = View.GONE
            viewHolder.btnSetCall.visibility = View.VISIBLE
            viewHolder.layoutAd.visibility = View.GONE
            viewHolder.layoutSetCallRight.visibility = View.GONE
        }
        viewHolder.layoutControlRight.visibility = View.VISIBLE

        val builder = SpannableStringBuilder(mVideoBean.title)

        viewHolder.mTitle.setText(builder)

        viewHolder.textLikeCount.setText(mVideoBean.getLikeCount())

        viewHolder.mNickname.setText(mVideoBean.authorName)
        // createTime is in seconds, while setTime compares against milliseconds.
        setTime(mVideoBean.createTime * 1000, viewHolder.mTime)
        setTags(viewHolder.layoutTags, mVideoBean.tags)
        // Both states use the same icon; only the white tint marks the not-liked state, so the
        // filter must be cleared for liked items.
        if (mVideoBean.isSupport == 1) {
            viewHolder.imageLike.clearColorFilter()
            viewHolder.imageLike.setImageResource(R.mipmap.icon_like)
        }else{
            viewHolder.imageLike.setColorFilter(Color.parseColor("#ffffff"))
            viewHolder.imageLike.setImageResource(R.mipmap.icon_like)
        }
        if (mVideoBean.isFollow == 1) {
            viewHolder.imageFollow.visibility = View.GONE
        } else {
            viewHolder.imageFollow.visibility = View.VISIBLE
        }

        // The unlock flag is re-read from the database on every bind and overwrites whatever the
        // bean held.
        mVideoBean.unlock = DBHelper.getInstance(mContext).queryUnlock(mVideoBean.id)

        if (mVideoBean.unlock) {
            viewHolder.btnSetCall.setBackgroundResource(R.drawable.bg_btn_set_call)
        }else{
            viewHolder.btnSetCall.setBackgroundResource(R.drawable.bg_btn_normal)
        }

        // With no avatar URL, the image is cleared so a recycled page does not show the previous
        // author.
        if (!TextUtils.isEmpty(mVideoBean.authorImgUrl)) {
            Glide.with(context)
                .load(mVideoBean.authorImgUrl)
                .apply(options!!)
                .into(viewHolder.imageAvatar)
        } else {
            viewHolder.imageAvatar.setImageDrawable(null)
        }

        viewHolder.imageAvatar.setOnClickListener {
            IntentUtils.actUserInfo(context, mVideoBean.authorId)
        }

        // The listener is notified first. The branch then reads isSupport before like() flips it:
        // a bean at 0 goes to 1 and is broadcast as liked, so the next tap takes the cancel path.
        viewHolder.layoutLikeIcon.setOnClickListener {
            onLikeClickListener?.let {
                it.like(mVideoBean)
            }
            if (mVideoBean.isSupport == 0) {
                XwanLog().log(XwanLog.LOG_ACTION_CLICK_LIKE, mVideoBean)
                like(mVideoBean.id, 1)
                IntentUtils.broadcastLike(it.context, mVideoBean.id, 1)
            } else {
                XwanLog().log(XwanLog.LOG_ACTION_CLICK_LIKE_CANCEL, mVideoBean)
                like(mVideoBean.id, 0)
                IntentUtils.broadcastLike(it.context, mVideoBean.id, 0)
            }
        }

        // Only unfollowed authors react. The bean's isFollow is not changed here; the follow
        // broadcast is sent only after the logging call reports success.
        viewHolder.imageFollow.setOnClickListener {
            if (mVideoBean.isFollow == 0) {
                XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_FOLLOW, mVideoBean, null,
                    object : XwanLog.CallBack {
                        override fun success() {
                            IntentUtils.broadcastFollow(mContext, mVideoBean.authorId, 1)
                        }

                        override fun fail() {
                        }

                    })
            }
        }

        viewHolder.layoutShareIcon.setOnClickListener {
            onShareClickListener?.let {
                it.share(mVideoBean)
            }
            XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_SHARE, mVideoBean)
        }

        viewHolder.btnSetWallpaper.setOnClickListener {
            onSetWallpaperClickListener?.set(mVideoBean)
            XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_SET_WALLPAPER, mVideoBean)
        }

        viewHolder.btnSetCall.setOnClickListener {
            onSetCallClickListener?.set(mVideoBean)
            XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_SET_PHONE_SHOW, mVideoBean)
        }

        viewHolder.layoutPreview.setOnClickListener {
            // Preview is the only caller here that passes isPreview = true; the other set-call
            // handlers rely on the default false.
            onSetCallClickListener?.set(mVideoBean,true)
            XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_PREVIEW, mVideoBean)
        }

        viewHolder.layoutSetLockIcon.setOnClickListener {
            onSetLockPaperClickListener?.set(mVideoBean)
            XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_SET_LOCK_PAPER, mVideoBean)
        }

        viewHolder.mPosition = position
        container.addView(v)
        // v is always assigned by this point, either from the pool or by inflation.
        return v!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val convertView = `object` as View
        container.removeView(convertView)
        // Guards against a position beyond the current list size; in that case the page is still
        // removed and pooled, but no preload is cancelled.
        if (position < mVideoBeans!!.size) {
            val bean: TiktokBean = mVideoBeans[position]
            if (!TextUtils.isEmpty(bean.videoDownloadUrl)) {
                PreloadManager.getInstance(container.context)
                    .removePreloadTask(bean.videoDownloadUrl)
            }
        }
        // Ad pages inflated from item_video_ad get no ViewHolder, so unless something else tags
        // them they are dropped instead of pooled.
        if (convertView.tag != null) {
            mViewPool.add(convertView)
        }
    }


    /**
     * currentView tracks the page the pager treats as primary, and the in-place updates below act
     * on it.
     */
    override fun setPrimaryItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        super.setPrimaryItem(container, position, `object`)
        // A String key keeps the previous currentView.
        if (`object` is String) {
            return
        }
        currentView = `object` as View
    }

    /**
     * Returns the liked state of the first bean with this id, or false when none matches.
     */
    fun isSupport(id: String): Boolean {
        for (it in mVideoBeans!!) {
            if (it.id.equals(id)) {
                return it.isSupport == 1
            }
        }
        return false
    }

    /**
     * Persists the unlock, then marks every bean with this id. For each match, the set-call button
     * on currentView is given the unlocked background.
     */
    fun unlock(id: String) {
        DBHelper.getInstance(mContext).unlock(id)

        for (it in mVideoBeans!!) {
            if (it.id.equals(id)) {
                it.unlock = true
                currentView?.run {
                    findViewById<Button>(R.id.btn_set_call).setBackgroundResource(R.drawable.bg_btn_set_call)
                }
            }
        }
    }

    /**
     * The follow icon on currentView is updated first. Every bean by the same author is then
     * updated, so other pages by that author show the new state when they are next bound.
     */
    fun follow(authorId: String?, isFollow: Int) {
        currentView?.run {
            val imageFollow = findViewById<ImageView>(R.id.image_follow)
            if (isFollow == 1) {
                imageFollow.visibility = View.GONE
            } else {
                imageFollow.visibility = View.VISIBLE
            }
        }
        for (it in mVideoBeans!!) {
            if (it.authorId.equals(authorId)) {
                it.isFollow = isFollow
            }
        }
    }

    /**
     * Changes only the first matching bean. For example, likeCount 9 with isLike 1 gives 10 and
     * isSupport 1, while isLike 0 gives 8. The visible page is refreshed in place, and the unlike
     * path only re-applies the white tint without resetting the icon.
     */
    fun like(id: String, isLike: Int) {
        for (it in mVideoBeans!!) {
            if (it.id.equals(id)) {
                it.isSupport = isLike
                if (isLike == 1) {
                    it.likeCount = it.likeCount + 1
                } else {
                    it.likeCount = it.likeCount - 1
                }
                currentView?.run {
                    val imageLike = findViewById<ImageView>(R.id.image_like)
                    if (isLike == 1) {
                        imageLike.clearColorFilter()
                        imageLike.setImageResource(R.mipmap.icon_like)
                    } else {
                        imageLike.setColorFilter(Color.parseColor("#ffffff"))
                    }

                    val textLikeCount = findViewById<TextView>(R.id.text_like_count)
                    textLikeCount.setText(it.getLikeCount())
                }
                break
            }
        }
    }

    /**
     * Same as like(id, 0), including the decrement.
     */
    fun disLike(id: String) {
        like(id, 0)
    }

    /**
     * Picks the largest unit that fits, using strict comparisons and integer division: 60 minutes
     * still shows as minutes, 90 minutes becomes 1 hour, 24 hours stays hours, and 45 days becomes
     * 1 month from days / 30. Over 12 months it switches to months / 12 years. A time in the
     * future leaves the text empty.
     */
    fun setTime(time: Long, textView: TextView) {
        val s: Long = System.currentTimeMillis() - time
        if (s < 0) {
            textView.text = ""
        } else {
            if (s / 1000 / 60 > 60) {
                if (s / 1000 / 60 / 60 > 24) {
                    val days = (s / 1000 / 60 / 60 / 24).toInt()
                    if (days <= 30) {
                        textView.text = " · $days\u5929\u524d"
                    } else {
                        val months = days / 30
                        if (months <= 12) {
                            textView.text = " · $months\u4e2a\u6708\u524d"
                        } else {
                            val years = months / 12
                            textView.text = " · $years\u5e74\u524d"
                        }
                    }
                } else {
                    val hours = (s / 1000 / 60 / 60).toInt()
                    textView.text = " · $hours\u5c0f\u65f6\u524d"
                }
            } else {
                val minutes = (s / 1000 / 60).toInt()
                textView.text = " · $minutes\u5206\u949f\u524d"
            }
        }
    }

    /**
     * Caches view lookups for one video page. Some views are found inside the TikTokView subtree
     * and the rest from the whole item. The init block stores the holder in the view's tag, which
     * both the pool check and reuse depend on.
     */
    class ViewHolder(itemView: View) {
        var mTikTokView = itemView.findViewById<TikTokView>(R.id.tiktok_View)
        var mTitle = mTikTokView.findViewById<TextView>(R.id.text_title)
        var mThumb = mTikTokView.findViewById<ImageView>(R.id.iv_thumb)
        var mPlayerContainer = itemView.findViewById<FrameLayout>(R.id.container)
        /**
         * Written on every bind; no shown code reads it.
         */
        var mPosition = 0
        var mNickname = mTikTokView.findViewById<TextView>(R.id.text_nickname)
        var mTime = mTikTokView.findViewById<TextView>(R.id.text_time)
        var imageAvatar = mTikTokView.findViewById<ImageView>(R.id.image_avatar)
        var layoutShareIcon = itemView.findViewById<RelativeLayout>(R.id.layout_share_icon)

        var textLikeCount = itemView.findViewById<TextView>(R.id.text_like_count)
        var layoutLikeIcon = itemView.findViewById<RelativeLayout>(R.id.layout_like_icon)

        var btnSetWallpaper = itemView.findViewById<View>(R.id.layout_set_wallpaper_icon)

        var btnSetCall = itemView.findViewById<Button>(R.id.btn_set_call)

        var imageLike = itemView.findViewById<ImageView>(R.id.image_like)
        var layoutSetLockIcon = itemView.findViewById<RelativeLayout>(R.id.layout_set_lock_icon)

        var layoutControlRight = itemView.findViewById<View>(R.id.layout_control_right)

        var imageFollow = itemView.findViewById<ImageView>(R.id.image_follow)

        var layoutTags = mTikTokView.findViewById<ViewGroup>(R.id.layout_tags)

        var layoutAvatar = itemView.findViewById<View>(R.id.layout_avatar)

        var layoutPreview = itemView.findViewById<ViewGroup>(R.id.layout_preview)

        var layoutAd = itemView.findViewById<View>(R.id.layout_ad)
        var textAd = itemView.findViewById<TextView>(R.id.text_ad)
        var layoutSetCallRight = itemView.findViewById<RelativeLayout>(R.id.layout_set_call_show)
        var imageAdLogo = itemView.findViewById<ImageView>(R.id.image_ad_logo)
        var textAdTitle = itemView.findViewById<TextView>(R.id.text_ad_title)
        var textAdDesc = itemView.findViewById<TextView>(R.id.text_ad_desc)
        var textAdDownload = itemView.findViewById<TextView>(R.id.text_ad_download)

        init {
            itemView.tag = this
        }
    }


    class AdViewHolder(itemView: View) {
        init {
            itemView.tag = this
        }
    }

    interface OnLikeClickListener {
        fun like(tiktokBean: TiktokBean)
    }

    interface OnShareClickListener {
        fun share(tiktokBean: TiktokBean)
    }

    interface OnSetWallpaperClickListener {
        fun set(tiktokBean: TiktokBean)
    }

    interface OnSetLockPaperClickListener {
        fun set(tiktokBean: TiktokBean)

    }

    /**
     * isPreview defaults to false, so most callers pass only the bean.
     */
    interface OnSetCallClickListener {
        fun set(tiktokBean: TiktokBean,isPreview: Boolean = false)
    }
}
