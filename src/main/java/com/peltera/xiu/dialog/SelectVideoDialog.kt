/*
 * Shows a full-width sheet at the bottom of the screen that offers to record a video or pick a
 * local one. Each choice runs the matching callback passed in by the caller and then closes the
 * dialog, while cancel only closes it.
 */
package com.peltera.xiu.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.databinding.DialogSelectVideoBinding

/**
 * 选择视频
 */
class SelectVideoDialog(context: Activity,
                        var takeVideo: () -> Unit,
                        var localVideo: () -> Unit) : Dialog(context, R.style.BackDialog) {
    private lateinit var binding: DialogSelectVideoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_select_video, null, false)
        // The dialog itself is bound as the layout's data variable, so layout expressions can read
        // its public members.
        binding.setVariable(BR.data, this)
        setContentView(binding.root)
        setUpWindow()

        binding.textCamera.setOnClickListener {
            takeVideo()
            dismiss()
        }

        binding.textLocal.setOnClickListener {
            localVideo()
            dismiss()
        }

        binding.textCancel.setOnClickListener { dismiss() }
    }

    /**
     * Runs after setContentView, when the window exists. It stretches the window to the screen
     * width, fits its height to the content and pins it to the bottom edge.
     */
    private fun setUpWindow() {
        val window = window
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    private val mContext: Activity = context
}
