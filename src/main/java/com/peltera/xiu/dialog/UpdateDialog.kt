/*
 * Offers an app update and, once the user starts it, downloads the package file and hands it to
 * the system installer. The start button first passes a storage-permission check. downLoadApkNew
 * then shows a horizontal progress dialog and starts a worker thread that calls getFileFromServer
 * and then installApk, dismissing the progress at the end. The file is saved in the root of
 * external storage and named after the last segment of the update URL. Close and cancel only
 * dismiss, and touches outside are ignored.
 */
package com.peltera.xiu.dialog

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil

import com.peltera.xiu.R
import com.peltera.xiu.databinding.DialogUpdateBinding
import com.peltera.xiu.utils.ToastUtils
import com.velretia.data.entity.settings.App

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class UpdateDialog : AlertDialog {
    lateinit var mContext: Context
    var onSubmitClickListener: View.OnClickListener? = null
    private lateinit var binding: DialogUpdateBinding
    lateinit var updateInfo: App.Data
    lateinit var currentVersionName: String

    /**
     * Only this constructor sets mContext, updateInfo and currentVersionName, which are lateinit,
     * so the download path needs a dialog built here, with an Activity as context for the
     * permission request.
     */
    constructor(context: Context,
                info: App.Data,
                currentVersionName: String,
                onSubmitClickListener: View.OnClickListener? = null) : super(context) {
        this.mContext = context
        this.onSubmitClickListener = onSubmitClickListener
        this.updateInfo = info
        this.currentVersionName = currentVersionName
    }

    constructor(context: Context,
                themeResId: Int) : super(context, themeResId)

    constructor(context: Context,
                cancelable: Boolean,
                cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(context)
    }


    private fun init(context: Context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_update, null, false)
        // Binds the dialog as the layout's dialog variable so layout expressions can read its
        // members.
        binding.dialog = this
        val bg = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.WHITE, Color.WHITE))
        val displayMetrics = context.resources.displayMetrics
        // Converts 5 dp to pixels and adds 0.5 for rounding: at density 2.0 the radius is 10.5.
        val cornerRadius = 5 * displayMetrics.density + 0.5f
        bg.cornerRadius = cornerRadius

        binding.imageClose.setOnClickListener { dismiss() }
        binding.btnCancelUpdate.setOnClickListener { dismiss() }
        binding.btnStartUpdate.setOnClickListener { checkAndRequestPermission() }

        setContentView(binding.root)
        setUpWindow()

        setCanceledOnTouchOutside(false)
    }

    /**
     * From Android 6.0 on, writing to storage is a runtime permission. If it is missing, the
     * request is made with code 1 and this call starts no download; otherwise, and on older
     * versions, the download begins at once.
     */
    private fun checkAndRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            } else {
                downLoadApkNew()
            }
        } else {
            downLoadApkNew()
        }
    }

    protected fun downLoadApkNew() {
        val pd = ProgressDialog(context)
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        pd.setCanceledOnTouchOutside(false)
        pd.setTitle("正在下载")
        pd.setMessage(updateInfo.info)
        pd.show()
        // Network and file work run off the main thread, and the progress dialog closes only after
        // installApk returns, whether or not a file came back.
        object : Thread() {
            override fun run() {
                val file = getFileFromServer(pd)
                installApk(file)
                pd.dismiss()
            }
        }.start()
    }


    private fun getFileFromServer(pd: ProgressDialog): File? {
        var file: File? = null
        // Without mounted external storage nothing is downloaded and null is returned, so
        // installApk does nothing.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            try {
                val url = URL(updateInfo.app_url)
                val conn = url.openConnection() as HttpURLConnection
                conn.connectTimeout = 5000
                // contentLength is -1 when the server sends no length.
                pd.max = conn.contentLength
                val inputStream = conn.inputStream
                // The name is everything after the last slash of app_url, so a URL ending in
                // /dl/app.apk gives app.apk. With no slash, lastIndexOf gives -1, so the whole
                // string is used.
                val name = updateInfo.app_url.substring(updateInfo.app_url.lastIndexOf("/") + 1, updateInfo.app_url.length)
                file = File(Environment.getExternalStorageDirectory(), name)
                val fos = FileOutputStream(file)
                val bis = BufferedInputStream(inputStream)
                val buffer = ByteArray(1024)
                var len: Int
                var total = 0
                len = bis.read(buffer)
                // read returns -1 at end of stream. Each chunk of up to 1024 bytes is written, and
                // the running total becomes the progress: a 3000-byte file shows 1024, 2048, then
                // 3000.
                while (true) {
                    if (len == -1) {
                        break
                    }
                    fos.write(buffer, 0, len)
                    total += len
                    pd.progress = total
                    len = bis.read(buffer)
                }
                fos.close()
                bis.close()
                inputStream.close()

                return file
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
                // A download broken off is not handed to the installer.
                file?.delete()
                file = null
                ToastUtils.showShortToast(context, "下载失败")
            }
        }
        return file
    }


    private fun installApk(file: File?) {

        // A null file means no download finished, so no installer is started.
        if (file == null) {
            return
        }
        val intent = Intent()
        //执行动作
        intent.action = Intent.ACTION_VIEW
        //执行的数据类型
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Before Android 7.0 a plain file Uri can be passed to another app.
            intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive")
        } else {
            //在AndroidManifest中的android:authorities值
            val authority = "com.videosmax.wallpaperes.fileProvider"
            // From 7.0 on, the file is shared as a FileProvider content Uri under this authority,
            // and the installer is granted read access to it.
            val apkUri = FileProvider.getUriForFile(context, authority, file)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // NEW_TASK lets the activity start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun setUpWindow() {
        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window!!.attributes
        params.width = context.resources.getDimensionPixelOffset(R.dimen.dp_250)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
    }
}
