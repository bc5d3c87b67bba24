package com.peltera.xiu.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * A tab strip of the RadioButtons placed in it (direct children): the checked tab gets the select
 * text colour and a short indicator line under it; checking a tab, by touch or select(index),
 * tells the OnSelectListener.
 */
class MyRadioGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    interface OnSelectListener {
        fun select(index: Int, radioButton: RadioButton?)
    }

    private var textColor = Color.GRAY
    private var selectTextColor = Color.WHITE
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val density = resources.displayMetrics.density
    private var onSelectListener: OnSelectListener? = null

    init {
        setWillNotDraw(false)
        setOnCheckedChangeListener { _, checkedId ->
            val button = findViewById<RadioButton>(checkedId)
            updateColors()
            invalidate()
            if (button != null && button.isChecked) {
                onSelectListener?.select(buttons().indexOf(button), button)
            }
        }
    }

    fun setTextColor(color: String) {
        textColor = Color.parseColor(color)
        updateColors()
    }

    fun setSelectTextColor(color: String) {
        selectTextColor = Color.parseColor(color)
        updateColors()
    }

    fun setIndicatorColor(color: String) {
        indicatorPaint.color = Color.parseColor(color)
        invalidate()
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        onSelectListener = listener
    }

    /**
     * Checks the tab at index; an index out of range changes nothing.
     */
    fun select(index: Int) {
        val button = buttons().getOrNull(index) ?: return
        if (!button.isChecked) check(button.id)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // the first tab starts checked unless the XML checks one
        if (checkedRadioButtonId == NO_ID) select(0)
        updateColors()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val button = buttons().firstOrNull { it.isChecked } ?: return
        val lineWidth = minOf(button.width.toFloat(), 20 * density)
        val lineHeight = 3 * density
        val centerX = button.left + button.width / 2f
        val bottom = button.bottom.toFloat()
        canvas.drawRoundRect(
            centerX - lineWidth / 2, bottom - lineHeight, centerX + lineWidth / 2, bottom,
            lineHeight / 2, lineHeight / 2, indicatorPaint
        )
    }

    private fun buttons(): List<RadioButton> =
        (0 until childCount).mapNotNull { getChildAt(it) as? RadioButton }

    private fun updateColors() {
        buttons().forEach { it.setTextColor(if (it.isChecked) selectTextColor else textColor) }
    }
}
