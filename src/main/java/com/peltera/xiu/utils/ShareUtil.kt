/*
 * Shares images and builds a share poster. shareImage sends an existing Uri through the system
 * chooser, and saveSharePic writes a bitmap as a JPEG to a temp file. saveSharePoster draws two
 * asset images, the given bitmap with rounded corners, a QR code of the app link and two lines of
 * text onto a 720 by 1280 bitmap. It then writes the result to a fixed path on external storage.
 * Write failures are printed, and for the poster they make the result null.
 */
package com.peltera.xiu.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.peltera.xiu.ad.ADManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ShareUtil{
    fun shareImage(context: Context, uri: Uri?, title: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/png"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Grants the receiving app temporary read access to the Uri in the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 授予临时读取权限
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(shareIntent, title))
    }


    /**
     * Fixed folder, so every poster replaces the same sharePicName file in it.
     */
    private  val sharePicPath: String = (Environment.getExternalStorageDirectory().absolutePath
            + File.separator + "wallpaper" + File.separator + "sharepic" + File.separator)

    private const val sharePicName = "share_pic.jpg"

    @Throws(IOException::class)
    fun saveSharePic(bitmap: Bitmap):File {
        // Only createTempFile can throw out of this method; write errors after it are printed and
        // the file is still returned, possibly empty.
        val targetFile =File.createTempFile("share", ".jpg")
        try {
            val fos =  FileOutputStream(targetFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            try {
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return targetFile
    }

    fun saveSharePoster(bitmap: Bitmap,context: Context):File? {
        val url = ADManager.appUrl?.url
        // Uses a fixed download link when ADManager has no app url.
        val qrCodeBitmap= QRCodeUtil.createQRCodeBitmap(if(TextUtils.isEmpty(url))"https://app.example/app/download" else url,114,116,"UTF-8","M","0",
            Color.parseColor("#000000"), Color.parseColor("#ffffff"));
        var bg: Bitmap? = null
        var top: Bitmap? = null
        // A missing asset leaves bg or top null, and that layer is then skipped.
        try {
            val input= context.getAssets().open("share_bg.png")
            bg= BitmapFactory.decodeStream(input)
            input.close()
        } catch ( e: IOException) {
            e.printStackTrace()
        }
        try {
            val input=context.getAssets().open("share_top.png")
            top= BitmapFactory.decodeStream(input)
            input.close()
        } catch ( e: IOException) {
            e.printStackTrace()
        }


        val result=Bitmap.createBitmap( 720,  1280,  Bitmap.Config.ARGB_8888)
        val canvas=Canvas(result)
        canvas.setDrawFilter( PaintFlagsDrawFilter(0,  Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        // Layers are drawn in order, background first and text last, so the top overlay at y 476
        // covers part of the user bitmap.
        bg?.let {
            canvas.drawBitmap(it,0f,-40f,null)
        }

        // The bitmap is scaled into a 579 by 1007 box (650 minus 71, 1341 minus 334) whose
        // top-left is at (71, 334).
        val dst = Rect(71, 334, 650, 1341)
        canvas.drawBitmap(BitmapFillet.fillet(bitmap,40,3), null, dst, null)
        top?.let {
            canvas.drawBitmap(it,0f,476f,null)
        }
        canvas.drawBitmap(qrCodeBitmap,298f,1083f,null);

        val paint=Paint()
        paint.setColor(Color.parseColor("#ffffff"))
        paint.setTextSize(40f)
        canvas.drawText("来电秀",298f,414f,paint);
        canvas.drawText("1 2 3-4 5 6-7 8 9",218f,478f,paint);
        // 判断 SD 卡是否存在
        return if (SDCardUtil.isSDCardExists()) {
            // Reached only when SDCardUtil reports external storage; otherwise null is returned
            // and nothing is written.
            val file=File(sharePicPath)
            if(!file.exists()){
            file.mkdirs()
            }
            val targetFile =File(sharePicPath,sharePicName)
            // Any earlier poster is deleted first, so the file holds only the newest one.
            if(targetFile.exists()){
                targetFile.delete()
            }
            try {
                val fos =  FileOutputStream(targetFile)
                result.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                try {
                    fos.flush()
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A failure while writing or closing returns null instead of the partly
                    // written file.
                    return null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            targetFile
        } else {
            null
        }
    }

}
