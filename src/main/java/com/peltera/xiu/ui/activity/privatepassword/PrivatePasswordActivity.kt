/*
 * Runs a four-digit PIN screen with an on-screen keypad, in one of two modes. In set mode the
 * digits are entered twice, and the submit button stores them through SharePreferencesUtil. In
 * entry mode one entry is checked against the stored value. Keypad taps append to or trim password
 * and password2, then setPassword and setPassword2 copy them into eight read-only EditText boxes.
 * setPassword also performs the entry-mode check once four digits are present. The intent extras
 * "entry" and "type" decide which views are hidden, whether system back works and whether result 1
 * is returned on success, while a single lazily built tips dialog is reused for prompts.
 */
package com.peltera.xiu.ui.activity.privatepassword

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.R
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.ui.adapter.BaseBindingAdapter
import com.peltera.xiu.utils.SharePreferencesUtil

import org.koin.androidx.viewmodel.ext.android.getViewModel

class PrivatePasswordActivity : BaseActivity<BaseViewModel>() {

    /**
     * Built on first access in initView, where it receives the twelve key labels.
     */
    val adapter by lazy { KeybroadAdapter() }
    private var password = ""
    private var password2 = ""
    /**
     * True when the caller wants the stored password verified rather than set; the second row and
     * the submit button are then hidden, and digits only ever go into password.
     */
    private var entry = false
    /**
     * Value 1 hides the back icon, blocks system back and makes a successful save finish without
     * setting a result.
     */
    private var type = 0

