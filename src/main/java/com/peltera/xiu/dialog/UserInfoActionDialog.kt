/*
 * Shows a full-width bottom sheet of actions on one user. Report opens a report dialog for the
 * user's uuid, and close dismisses the sheet. The block row flips the user's isBlack flag between
 * 1 and 0, logs the matching event and swaps its label. The label starts from the current flag
 * when the dialog is created.
 */
package com.peltera.xiu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.customview.ReportDialog
import com.peltera.xiu.databinding.DialogUserInfoActionsBinding
import com.peltera.xiu.utils.XwanLog
import com.velretia.data.entity.UserInfo

class UserInfoActionDialog(context: Context, var userInfo: UserInfo?) : Dialog(context, R.style.BackDialog) {
    private lateinit var binding: DialogUserInfoActionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_user_info_actions, null, false)
        binding.setVariable(BR.data, this)
        setContentView(binding.root)
        setUpWindow()

        binding.textReport.setOnClickListener {
            // The report dialog is built on the first tap and reused after that, keeping the uuid
            // it was built with.
            if (reportDialog == null) reportDialog = ReportDialog(context, userInfo?.uuid)
            reportDialog?.show()
            dismiss()
        }

        binding.layoutBlack.setOnClickListener {
            // Any value other than 1, including a null user, counts as not blocked; the flag is
            // changed on the held UserInfo object itself.
            if (userInfo?.isBlack != 1) {
                XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_BLACK, XwanLog.ExtraData(uid = userInfo?.uuid))
                binding.textBlack.text = "取消拉黑"
                userInfo?.isBlack = 1
            } else {
                XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_BLACK_CANCEL, XwanLog.ExtraData(uid = userInfo?.uuid))
                binding.textBlack.text = "拉黑"
                userInfo?.isBlack = 0
            }
        }

        binding.imageClose.setOnClickListener { dismiss() }
        // Copied to a local val so the smart cast to non-null holds while isBlack is read; with no
        // user the label keeps its layout text.
        val info = userInfo
        if (info != null) {
            if (info.isBlack == 1) {
                binding.textBlack.text = "取消拉黑"
            } else {
                binding.textBlack.text = "拉黑"
            }
        }
    }

    private var reportDialog: ReportDialog? = null

    private fun setUpWindow() {
        val window = window
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    private val mContext: Context = context
}
