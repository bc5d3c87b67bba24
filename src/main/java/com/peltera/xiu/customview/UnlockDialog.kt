/*
 * Shows a centered unlock prompt whose title and body text come from an UnlockData, and reports a
 * tap on the submit area through callBack(true). The close icon only dismisses the dialog and
 * never calls back. The views are filled in two places. init fills them from the data field when
 * the dialog is created, and show(data) stores new data, rewrites the same two text views and then
 * displays the dialog.
 */
package com.peltera.xiu.customview

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.peltera.xiu.R
import com.velretia.data.net.response.AdLocationResp

/**
 * 解锁弹框
 */

class UnlockDialog : AlertDialog {
    /**
     * Called with true when the submit layout is tapped. The default does nothing, so the theme
     * constructor works without a callback.
     */
    var callBack: (Boolean) -> Unit = {}
    var data: AdLocationResp.UnlockData? = null

    /**
     * 壁纸
     * 电话秀
     * 锁屏
     */
    enum class Type {
        WALLPAPER, PHONE_SHOW, LOCK_SCREEN
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(
            context: Context,
            callBack: (Boolean) -> Unit,
            data: AdLocationResp.UnlockData? = null
    ) : super(context) {
        this.callBack = callBack
        this.data = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(context)
    }


    private fun init(context: Context) {
        // Touches outside the window do not close it, which leaves the close icon or the back key.
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_unlock_download)

        findViewById<TextView>(R.id.text_content)!!.apply {
            text = data?.text
        }

        findViewById<TextView>(R.id.text_title)!!.apply {
            text = data?.title
        }

        findViewById<ImageView>(R.id.image_close)!!.setOnClickListener {
            dismiss()
        }

        // Submitting does not dismiss the dialog, so the caller must close it after handling the
        // callback.
        findViewById<LinearLayout>(R.id.layout_submit)!!.setOnClickListener {
            callBack.invoke(true)
        }
        // The default dialog frame is made transparent so only the layout's own background shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val dialogWidow = window!!
        val lpDialog = dialogWidow.attributes
        // Width is fixed to the dp_250 dimension, and gravity keeps the window centered on screen.
        lpDialog.width = context.resources.getDimensionPixelOffset(R.dimen.dp_250)
        lpDialog.gravity = Gravity.CENTER
        dialogWidow.attributes = lpDialog
    }

    fun show(data: AdLocationResp.UnlockData?) {
        // Stored before show() so that init, which runs inside show() on the first display, binds
        // the same values.
        this.data = data
        findViewById<TextView>(R.id.text_content)!!.apply {
            text = data?.text
        }
        findViewById<TextView>(R.id.text_title)!!.apply {
            text = data?.title
        }
        show()
    }
}
