/*
 * Publishes a chosen video with a title. It works out a file path from whatever object sits in
 * localMedia, saves one frame as a JPEG cover, uploads that cover and then uploads the video with
 * the cover's URL. Media from the luck picker library is first compressed into a fixed cache file,
 * and that copy is uploaded. Other sources upload the file at their own path. Observers learn the
 * outcome through complete, which is set when most attempts end, and success, which is set only
 * when the video upload succeeds; toasts show errors and server text.
 */
package com.peltera.xiu.ui.activity.send

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.picture.LocalMedia
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.ToastUtils
import com.vincent.videocompressor.VideoCompress
import com.telbedor.utils.LogUtils
import com.velretia.data.net.ResponseHandler

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.launch

class SendViewModel(var repository : MainRepository) : BaseViewModel(){
    /**
     * Read once per send. If it is null, send does nothing. Only the three types checked in send
     * yield a path.
     */
    var localMedia  = MutableLiveData<Any>();
    /**
     * Set true on most exits so the screen can stop waiting. An empty path or an empty cover URL
     * returns without setting it.
     */
    var complete  = MutableLiveData<Boolean>();
   /**
    * Set true only after a successful video upload, in either the compressed or the direct path.
    */
   var success = MutableLiveData<Boolean>();
    fun send(title : String , context: Context){
        localMedia.value?.let {
            viewModelScope.launch {
            var filePath = "";
                // These are separate checks, so a later match overwrites filePath. Any other type
                // leaves it empty, and the empty check below ends the coroutine.
                if(it is LocalMedia){
                    filePath = it.path;
                }
                if(it is com.luck.picture.lib.entity.LocalMedia){
                    filePath = it.realPath;
                }
                if(it is String){
                    filePath = it
                }


                if(TextUtils.isEmpty(filePath)){
                    return@launch
                }
            val videoThumbnail = getVideoThumbnail(filePath,context);
                // A file with no frame to read gives no cover, and the send stops there.
                if(videoThumbnail == null){
                    ToastUtils.showShortToast(MyApplication.context,"发布失败");
                    complete.value = true;
                    return@launch
                }
            // The cover goes up first, with the third argument true, because its URL is passed to
            // the video upload below.
            val sendWork = repository.uploadSource(videoThumbnail.absolutePath,title,true);
                var thumbUrl : String? = null;
                // On an error thumbUrl stays null, so the empty check after the delete stops the
                // send.
                when(sendWork){
                    is ResponseHandler.Success ->{
                        thumbUrl = sendWork.data.url;
                    }
                    else ->{
                        ToastUtils.showShortToast(MyApplication.context,"发布失败");

                        complete.value = true;
                    }
                }

             // The local cover is removed whether or not its upload worked, before the URL check
             // can return.
             val delete =    videoThumbnail.delete()
                LogUtils.log("delete thumb = $delete")
                // A Success carrying an empty url also stops here, but without a toast or setting
                // complete.
                if(TextUtils.isEmpty(thumbUrl)){
                    return@launch;
                }
                // This is the same fixed cache path for every send. It is computed again for the
                // compressor's output argument.
                val videoTempFile = getVideoTempFile(context);

                // Only picker media is compressed. The coroutine returns right after starting the
                // compressor, and the upload happens later in onSuccess.
                if(it is com.luck.picture.lib.entity.LocalMedia){
                    VideoCompress.compressVideoLow(filePath, getVideoTempFile(context!!), object : VideoCompress.CompressListener{
                        override fun onStart() {
                            LogUtils.log("start compress")

                        }

                        override fun onSuccess() {
                            LogUtils.log("compress success length = ${File(videoTempFile).length()}");
                            LogUtils.log("compress success length2 = ${File(filePath).length()}");
                            // The listener is a plain callback, so a new coroutine is needed to
                            // call the suspending upload.
                            viewModelScope.launch {
                                // upload the compressed copy, then remove it
                                val videoResult = repository.uploadSource(videoTempFile,title,false,thumbUrl);
                                when(videoResult){
                                    is ResponseHandler.Success ->{
                                        if(!TextUtils.isEmpty(videoResult.data.data)){
                                            ToastUtils.showShortToast(MyApplication.context,videoResult.data.data);

                                        }
                                        success.value = true;
                                        complete.value = true;
                                        File(videoTempFile).delete();
                                    }
                                    is ResponseHandler.Error ->{
                                        // Code -4001 sends a relogin broadcast and suppresses the
                                        // toast. Other errors show their message unless it is
                                        // empty or contains "未知错误".
                                        if(videoResult.code == -4001){
                                            IntentUtils.broadcastReLogin(MyApplication.context);
                                        }
                                        if(!TextUtils.isEmpty(videoResult.exception.message)&&videoResult.code!= -4001 && !TextUtils.isEmpty(videoResult.exception.message) && !videoResult.exception.message!!.contains("未知错误")){
                                            ToastUtils.showShortToast(MyApplication.context,videoResult.exception.message);
                                        }
                                        complete.value = true;
                                        File(videoTempFile).delete();
                                    }
                                }
                            }
                        }

                        // A failed compression still clears the temp file and marks the attempt
                        // finished.
                        override fun onFail() {
                            LogUtils.log("compress faile")
                            ToastUtils.showShortToast(MyApplication.context,"发布失败");
                            complete.value = true;
                            File(videoTempFile).delete();
                        }

                        override fun onProgress(percent: Float) {
                        }

                    })
                    return@launch
                }

                // Non-picker sources, such as a plain path String, upload the original file
                // without compression.
                val result = repository.uploadSource(filePath,title,false,thumbUrl);
                when(result){
                    is ResponseHandler.Success ->{
                        if(!TextUtils.isEmpty(result.data.data)){
                            ToastUtils.showShortToast(MyApplication.context,result.data.data);
                        }
                        success.value = true;

                        complete.value = true;
                    }
                    is ResponseHandler.Error ->{
                        if(result.code == -4001){
                            IntentUtils.broadcastReLogin(MyApplication.context);
                        }
                        if(!TextUtils.isEmpty(result.exception.message)&&result.code!= -4001 && !TextUtils.isEmpty(result.exception.message) && !result.exception.message!!.contains("未知错误")){
                            ToastUtils.showShortToast(MyApplication.context,result.exception.message);
                        }
                        complete.value = true;
                    }
                }
            }

        }

    }



    /**
     * Grabs a representative frame and writes it as a JPEG at quality 50 into a new temp file in
     * the cache dir. Any exception, including a null frame, yields null. The retriever is released
     * in finally on both outcomes.
     */
    fun getVideoThumbnail(filePath: String,context: Context): File? {
        var file: File? = null
        val retriever = MediaMetadataRetriever()
        val bitmap: Bitmap
        try {
            retriever.setDataSource(filePath)
            bitmap = retriever.frameAtTime
            file = File.createTempFile("thunmnail", ".jpg", context.getCacheDir());
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 50, it) }
        } catch (e: Exception) {
            file = null
        } finally {
            retriever.release()
        }
        return file
    }

    /**
     * Only builds the path string and does not create the file. The compressor writes there, and
     * each send overwrites the previous copy.
     */
    fun getVideoTempFile(context: Context): String {
        val cacheDir = context.cacheDir
        return "$cacheDir/videoCompress.mp4"
    }
}
