package com.peltera.xiu.picture

import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity

/**
 * Reads the device's media from the media store, newest first, grouped by folder: the first folder
 * holds all of them, then one per folder in order of their newest item. type is
 * PictureMimeType.ofVideo() for videos, else images (gifs only with isGif); videoMaxS / videoMinS
 * bound a video's duration in seconds, 0 for no bound.
 */
class LocalMediaLoader(
    private val activity: FragmentActivity,
    private val type: Int,
    private val isGif: Boolean,
    private val videoMaxS: Long,
    private val videoMinS: Long
) {

    interface LocalMediaLoadListener {
        fun loadComplete(folders: List<LocalMediaFolder>)
    }

    /**
     * Queries on a worker thread and hands the folders to the listener on the main thread; without
     * the storage permission the list is empty.
     */
    fun loadAllMedia(listener: LocalMediaLoadListener) {
        Thread {
            val folders = try {
                query()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            activity.runOnUiThread {
                if (!activity.isFinishing) listener.loadComplete(folders)
            }
        }.start()
    }

    private fun query(): List<LocalMediaFolder> {
        val isVideo = type == PictureMimeType.ofVideo()
        val uri = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = mutableListOf(
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
        )
        if (isVideo) projection.add(MediaStore.Video.VideoColumns.DURATION)
        val all = LocalMediaFolder(if (isVideo) "所有视频" else "所有图片")
        val byName = LinkedHashMap<String, LocalMediaFolder>()
        activity.contentResolver.query(
            uri, projection.toTypedArray(), null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0) ?: continue
                val duration = if (isVideo) cursor.getLong(3) else 0L
                if (isVideo && videoMaxS > 0 && duration > videoMaxS * 1000) continue
                if (isVideo && videoMinS > 0 && duration < videoMinS * 1000) continue
                val mimeType = cursor.getString(1) ?: ""
                if (!isVideo && !isGif && mimeType == "image/gif") continue
                val media = LocalMedia(path, mimeType, duration)
                val name = cursor.getString(2) ?: ""
                all.images.add(media)
                byName.getOrPut(name) { LocalMediaFolder(name) }.images.add(media)
            }
        }
        val folders = ArrayList<LocalMediaFolder>()
        if (all.images.isEmpty()) return folders
        folders.add(all)
        folders.addAll(byName.values)
        folders.forEach { it.firstImagePath = it.images[0].path }
        return folders
    }
}
