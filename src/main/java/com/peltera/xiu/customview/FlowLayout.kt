/*
 * Measures and places the visible children in rows that wrap at the content width. Both passes
 * walk the children in order and use the same wrap test, so the measured height matches where
 * children are placed. onMeasure adds each row's tallest child to the height and keeps the widest
 * row. onLayout replays the rows with an x, y cursor. maxLine, set through setMaxLine, cuts both
 * passes at the same row.
 */
package com.peltera.xiu.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right, wrapping into a new row when the width is used up; child
 * margins count. With setMaxLine(n) only the first n rows show; -1 shows them all.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * -1, or any negative value, means no row limit, because the test maxLine in 0..lines never
     * matches it.
     */
    private var maxLine = -1

    fun setMaxLine(maxLine: Int) {
        this.maxLine = maxLine
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An unspecified width has no limit, so every child fits on one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lines = 0
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // lines == 0 opens the first row at the first visible child. Example: content width
            // 100 and children 40, 50 and 30 wide with margins; 40 + 50 = 90 fits, but 90 + 30 =
            // 120 opens row two.
            if (lines == 0 || lineWidth + childWidth > maxWidth) {
                // a new row; rows past maxLine are not shown
                if (maxLine in 0..lines) break
                height += lineHeight
                lines++
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += childWidth
            lineHeight = maxOf(lineHeight, childHeight)
            usedWidth = maxOf(usedWidth, lineWidth)
        }
        height += lineHeight
        // EXACTLY keeps the given width; otherwise the width is the widest row plus padding, which
        // resolveSize caps under AT_MOST.
        val width = if (widthMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec)
        else usedWidth + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var lines = 0
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var hidden = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // x equals paddingLeft plus the row width so far, so this matches the measure test.
            // Once hidden is set it stays set, and every later child is hidden too.
            if (!hidden && (lines == 0 || x + childWidth > maxRight)) {
                if (maxLine in 0..lines) {
                    hidden = true
                } else {
                    if (lines > 0) {
                        x = paddingLeft
                        y += lineHeight
                    }
                    lines++
                    lineHeight = 0
                }
            }
            if (hidden) {
                // Zero bounds leave a child past the last row attached but with no area to draw
                // in.
                child.layout(0, 0, 0, 0)
                continue
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            lineHeight = maxOf(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * Returning false for other params makes addView convert them through generateLayoutParams(p),
     * which keeps the MarginLayoutParams casts in both passes valid.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
