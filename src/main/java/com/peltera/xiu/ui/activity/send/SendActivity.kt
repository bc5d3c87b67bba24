/*
 * Lets the user attach a video and submit it with a title through SendViewModel. The video is
 * either recorded with PictureSelector's camera or picked from the gallery. The chosen media is
 * stored in the view model's localMedia and previewed in the image view. The submit handler
 * requires both a title and localMedia before calling send. A progress dialog is shown before
 * sending and hidden when complete emits, and a success emission closes the screen. Recording
 * needs all four listed permissions; if any is missing they are requested, and the permission
 * result either starts the camera or finishes the activity.
 */
package com.peltera.xiu.ui.activity.send

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.peltera.xiu.R
import com.peltera.xiu.dialog.SelectVideoDialog
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.utils.GlideEngine
import com.peltera.xiu.utils.GlideUtils
import com.peltera.xiu.utils.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.telbedor.utils.LogUtils
import com.velretia.data.utils.FileUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.koin.androidx.viewmodel.ext.android.getViewModel

class SendActivity : BaseActivity<SendViewModel>() {
    companion object {
        /**
         * Matched in onRequestPermissionsResult so that only this permission request triggers the
         * camera-or-finish decision.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10
        private val REQUIRED_PERMISSIONS = arrayOf("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO")
    }

    var imageFile: File? = null

    /**
     * The complete observer hides the dialog shown by the submit button, and the success observer
     * closes the screen.
     */
    override fun startObserve() {
        mViewModel.complete.observe(this, Observer {
            hideProgressDialog()
        })

        mViewModel.success.observe(this, Observer {
            finish()
        })
    }

    /**
     * Built on the first tap and reused afterwards, so every later tap shows the same dialog with
     * the same two callbacks.
     */
    var selectDialog: SelectVideoDialog? = null

    override fun initView() {
        findViewById<RelativeLayout>(R.id.layout_add).setOnClickListener {
            if (selectDialog == null) {
                // The first lambda records with the camera, or asks for permissions first; the
                // second launches the gallery picker.
                selectDialog = SelectVideoDialog(this, {
                    if (allPermissionsGranted()) {
                        startCamera()
                    } else {
                        // The answer arrives in onRequestPermissionsResult, which starts the
                        // camera once every permission is granted.
                        ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS,
                                REQUEST_CODE_PERMISSIONS)
                    }
                }, {
                    val intent = Intent(Intent.ACTION_PICK, null)
                    intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
                    // Request code 1 sends the picked video's URI to the last branch of
                    // onActivityResult.
                    startActivityForResult(intent, 1)
                })
            }

            selectDialog?.show()
        }

        findViewById<TextView>(R.id.text_submit).setOnClickListener {
            // Trimmed so that a whitespace-only title counts as empty; for example "  " becomes ""
            // and triggers the enter-title toast.
            val content = findViewById<EditText>(R.id.edit_content).text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShortToast(this, "请输入标题")
                findViewById<EditText>(R.id.edit_content).requestFocus()
                return@setOnClickListener
            }

            // localMedia is filled either by the camera callback or by onActivityResult; without
            // it, the choose-video toast is shown and nothing is sent.
            if (mViewModel.localMedia.value == null) {
                ToastUtils.showShortToast(this, "请选择视频")
                return@setOnClickListener
            }
            showProgressDialog()
            mViewModel.send(content, this)
        }
    }

    /**
     * Returns false at the first permission that is not granted, and true only when every entry in
     * REQUIRED_PERMISSIONS is granted.
     */
    internal fun allPermissionsGranted(): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(baseContext,
                            permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    fun startCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // A null or empty result, like onCancel, leaves localMedia and the preview
                    // unchanged; otherwise only the first item is used.
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        if (result.isNullOrEmpty()) {
                            return
                        }
                        val media = result!![0]
                        mViewModel.localMedia.value = media
                        GlideUtils.load(findViewById<ImageView>(R.id.image_video), media?.path)
                    }

                    override fun onCancel() {
                    }
                })
    }

    /**
     * 获取视频文件截图
     *
     * @param filePath 视频文件的路径
     * @return File 保存截图的文件，失败时为null
     */
    fun getVideoThumbnail(filePath: String): File? {
        // Stays null if any step throws, because the exception is swallowed; a null frame also
        // ends here through the resulting exception.
        var ret: File? = null
        val media = MediaMetadataRetriever()
        //根据路径获取缩略图
        try {
            media.setDataSource(filePath)
            val bitmap = media.getFrameAtTime()
            // Passing a null suffix makes createTempFile use ".tmp". The frame is written as JPEG
            // at quality 50.
            val file = File.createTempFile("thunmnail", null, cacheDir)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 50, it) }// 输出到缓存目录中
            ret = file
        } catch (e: Exception) {
        } finally {
            // Runs in finally, so the retriever is released on both success and failure.
            media.release()
        }
        return ret
    }

    /**
     * Returns video/video.mp4 under the app's external files directory, creating the folder and an
     * empty file if either is missing; an existing file is returned as it is.
     */
    fun initPhotoPath(): File {//生成视频文件
        val root = getExternalFilesDir(null)
        val path = root!!.path + "/video"
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val photo = File(dir, "video.mp4")
        if (!photo.exists()) {
            try {
                // A failure here only prints the stack trace, and the File object is still
                // returned.
                photo.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return photo
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCamera()
            } else {
                // Denying any required permission closes the whole screen, not just the camera
                // option.
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Expects a serializable "video" extra holding a list of the app's own LocalMedia type;
        // only the first entry is previewed and stored.
        if (2 == requestCode && resultCode == RESULT_OK) {
            if (data!!.getSerializableExtra("video") != null) {
                val paths = data.getSerializableExtra("video") as ArrayList<com.peltera.xiu.picture.LocalMedia>
                if (!paths.isEmpty()) {
                    val path = paths[0]
                    LogUtils.log(path.toString())
                    GlideUtils.load(findViewById<ImageView>(R.id.image_video), path.path)
                    mViewModel.localMedia.value = path
                }
            }
        } else if (3 == requestCode && resultCode == RESULT_OK) {
            // Only previews imageFile; localMedia is not set, so submitting still needs a
            // selection made another way.
            if (imageFile != null) {
                FileUtils.getMd5ByFile(imageFile!!)
                LogUtils.log("file = " + imageFile?.absolutePath)
                GlideUtils.load(findViewById<ImageView>(R.id.image_video), imageFile?.absolutePath)
            }
        } else if (1 == requestCode && resultCode == RESULT_OK) {
            // The gallery URI is resolved to a file path, and that path string itself is stored as
            // localMedia.
            val uri = data!!.data
            val path = com.peltera.xiu.utils.FileUtils.getPath(this, uri)
            mViewModel.localMedia.value = path
            GlideUtils.load(findViewById<ImageView>(R.id.image_video), path)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_send
    }

    override fun initData() {
    }

    override fun initVM() = getViewModel<SendViewModel>()
}
