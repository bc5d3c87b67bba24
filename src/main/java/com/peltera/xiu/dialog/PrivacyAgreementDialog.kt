/*
 * Shows a privacy dialog that can't be cancelled. Its agreement sentence holds two blue links,
 * which open the register agreement and the privacy agreement through IntentUtils.actWeb. Cancel
 * passes 0 and submit passes 1 to callBack. callBack is lateinit and must be set through
 * setCallBck before the dialog is shown and tapped. The layout itself is bound to the
 * PrivacyAgreement object.
 */
package com.peltera.xiu.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.databinding.DialogPrivacyAgreementBinding
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.PrivacyAgreement

/**
 * 隐私协议弹框
 */
class PrivacyAgreementDialog(private var mContext: Context,var privacyAgreement: PrivacyAgreement) :
        AlertDialog(mContext) {
    private lateinit var binding: DialogPrivacyAgreementBinding

    lateinit var callBack: (Int) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key and outside touches cannot close the dialog, so the user has to answer
        // through cancel or submit.
        setCancelable(false)
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_privacy_agreement,
                null,
                false
        )
        binding.setVariable(BR.privacyAgreement,privacyAgreement)
        setContentView(binding.root)
        setUpWindow()
        findViewById<TextView>(R.id.text_cancel)!!.setOnClickListener {
            callBack.invoke(0)
        }
        findViewById<TextView>(R.id.text_submit)!!.setOnClickListener {
            callBack.invoke(1)
        }
        // Each span passes its agreement's url and text to actWeb. updateDrawState removes the
        // underline, so colour alone marks the link.
        val clickableSpanRegisterAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                IntentUtils.actWeb(mContext,privacyAgreement.registerAgreement?.url,privacyAgreement.registerAgreement?.text)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val clickableSpanPrivacyAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                IntentUtils.actWeb(mContext,privacyAgreement.privacyAgreement?.url,privacyAgreement.privacyAgreement?.text)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // The fixed prefix is 7 characters, so the first link starts at index 7. A null text is
        // shown as "null". Example: register text "用户协议" and privacy text "隐私政策" give 16
        // characters with 和 at index 11. The first link then covers 7 to 11, and the second covers
        // 12 to 16.
        val title = "请您阅读并同意${privacyAgreement.registerAgreement?.text}和${privacyAgreement.privacyAgreement?.text}"
        val textView = findViewById<TextView>(R.id.text_agreement)!!
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        val stringBuilder = SpannableStringBuilder(title)
        // The first 和 in the sentence is taken as the joint between the two names, so each link
        // runs up to or from that character.
        stringBuilder.setSpan(clickableSpanRegisterAgreement, 7, title.indexOf("和"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(ForegroundColorSpan(Color.BLUE), 7, title.indexOf("和"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Exclusive-exclusive flags mean text inserted at a span edge does not join the link.
        stringBuilder.setSpan(clickableSpanPrivacyAgreement, title.indexOf("和") + 1, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(ForegroundColorSpan(Color.BLUE), title.indexOf("和") + 1, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.text_agreement)!!.text = stringBuilder
    }

    fun setCallBck(method: (Int) -> Unit) {
        this.callBack = method
    }

    private fun setUpWindow() {
        val dialogWindow = window!!
        val lpDialog = dialogWindow.attributes
        // The default frame is made transparent and the height wraps the content; the width keeps
        // the window's default.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        lpDialog.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lpDialog
    }
}
