/*
 * Lets the user edit their nickname, gender and avatar, and passes each change to the view model.
 * The avatar change is a chain of two results. Request 3 opens the gallery, and its picked Uri
 * starts CropImageActivity with type "header" under request 4. The cropped file returned by
 * request 4 is then uploaded. initView must run before any result arrives, since it wires every
 * listener.
 */
package com.peltera.xiu.ui.activity.userinfoupdate

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.inputmethod.EditorInfo
import com.peltera.xiu.R
import com.peltera.xiu.dialog.GenderSelectDialog
import com.peltera.xiu.ui.activity.BaseActivity
import java.io.File
import kotlinx.android.synthetic.main.activity_user_info_update.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class UserInfoUpdateActivity : BaseActivity<UserInfoUpdateViewModel>() {
    override fun initData() {
        mViewModel.init()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_info_update
    }

    override fun initVM(): UserInfoUpdateViewModel {
        return getViewModel()
    }

    lateinit var genderSelectDialog: GenderSelectDialog
    override fun initView() {
        // One dialog is built here and reused for every tap; its callback applies the choice and
        // closes it.
        genderSelectDialog = GenderSelectDialog(this, null)
        layout_gender.setOnClickListener {
            genderSelectDialog.show()
        }
        genderSelectDialog.setCallBck { gender ->
            selectGender(gender)
        }
        /**
         * 设置编辑监听
         */
        edit_nickname.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // After trimming, a blank entry becomes an empty string, and that empty string is
                // still sent to the view model.
                val nickname = edit_nickname.text.toString().trim()
                mViewModel.changeNickname(nickname)

            }
            // Returning false leaves the action unconsumed, so the IME's default DONE handling
            // still runs.
            false
        }
        /**
         * 选择头像
         */
        layout_change_header.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            // Request code 3 is matched in onActivityResult to start the crop step.
            startActivityForResult(intent, 3)
        }
    }

    private fun selectGender(gender: Int) {
        // Only 1 maps to the first label; any other value, including unexpected ones, maps to the
        // second.
        if (gender == 1) {
            mViewModel.changeGender("男")
        } else {
            mViewModel.changeGender("女")
        }
        genderSelectDialog.dismiss()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with a null intent would throw here.
            val uri = data!!.data
            if (uri != null) {
                val intent = Intent(this, CropImageActivity::class.java)
                intent.putExtra("uri", uri)
                intent.putExtra("type", "header")
                // Request code 4 returns RESULT_OK only when the crop produced a file of type
                // "header".
                startActivityForResult(intent, 4)
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {


            val file = data?.getSerializableExtra("file")
            // This check also drops a missing or non-File extra instead of crashing.
            if (file !is File) {
                return
            }
            mViewModel.uploadAvatar(file)
        }
    }

    override fun startObserve() {

    }
}
