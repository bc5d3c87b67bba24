package com.peltera.xiu.utils

import android.content.Context

object ScreenUtils {

    /**
     * dp to pixels, as the type the caller assigns to: an Int (rounded, for margins and sizes) or a
     * Float (exact, e.g. a corner radius).
     */
    inline fun <reified T : Number> dp2px(context: Context, dp: Float): T {
        val px = dp * context.resources.displayMetrics.density
        return when (T::class) {
            Int::class -> (px + 0.5f).toInt() as T
            else -> px as T
        }
    }
}
