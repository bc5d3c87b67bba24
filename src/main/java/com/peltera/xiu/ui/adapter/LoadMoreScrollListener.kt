/*
 * Reports the first visible position on each scroll event and calls loadMore as the list nears or
 * reaches its end. Subclasses override the two open hooks.
 */
package com.peltera.xiu.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The list must use a LinearLayoutManager or a subclass of it; any other layout manager
        // throws ClassCastException here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        firstVisibleIndex(firstPosition)
        recyclerView.adapter?.let{
            // With 20 items the threshold is 17, so positions 18 and 19 trigger loading on a
            // downward scroll. This can fire on several events in a row.
            if (lastPosition > it.itemCount - 3 && dy > 0) {
                loadMore()
            } else {
                val childCount = layoutManager.childCount
                val lastIndex = layoutManager.itemCount - 1
                val scrollState = recyclerView.scrollState
                //当前最后一个position的条目为最后一个条目并且不在滚动
                if (childCount > 0 && lastPosition == lastIndex
                        && scrollState == RecyclerView.SCROLL_STATE_IDLE
                )
                    loadMore()
            }
        }

    }

    open fun firstVisibleIndex(firstVisibleIndex: Int) {

    }

    open fun loadMore() {}
}
