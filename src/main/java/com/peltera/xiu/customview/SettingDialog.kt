/*
 * A small progress dialog. It shows a spinner with an in-progress title, and once setSuccess is
 * called, a success icon and title before it closes itself one second later. Touching outside does
 * not close it.
 */
package com.peltera.xiu.customview

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.peltera.xiu.R

class SettingDialog : AlertDialog {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}
    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(context)
    }

    private fun init(context: Context) {
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_setting)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window!!.attributes
        layoutParams.width = context.resources.getDimensionPixelOffset(R.dimen.dp_120)
        layoutParams.height = context.resources.getDimensionPixelOffset(R.dimen.dp_100)
        layoutParams.gravity = Gravity.CENTER
        window!!.attributes = layoutParams
    }


    /**
     * Needs the content view, so call it only after show. The dismiss is posted to the calling
     * thread's looper after 1000 ms.
     */
    fun setSuccess() {
        findViewById<ProgressBar>(R.id.progressbar)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.image_success)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_title)!!.text = "设置成功"
        Handler().postDelayed({ dismiss() }, 1000)
    }

    override fun show() {
        // Resets to the in-progress state so a reused instance does not open showing success. On
        // the first call onCreate has not run yet, so these lookups return null and the layout's
        // own initial state applies.
        findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.image_success)?.visibility = View.GONE
        findViewById<TextView>(R.id.text_title)?.text = "设置中..."
        super.show()
    }
}
