/*
 * Controls a switch that turns a private password, stored through SharePreferencesUtil, on or off.
 * Turning it on opens PrivatePasswordActivity with request code 1, and onActivityResult turns the
 * switch back off if that screen is cancelled. Turning it off asks for confirmation in a reusable
 * dialog, whose buttons either clear the stored password or re-check the switch. The needJump flag
 * is shared between the switch listener and the dialog, so re-checking the switch from code does
 * not reopen the password screen.
 */
package com.peltera.xiu.ui.activity.privatesetting

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.R
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.ui.activity.privatepassword.PrivatePasswordActivity
import com.peltera.xiu.utils.SharePreferencesUtil
import com.suke.widget.SwitchButton

import java.util.Objects

import kotlinx.android.synthetic.main.activity_private_setting.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class PrivateSettingActivity : BaseActivity<BaseViewModel>(){
    /**
     * When false, checking the switch does not start the password screen; only the dialog buttons
     * change it.
     */
    var needJump = true
    /**
     * Created on the first confirmation request, then shown again by later calls to
     * showTipsDialog.
     */
    var dialog: AlertDialog? = null
    override fun startObserve() {

    }


    override fun initView() {
        val privatePassword = SharePreferencesUtil.getPrivatePassword()
        // The state is set before the listener is attached, so restoring it on start does not
        // launch the password screen.
        switchbtn_private.isChecked = !TextUtils.isEmpty(privatePassword)
        switchbtn_private.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (needJump)
                    startActivityForResult(
                        Intent(
                            this,
                            PrivatePasswordActivity::class.java
                        ), 1
                    )
            } else if (!TextUtils.isEmpty(SharePreferencesUtil.getPrivatePassword())) {
                // Turning the switch off keeps the stored password until the dialog is confirmed;
                // with none stored (the password screen was left without one) there is nothing to
                // remove.
                showTipsDialog()
            }
        }
    }

    private fun showTipsDialog() {
        if (Objects.isNull(dialog)) {
            val contentView =
                LayoutInflater.from(this)
                    .inflate(R.layout.dialog_tips_cancelpassword, null, false)
            contentView.findViewById<TextView>(com.videosmax.wallpaperes.R.id.text_submit).setOnClickListener {
                needJump = true
                // The password is cleared before the switch is unchecked, so the listener finds no
                // stored password and does not show this dialog again.
                SharePreferencesUtil.setPrivatePassword("")
                switchbtn_private.isChecked = false
                dialog?.dismiss()
            }
            contentView.findViewById<TextView>(com.videosmax.wallpaperes.R.id.text_cancel).setOnClickListener {
                // Re-checking the switch must not open the password screen again
                needJump = false
                switchbtn_private.isChecked = true
                dialog?.dismiss()
            }
            val builder = AlertDialog.Builder(this)
            dialog = builder.create()
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.show()
            val window = dialog?.window!!
            // The layout is put on the window after show(), replacing the dialog's default
            // content, and the transparent background leaves only the inflated layout visible.
            window.setContentView(contentView)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        } else {
            dialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (1 == requestCode) {
            // Password screen was cancelled, so protection stays off
            if (resultCode == 0) {
                // RESULT_CANCELED is 0; unchecking fires the listener, which does nothing further
                // while no password is stored.
                switchbtn_private.isChecked = false
            }
        }
    }

    override fun initData() {

    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_private_setting
    }

    override fun initVM(): BaseViewModel {
        return getViewModel()
    }
}
