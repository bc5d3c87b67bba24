package com.peltera.xiu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.peltera.xiu.R

/**
 * The overlay of a feed page (item_tik_tok): title, cover, author, time and tags come from the
 * XML. Added to the player's controller for the page that plays, it shows the cover (iv_thumb)
 * until the video plays and again once the player is released.
 */
class TikTokView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    override fun getView(): View = this

    override fun onPlayStateChanged(playState: Int) {
        findViewById<ImageView>(R.id.iv_thumb)?.visibility = when (playState) {
            VideoView.STATE_PLAYING, VideoView.STATE_PAUSED -> View.GONE
            else -> View.VISIBLE
        }
    }
}