    override fun initView() {
        // Missing extras fall back to false and 0, which gives set mode with back allowed.
        entry = intent.getBooleanExtra("entry", false)
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            findViewById<ImageView>(R.id.back).visibility = View.GONE
        }
        if (entry) {
            findViewById<ImageView>(R.id.back).visibility = View.GONE
            findViewById<TextView>(R.id.text_tips2).visibility = View.GONE
            findViewById<TextView>(R.id.txt_password2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.view_password2).visibility = View.GONE
            findViewById<TextView>(R.id.text_submit).visibility = View.GONE
            findViewById<TextView>(R.id.text_tips).text = "输入锁屏密码"
        } else {
            // Only set mode prompts on opening; entry mode relies on the text_tips label instead.
            showTipsDialog("请输入密码")
        }
        setPasswordInput(0)
        // Positions 0 to 8 hold "1" to "9", position 9 holds an empty blank key, 10 holds "0" and
        // 11 the delete label; the click handler tests positions 9 and 11, so this order must not
        // change.
        val keys = ArrayList<String>()
        for (index in 1..12) {
            if (index < 10) {
                keys.add(index.toString())
            }
            if (index == 10) {
                keys.add("")
            }
            if (index == 11) {
                keys.add("0")
            }
            if (index == 12) {
                keys.add("删除")
            }
        }
        adapter.setDatas(keys)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Read by the decoration below on every layout pass, so it is set before layout happens.
        space = resources.getDimensionPixelOffset(R.dimen.margin_2dp)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view)
                // Positions 2, 5, 8 and 11 end a row when there are three keys per row, so they
                // get no right gap and the space appears only between keys; every key gets the
                // same bottom gap.
                if ((itemPosition % 3) == 2) {
                    outRect.right = 0
                } else {
                    outRect.right = space
                }
                outRect.bottom = space
            }
        })

        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<String> {
            override fun onClick(view: View, item: String, position: Int) {
                // Digits fill the first row up to four, then the second row up to four, but only
                // when not in entry mode.
                if (position != 9 && position != 11) {
                    //不是空白按钮 不是删除按钮
                    if (password.length < 4) {//输入框1 输入
                        password += item
                        setPassword(password)
                    } else if (password.length == 4 && password2.length < 4 && !entry) {//输入框2 输入
                        password2 += item
                        setPassword2(password2)
                    }
                    // This is true right after the fourth digit of the first row, for example
                    // "1234", because the next digit tap goes into password2 and makes its length
                    // 1.
                    if (!entry && password.length == 4 && password2.length == 0) {
                        showTipsDialog("请再次输入密码")
                    }
                }
                // Delete trims the second row before the first, and does nothing when the first
                // row is empty. Submit is disabled because the second row can no longer be four
                // long.
                if (position == 11 && password.length > 0) {
                    //删除按钮
                    if (password2.length > 0) {
                        password2 = password2.substring(0, password2.length - 1)
                        setPassword2(password2)
                        findViewById<TextView>(R.id.text_submit).isEnabled = false
                    } else if (password.length > 0) {
                        password = password.substring(0, password.length - 1)
                        setPassword(password)
                    }
                }
                // Submit becomes enabled only once the second row is full, and the delete branch
                // disables it again.
                if (!entry && password2.length == 4) {
                    findViewById<TextView>(R.id.text_submit).isEnabled = true
                }
            }
        })
        findViewById<TextView>(R.id.text_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // On a mismatch both rows are left as they are, so the user must delete digits
                // before entering again.
                if (password != password2) {
                    Toast.makeText(
                        this@PrivatePasswordActivity, "两次输入的密码不同, 请重新输入", Toast.LENGTH_SHORT
                    ).show()

                } else {
                    SharePreferencesUtil.setPrivatePassword(password)
                    Toast.makeText(
                        this@PrivatePasswordActivity, "设置成功", Toast.LENGTH_SHORT
                    ).show()
                    // With type 1 the screen closes without a result; any other type reports 1 to
                    // the caller.
                    if (type == 1) {
                        finish()
                    } else {
                        setResult(1)
                        finish()
                    }
                }
            }

        })

        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The back icon always reports 0, so the caller can tell a cancel from a
                // successful save or check.
                setResult(0)
                finish()
            }

        })
    }

    override fun initData() {

    }

    /**
     * Pixel gap used for the keypad's right and bottom item offsets; it stays 0 until initView
     * reads the dimension.
     */
    private var space = 0

    private fun setPasswordInput(index: Int) {
        resetEdit()
    }

    /**
     * 键盘不能弹出
     */
    private fun resetEdit() {
        // Both focus flags are cleared on all eight boxes, so they never take focus from a tap.
        // Their text changes only through setPassword and setPassword2.
        findViewById<EditText>(R.id.text_password_1).isFocusable = false
        findViewById<EditText>(R.id.text_password_1).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.text_password_2).isFocusable = false
        findViewById<EditText>(R.id.text_password_2).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.text_password_3).isFocusable = false
        findViewById<EditText>(R.id.text_password_3).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.text_password_4).isFocusable = false
        findViewById<EditText>(R.id.text_password_4).isFocusableInTouchMode = false

        findViewById<EditText>(R.id.text_password2_1).isFocusable = false
        findViewById<EditText>(R.id.text_password2_1).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.text_password2_2).isFocusable = false
        findViewById<EditText>(R.id.text_password2_2).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.text_password2_3).isFocusable = false
        findViewById<EditText>(R.id.text_password2_3).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.text_password2_4).isFocusable = false
        findViewById<EditText>(R.id.text_password2_4).isFocusableInTouchMode = false
    }

    private fun setPassword(password: String) {
        // Boxes past the current length are cleared first, because a delete would otherwise leave
        // the old digit showing. For "123", only box 4 is cleared and the loop then writes 1, 2
        // and 3.
        if (password.length == 0) {
            findViewById<EditText>(R.id.text_password_1).setText("")
            findViewById<EditText>(R.id.text_password_2).setText("")
            findViewById<EditText>(R.id.text_password_3).setText("")
            findViewById<EditText>(R.id.text_password_4).setText("")
        } else if (password.length == 1) {
            findViewById<EditText>(R.id.text_password_2).setText("")
            findViewById<EditText>(R.id.text_password_3).setText("")
            findViewById<EditText>(R.id.text_password_4).setText("")
        } else if (password.length == 2) {
            findViewById<EditText>(R.id.text_password_3).setText("")
            findViewById<EditText>(R.id.text_password_4).setText("")
        } else if (password.length == 3) {
            findViewById<EditText>(R.id.text_password_4).setText("")
        }

        // For an empty string the range is 0..-1, which is empty, so nothing is written.
        for (i in 0..password.length - 1) {
            if (i == 0) {
                findViewById<EditText>(R.id.text_password_1).setText(password[0].toString())
            } else if (i == 1) {
                findViewById<EditText>(R.id.text_password_2).setText(password[1].toString())
            } else if (i == 2) {
                findViewById<EditText>(R.id.text_password_3).setText(password[2].toString())
            } else if (i == 3) {
                findViewById<EditText>(R.id.text_password_4).setText(password[3].toString())
            }
        }
        // The check runs only on the fourth digit. On a wrong entry the digits stay, and because
        // input stops at four, the user must delete before trying again.
        if (entry && password.length == 4) {
            if (SharePreferencesUtil.getPrivatePassword() == password) {
                setResult(1)
                finish()
            } else {
                Toast.makeText(
                    this@PrivatePasswordActivity, "密码错误", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Mirrors setPassword for the second row but performs no check; the comparison happens in the
     * submit listener.
     */
    private fun setPassword2(password: String) {
        if (password.length == 0) {
            findViewById<EditText>(R.id.text_password2_1).setText("")
            findViewById<EditText>(R.id.text_password2_2).setText("")
            findViewById<EditText>(R.id.text_password2_3).setText("")
            findViewById<EditText>(R.id.text_password2_4).setText("")
        } else if (password.length == 1) {
            findViewById<EditText>(R.id.text_password2_2).setText("")
            findViewById<EditText>(R.id.text_password2_3).setText("")
            findViewById<EditText>(R.id.text_password2_4).setText("")
        } else if (password.length == 2) {
            findViewById<EditText>(R.id.text_password2_3).setText("")
            findViewById<EditText>(R.id.text_password2_4).setText("")
        } else if (password.length == 3) {
            findViewById<EditText>(R.id.text_password2_4).setText("")
        }

        for (i in 0..password.length - 1) {
            if (i == 0) {
                findViewById<EditText>(R.id.text_password2_1).setText(password[0].toString())
            } else if (i == 1) {
                findViewById<EditText>(R.id.text_password2_2).setText(password[1].toString())
            } else if (i == 2) {
                findViewById<EditText>(R.id.text_password2_3).setText(password[2].toString())
            } else if (i == 3) {
                findViewById<EditText>(R.id.text_password2_4).setText(password[3].toString())
            }
        }
    }

    /**
     * Built on the first showTipsDialog call and kept for the activity's lifetime, so later
     * prompts reuse one dialog.
     */
    private var tipsDialog: AlertDialog? = null
    private var textTipsDialog: TextView? = null

    private fun showTipsDialog(tips: String) {
        // The first call inflates the layout and wires the cancel button; later calls only swap
        // the text and show the dialog again.
        if (tipsDialog == null) {
            val layoutInflater = LayoutInflater.from(this)
            val inflate =
                layoutInflater.inflate(R.layout.dialog_tips_password, null, false)
            textTipsDialog =
                inflate.findViewById<View>(com.videosmax.wallpaperes.R.id.text_tips) as TextView
            textTipsDialog?.text = tips
            inflate.findViewById<TextView>(com.videosmax.wallpaperes.R.id.text_cancel).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
                    tipsDialog?.dismiss()
                }

            })
            tipsDialog = AlertDialog.Builder(this).create()
            // The dialog is shown before its window content is replaced, because AlertDialog
            // installs its own layout when first shown and would otherwise cover the custom view.
            tipsDialog?.show()
            tipsDialog?.window?.setContentView(inflate)
            // Clears the default window background behind the inflated layout.
            tipsDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        } else {
            textTipsDialog?.text = tips
            tipsDialog?.show()

        }
    }

    override fun onBackPressed() {
        // System back is ignored when type is 1 or in entry mode, so the screen then closes only
        // through a successful save or check.
        if (type != 1 && !entry) {
            super.onBackPressed()
        }
    }

    override fun startObserve() {

    }


    override fun initVM(): BaseViewModel {
        // The BaseViewModel is resolved through Koin's activity extension.
        return getViewModel()
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_private_password
    }
}
