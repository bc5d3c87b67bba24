package com.peltera.xiu

import android.view.View
import android.view.ViewGroup

object Utils {

    /**
     * Detaches v from its parent, so it can be added to another (a view has only one parent).
     */
    fun removeViewFormParent(v: View?) {
        (v?.parent as? ViewGroup)?.removeView(v)
    }
}
