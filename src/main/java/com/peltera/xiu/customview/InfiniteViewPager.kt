/*
 * A ViewPager that loops endlessly and can advance on its own. The adapter is expected to add an
 * extra page at each end, so count minus two pages are real. When a scroll settles on an end page,
 * the handler jumps without animation to the matching real page. startLoop schedules a delayed
 * message that advances one page and schedules the next one; a touch pauses this and cancelLoop
 * stops it. Page callbacks pass through an internal listener, which does the wrap-around and
 * forwards them to one outside listener.
 */
package com.peltera.xiu.customview

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.peltera.xiu.utils.ScreenUtils

class InfiniteViewPager : ViewPager {

    private var isAutoSwitchStatus = false
    private var mOnPageChangeListener: OnPageChangeListener? = null
    private var layoutIndicator: LinearLayout? = null
    /**
     * Runs on the creating thread's looper. Message 0 wraps from the last end page to page 1,
     * message 1 wraps from page 0 to count - 2, and message 2 advances one page and schedules the
     * next advance.
     */
    val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    setCurrentItem(1, false) //跳到第二个
                }
                1 -> {
                    var count = adapter!!.count
                    setCurrentItem(count - 2, false)
                }
                2 -> {
                    setCurrentItem(currentItem + 1)
                    loop()
                }
            }
        }
    }

    companion object {
        private val TAG = InfiniteViewPager::class.java.name
    }

    /**
     * Auto-advance delay in milliseconds.
     */
    var duration = 5000

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        offscreenPageLimit = 6
    }

    fun indicatorChange(index: Int) {
        layoutIndicator?.let {
            val childCount = it.childCount
            for (i in 0 until childCount) {
                val layout = it.getChildAt(i) as ImageView
            }
        }
    }

    fun init() {
        // Forwards each callback once an outside listener has replaced the field; while the field
        // still holds this object, the identity check stops it from calling itself.
        mOnPageChangeListener = object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                if (mOnPageChangeListener != null) {
                    if (mOnPageChangeListener !== this) {
                        mOnPageChangeListener!!.onPageScrollStateChanged(state)
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Acts only once the scroll has fully settled. Example: 3 real pages give a count
                // of 5; settling on 4 jumps to 1, and settling on 0 jumps to 3.
                if (positionOffset == 0.0f) {
                    if (position == adapter!!.count - 1) {
                        mHandler.sendEmptyMessage(0)
                    } else if (position == 0) {
                        mHandler.sendEmptyMessage(1)
                    }
                }

                if (mOnPageChangeListener != null) {
                    if (mOnPageChangeListener !== this) {
                        mOnPageChangeListener!!.onPageScrolled(
                            position,
                            positionOffset,
                            positionOffsetPixels
                        )
                    }
                }
            }


            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    indicatorChange(4)
                } else if (position == adapter!!.count - 1) {
                    indicatorChange(1)
                } else {
                    indicatorChange(position)
                }
                if (mOnPageChangeListener != null) {
                    if (mOnPageChangeListener !== this) {
                        mOnPageChangeListener!!.onPageSelected(position)
                    }
                }
            }
        }

        // Registered through super, so the override below does not just store it.
        super.addOnPageChangeListener(mOnPageChangeListener!!)
    }

    /**
     * Keeps only one outside listener: a later call replaces the earlier one, and it gets its
     * callbacks through the internal listener.
     */
    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        if (listener === mOnPageChangeListener) {
            super.addOnPageChangeListener(listener)
        } else {
            mOnPageChangeListener = listener
        }
    }

    fun startLoop() {
        // 发送间隔时间继续播放
        isAutoSwitchStatus = true
        loop()
    }

    fun cancelLoop() {
        // 停止更新
        cancel()
        isAutoSwitchStatus = false
    }

    fun loop() {
        // Requires at least 3 pages (one real page plus the two end pages) and a visible view.
        // Removing message 2 first keeps at most one advance pending.
        if (isAutoSwitchStatus && visibility == View.VISIBLE && adapter != null && adapter!!.count >= 3) {
            mHandler.removeMessages(2)
            mHandler.sendEmptyMessageDelayed(2, duration.toLong())
        }
    }

    private fun cancel() {
        if (isAutoSwitchStatus)
            mHandler.removeMessages(2)
    }

    /**
     * A touch pauses auto-advance. Lifting the finger, or a parent taking the touch over,
     * restarts the full duration.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                cancel()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                loop()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        // Starts on the first real page, skipping the leading end page.
        setCurrentItem(1)
    }

    fun setIndicator(layoutIndicator: LinearLayout) {
        var pointCount: Int = 0
        this.layoutIndicator = layoutIndicator
        adapter?.let {
            pointCount = it.count
            // Subtracts the two end pages, so a count of 5 yields 3 dots; a count of 2 or less is
            // used unchanged. Without an adapter, the layout is kept but no dots are added.
            if (pointCount > 2)
                pointCount -= 2
            var params: LinearLayout.LayoutParams
            for (i in 0 until pointCount) {
                var point = ImageView(context)
                params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.rightMargin = ScreenUtils.dp2px(context, 4f)
                if (i == 0) {
                    params.leftMargin = ScreenUtils.dp2px(context, 4f)
                }
                point.layoutParams = params
                this.layoutIndicator?.addView(point)
            }

        }
    }

}
