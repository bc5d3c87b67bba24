/*
 * A dialog that collects a free-text report about a user and logs it. The layout and window are
 * set up in onCreate. On submit, any non-empty trimmed text is logged together with uid. The
 * outside listener is then called and the dialog is closed, whatever was typed.
 */
package com.peltera.xiu.customview

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Button

import androidx.appcompat.app.AlertDialog

import com.peltera.xiu.R
import com.peltera.xiu.utils.ToastUtils
import com.peltera.xiu.utils.XwanLog

class ReportDialog : AlertDialog {
    var onSubmitClickListener: View.OnClickListener? = null
    var uid: String? = ""

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}
    constructor(context: Context, uid: String? = "", onSubmitClickListener: View.OnClickListener? = null) : super(context) {
        this.onSubmitClickListener = onSubmitClickListener
        this.uid = uid
    }
    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(context)
    }

    private fun init(context: Context) {
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_report)
        // Blank or whitespace-only text is not logged, yet the listener still runs and the dialog
        // still closes.
        findViewById<Button>(R.id.btn_submit)!!.setOnClickListener {
            var content = findViewById<EditText>(R.id.edit_content)!!.text.toString().trim()
            if (!TextUtils.isEmpty(content)) {
                var data = XwanLog.ExtraData(reportContent = content, uid = uid)
                XwanLog.instance.log(XwanLog.LOG_ACTION_SET_REPORT, data)
                ToastUtils.showShortToast(context, "举报成功")
                // Clears the field so the next showing of the same instance starts empty.
                findViewById<EditText>(R.id.edit_content)!!.setText("")
            }
            onSubmitClickListener?.onClick(it)
            dismiss()
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window!!.attributes
        layoutParams.width = context.resources.getDimensionPixelOffset(R.dimen.dp_250)
        layoutParams.gravity = Gravity.CENTER
        window!!.attributes = layoutParams
        // Clearing these flags lets the edit field take focus and keyboard input. Together with
        // the visible input mode and the focus request below, this opens the keyboard with the
        // dialog.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        findViewById<EditText>(R.id.edit_content)!!.requestFocus()
    }

    override fun show() {
        super.show()

    }

}
