/*
 * Lets the user pick a gender and passes 1 for the boy layout or 2 for the girl layout to
 * callBack. The dialog binds itself as the layout's data variable, so layout expressions can read
 * userInfo. callBack is lateinit and must be set through setCallBck before either option is
 * tapped. The window is 250dp wide and wraps its content height.
 */
package com.peltera.xiu.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.peltera.xiu.BR
import com.peltera.xiu.R
import com.peltera.xiu.databinding.DialogGenderSelectBinding
import com.velretia.data.entity.UserInfo

class GenderSelectDialog(private var mContext: Context, var userInfo : UserInfo?) :
        AlertDialog(mContext) {
    private lateinit var binding: DialogGenderSelectBinding

    lateinit var callBack: (Int) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_gender_select,
                null,
                false
        )
        binding.setVariable(BR.data,this)
        setContentView(binding.root)
        setUpWindow()
        // The choice is reported but the dialog stays open; closing it is left to the caller.
        findViewById<RelativeLayout>(R.id.layout_boy)!!.setOnClickListener {
            callBack.invoke(1)
        }
        findViewById<RelativeLayout>(R.id.layout_girl)!!.setOnClickListener {
            callBack.invoke(2)
        }
    }

    fun setCallBck(method: (Int) -> Unit) {
        this.callBack = method
    }

    private fun setUpWindow() {
        val dialogWindow = window!!
        val lpDialog = dialogWindow.attributes
        lpDialog.width = context.resources.getDimensionPixelOffset(R.dimen.dp_250)
        lpDialog.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lpDialog
    }
}
