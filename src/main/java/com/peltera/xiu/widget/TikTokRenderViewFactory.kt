package com.peltera.xiu.widget

import android.content.Context
import android.view.View
import com.dueeeke.videoplayer.render.IRenderView
import com.dueeeke.videoplayer.render.RenderViewFactory

/**
 * Makes the render view of the feed and preview players: a view filling its page.
 */
class TikTokRenderViewFactory : RenderViewFactory() {

    override fun createRenderView(context: Context): IRenderView = TikTokRenderView(context)

    companion object {
        @JvmStatic
        fun create() = TikTokRenderViewFactory()
    }

    private class TikTokRenderView(context: Context) : View(context), IRenderView {
        override fun getView(): View = this
    }
}
