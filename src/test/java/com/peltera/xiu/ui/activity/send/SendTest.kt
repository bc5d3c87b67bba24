/*
 * Publishes videos through SendActivity against Backend, then checks what the server lists as this
 * device's works. A Media content provider registered under the MediaStore authority answers the
 * app's media calls with the two companion files. The camera file serves any uri ending in 2, and
 * the gallery file serves every other uri. The @Before step writes the gallery file and gives
 * ShadowMediaMetadataRetriever one blue frame per clip, so the thumbnail and the uploaded cover
 * can be checked by color. Each test logs in first, then picks or records a clip, sets a title and
 * taps submit.
 */
package com.peltera.xiu.ui.activity.send

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import backend.Backend
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity
import com.peltera.xiu.R
import com.peltera.xiu.dialog.SelectVideoDialog
import com.peltera.xiu.pump
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.ui.activity.main.MainViewModel
import com.peltera.xiu.utils.SharePreferencesUtil
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** J21: publishing a video (SendActivity) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SendTest {
    /** The phone's media store: video 1 is in the gallery, video 2 is what the camera records. */
    class Media : ContentProvider() {
        /**
         * Returning true marks the provider as ready.
         */
        override fun onCreate() = true
        /**
         * Every query returns one row whose DATA column holds the file path for the uri, whatever
         * projection or selection is asked.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(clip(uri).path)) }
        /**
         * Every insert answers with id 2 appended to the uri, which clip maps to the camera file.
         */
        override fun insert(uri: Uri, v: ContentValues?): Uri = Uri.withAppendedPath(uri, "2")
        /**
         * Opens the mapped file in the mode asked for, so a camera writing through this uri fills
         * the camera file.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(clip(uri), ParcelFileDescriptor.parseMode(mode))
        override fun getType(uri: Uri): String = "video/mp4"
        /**
         * Deletes and updates change nothing and report 0 rows.
         */
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()

    @Before
    fun phone() {
        // The bytes run 0, 1, … and wrap, so byte 256 is 0 again; this gives a known content to
        // compare the upload against.
        gallery = File(app.getExternalFilesDir(null), "gallery.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // The camera file is not created here; it appears only when something writes through the
        // provider.
        camera = File(app.getExternalFilesDir(null), "camera.mp4")
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        // the decoder knows one frame, a blue picture, for each clip of this phone: read by path (the
        // app's cover) or through a file descriptor (Glide's thumbnail), at whichever time is asked
        val frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // Every file descriptor is named clip, so the frames added under that name serve reads by
        // descriptor.
        DataSource.setFileDescriptorTransform { _, _ -> "clip" }
        for (source in listOf("clip", gallery.path, camera.path)) {
            for (time in listOf(-1L, 1L)) ShadowMediaMetadataRetriever.addFrame(source, time, frame)
        }
    }

    /** Logged in as start-up leaves a device; a device of its own, so its works are its own. */
    private fun login(phoneId: String) {
        // Logs in with the given device id and waits until user info has been stored.
        GlobalContext.get().get<MainViewModel>().login(phoneId, "", app)
        pump("the login") { SharePreferencesUtil.getUserInfo() != null }
    }

    private fun launch() = Robolectric.buildActivity(SendActivity::class.java).setup().get()

    /**
     * Opens the add dialog, then taps one of its options by view id.
     */
    private fun choose(activity: SendActivity, option: Int) {
        activity.findViewById<View>(R.id.layout_add)!!.performClick()
        (ShadowDialog.getLatestDialog() as SelectVideoDialog).findViewById<View>(option)!!.performClick()
    }

    private fun thumbnailShown(activity: SendActivity) = pump("the thumbnail") {
        (activity.findViewById<ImageView>(R.id.image_video)!!.drawable as? BitmapDrawable)?.bitmap
            ?.let { Color.blue(it.getPixel(it.width / 2, it.height / 2)) > 200 } == true
    }

    private fun publish(activity: SendActivity, title: String) {
        activity.findViewById<EditText>(R.id.edit_content)!!.setText(title)
        activity.findViewById<View>(R.id.text_submit)!!.performClick()
    }

    /**
     * Fetches page 1 of this device's works; the cast fails the test on any response other than
     * Success.
     */
    private fun myWorks() = runBlocking { MainRepository().myWorks(1) as ResponseHandler.Success }.data.list

    @Test
    fun galleryVideoWithTitle() {
        login("publisher")
        val activity = launch()
        pickFromGallery(activity)
        thumbnailShown(activity)

        publish(activity, "湖边的黄昏")
        // The activity finishes itself once the upload has gone through.
        pump("the upload") { activity.isFinishing }
        // The newest work comes first.
        val work = myWorks().first()
        assertEquals("湖边的黄昏", work.title)
        // The uploaded video's bytes match the gallery file.
        assertEquals(gallery.readBytes().toList(), java.net.URL(work.video).readBytes().toList())
        // The cover is decoded from the thumbs url, and a blue pixel shows it came from the
        // decoder's frame.
        val cover = java.net.URL(work.thumbs).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertTrue(Color.blue(cover.getPixel(2, 2)) > 200)
    }

    private fun pickFromGallery(activity: SendActivity) {
        // Choosing the local option asks for the external video uri. The result names media id 1,
        // which Media maps to the gallery file.
        choose(activity, R.id.text_local)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/video/media/1")))
    }

    @Test
    fun refusedWithoutTitleOrVideoAndKeptWhenTheUploadFails() {
        login("publisher")
        val activity = launch()
        // A title of spaces only is refused with a toast, before any video is looked at.
        publish(activity, "  ")
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
        // A title without a video is refused too, and no dialog ever opened, so nothing began
        // sending.
        publish(activity, "无视频")
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        pickFromGallery(activity)
        val before = myWorks().size
        // With the upload path in backend.down, the publish below is expected to fail.
        backend.down.add("my/upload_source")
        publish(activity, "传不上去")
        // The failure shows a toast and closes the latest dialog.
        pump("the failure") { ShadowToast.getTextOfLatestToast() == "发布失败" && !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(activity.isFinishing)
        backend.down.clear()
        // The failed attempt added no work.
        assertEquals(before, myWorks().size)

        // a clip the decoder cannot read gives no cover: nothing is sent, the screen stays
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(gallery.path), IllegalArgumentException())
        // The toast is reset so the earlier failure text cannot satisfy the wait below.
        ShadowToast.reset()
        publish(activity, "读不出画面")
        pump("the refusal") { ShadowToast.getTextOfLatestToast() == "发布失败" && !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(activity.isFinishing)
        assertEquals(before, myWorks().size)
    }

    @Test
    fun cameraClipGoesThroughTheCompressor() {
        login("camera-publisher")
        // Grants the permissions the camera route asks for.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        // A camera app is registered for the video capture action, so the capture intent resolves.
        val cameraApp = ComponentName("com.example.camera", "com.example.camera.Record")
        shadowOf(app.packageManager).addActivityIfNotPresent(cameraApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(cameraApp, IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val activity = launch()
        choose(activity, R.id.text_camera)
        val selector = shadowOf(activity).nextStartedActivity
        // The camera route goes through the picture library's camera activity, which the test
        // builds from the recorded intent.
        assertEquals(PictureSelectorCameraEmptyActivity::class.java.name, selector.component!!.className)
        val camera = Robolectric.buildActivity(PictureSelectorCameraEmptyActivity::class.java, selector).setup().get()
        val record = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.action)
        // the camera app records into the uri it is handed
        app.contentResolver.openOutputStream(record.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(ByteArray(4096) { 7 }) }
        shadowOf(camera).receiveResult(record.intent, Activity.RESULT_OK, Intent())
        // Waits until the view model holds the recorded clip.
        pump("the recorded clip") { activity.mViewModel.localMedia.value != null }
        thumbnailShown(activity)

        // the clip is gone before it is compressed: the send ends there, the screen stays
        val clip = SendTest.camera.readBytes()
        SendTest.camera.delete()
        publish(activity, "晨跑")
        pump("the failed compression") { ShadowToast.getTextOfLatestToast() == "发布失败" && !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(activity.isFinishing)
        // Restores the clip for the second attempt.
        SendTest.camera.writeBytes(clip)

        publish(activity, "晨跑")
        pump("the upload") { activity.isFinishing }
        assertEquals("晨跑", myWorks().first().title)
        // The uploaded video is compared with the camera file as it stands after the send.
        assertEquals(SendTest.camera.readBytes().toList(), java.net.URL(myWorks().first().video).readBytes().toList())
    }

    companion object {
        lateinit var gallery: File
        lateinit var camera: File
        /**
         * A uri whose last segment is 2 maps to the camera file; any other uri maps to the gallery
         * file.
         */
        fun clip(uri: Uri) = if (uri.lastPathSegment == "2") camera else gallery
    }
}
