/*
 * Loads a picked image into a crop view and, when the type extra is "header", locks the crop to a
 * square. Pressing upload asks the view for a cropped file in the background, and the result
 * arrives in onGetCroppedImageComplete. On success that callback hands the file back to the caller
 * with RESULT_OK; in every other case it just finishes.
 */
package com.peltera.xiu.ui.activity.userinfoupdate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.R
import com.peltera.xiu.ui.activity.BaseActivity
import com.theartofdev.edmodo.cropper.CropImageView
import com.theartofdev.edmodo.cropper.CropImageView.OnGetCroppedImageCompleteListener
import java.io.File
import kotlinx.android.synthetic.main.activity_crop_image.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CropImageActivity : BaseActivity<BaseViewModel>(), OnGetCroppedImageCompleteListener {
    private lateinit var uri: Uri
    private var type: String? = null

    /**
     * If the crop failed, the file is null or the type is anything other than "header", no result
     * is set, so the caller gets RESULT_CANCELED.
     */
    override fun onGetCroppedImageComplete(view: CropImageView, file: File?, error: Exception?) {
        if (error == null && file != null) {
            var intent: Intent? = null
            when (type) {
                "header" -> intent = Intent("action_cropimage_header_result")
            }

            if (intent != null) {
                // File is Serializable, so the caller must read this extra with
                // getSerializableExtra.
                intent.putExtra("file", file)
                setResult(Activity.RESULT_OK, intent)
                finish()
                return
            }
        }
        finish()
    }

    override fun initData() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_crop_image
    }

    override fun initVM(): BaseViewModel {
        return getViewModel()
    }

    override fun initView() {
        // This unchecked cast throws if the "uri" extra is missing, so the launcher must always
        // supply it.
        uri = intent.getParcelableExtra<Parcelable>("uri") as Uri

        type = intent.getStringExtra("type")
        when (type) {
            "header" -> {
                // Only "header" fixes a 1:1 ratio; other types leave the crop frame free.
                cropimageview.setFixedAspectRatio(true)
                cropimageview.setAspectRatio(1, 1)
            }
        }
        cropimageview.setImageUriAsync(uri)
        cropimageview.setOnGetCroppedImageCompleteListener(this)
        btn_cancel.setOnClickListener { finish() }
        // Cropping runs asynchronously and reports back through the listener registered above.
        btn_upload.setOnClickListener { cropimageview.getCroppedImageAsync(1024 * 100, 400, 400) }
    }

    override fun startObserve() {
    }
}
