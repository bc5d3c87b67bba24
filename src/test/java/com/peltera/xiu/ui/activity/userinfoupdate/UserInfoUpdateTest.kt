/*
 * Checks editing one's own profile. login() signs in under a phone id of its own, and loaded()
 * waits for the server's user to arrive. avatar() drives the whole picture path, from the gallery
 * pick through CropImageActivity and back into UserInfoUpdateActivity's result handling. Saved
 * state is read from SharePreferencesUtil through saved() and compared with
 * MyApplication.mutableUser and the view model. Native graphics mode gives bitmaps real pixels,
 * which the colour checks on the cropped picture rely on.
 */
package com.peltera.xiu.ui.activity.userinfoupdate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import backend.Backend
import com.peltera.xiu.MyApplication
import com.peltera.xiu.R
import com.peltera.xiu.dialog.GenderSelectDialog
import com.peltera.xiu.pump
import com.peltera.xiu.ui.activity.main.MainViewModel
import com.peltera.xiu.utils.SharePreferencesUtil
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** Editing my profile (UserInfoUpdateActivity, CropImageActivity) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserInfoUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()

    /** Logged in as start-up leaves a device; a device of its own, so what it changes stays its own. */
    private fun login(phoneId: String) {
        // Waits only until some user is saved; the tests then read that user back through saved().
        GlobalContext.get().get<MainViewModel>().login(phoneId, "", app)
        pump("the login") { SharePreferencesUtil.getUserInfo() != null }
    }

    /** The cached user shows at once; the server's copy (my/detail) follows. */
    private fun loaded(activity: UserInfoUpdateActivity) = pump("the user from the server") {
        // No child jobs left in the view model's scope means the detail request has finished, not
        // just that the cached user is showing.
        activity.mViewModel.user.value != null && activity.mViewModel.viewModelScope.coroutineContext[Job]!!.children.none()
    }

    private fun saved() = SharePreferencesUtil.getUserInfo()!!

    /** A 600x300 picture in the gallery: its left half red, its right half green. */
    private fun galleryPicture(): Uri {
        val picture = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)
        // The colour boundary sits at x 300, the middle of the picture.
        for (x in 0 until 600) for (y in 0 until 300) picture.setPixel(x, y, if (x < 300) Color.RED else Color.GREEN)
        // PNG ignores the quality argument, so the bytes are lossless and both colours survive
        // exactly.
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://media/external/images/media/7")
        // The shadow content resolver serves these bytes for the content URI, as a gallery
        // provider would.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }
        return uri
    }

    /** Picks the gallery picture, taps [button] on the crop screen and hands its result back. */
    private fun avatar(activity: UserInfoUpdateActivity, button: Int): CropImageActivity {
        activity.findViewById<View>(R.id.layout_change_header)!!.performClick()
        // The header tap starts the gallery pick for a result; answering it with the picture's URI
        // makes the activity start the crop screen, also for a result.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(galleryPicture()))
        val cropIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropIntent).setup().get()
        val cropView = crop.findViewById<ImageView>(R.id.cropimageview)!!
        pump("the picture to crop") { cropView.drawable != null }
        crop.findViewById<View>(button)!!.performClick()
        pump("the crop screen to close") { crop.isFinishing }
        // The crop screen's result code and intent are handed back to the profile screen by hand,
        // as the system would do after finish().
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // Returned so callers can read its result code and the cropped file.
        return crop
    }

    @Test
    fun nicknameGenderAndCroppedAvatar() {
        login("profile-editor")
        val activity = Robolectric.buildActivity(UserInfoUpdateActivity::class.java).setup().get()
        val nickname = activity.findViewById<EditText>(R.id.edit_nickname)!!
        loaded(activity)
        assertEquals(saved().nickname, nickname.text.toString())

        nickname.setText("晚风新名")
        // The done action saves the nickname, after which both the saved user and
        // MyApplication.mutableUser carry it.
        nickname.onEditorAction(EditorInfo.IME_ACTION_DONE)
        pump("the new nickname") { saved().nickname == "晚风新名" }
        assertEquals("晚风新名", MyApplication.mutableUser.value!!.nickname)

        activity.findViewById<View>(R.id.layout_gender)!!.performClick()
        (ShadowDialog.getLatestDialog() as GenderSelectDialog).findViewById<View>(R.id.layout_girl)!!.performClick()
        pump("the new gender") { saved().gender == "女" }
        val root = activity.window.decorView
        assertEquals(listOf("晚风新名", "女"), listOf("晚风新名", "女").filter {
            ArrayList<View>().also { found -> root.findViewsWithText(found, it, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        })

        // the avatar: picked from the gallery, cropped square, uploaded, shown
        val crop = avatar(activity, R.id.btn_upload)
        val cropped = shadowOf(crop).resultIntent.getSerializableExtra("file") as File
        val square = cropped.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The 600x300 picture crops to a 300x300 square, the length of its shorter side.
        assertEquals(listOf(300, 300), listOf(square.width, square.height))
        pump("the uploaded avatar") { saved().head_img!!.startsWith("https://content.sample.example/upload/") }
        assertEquals(saved().head_img, MyApplication.mutableUser.value!!.head_img)
        val header = activity.findViewById<ImageView>(R.id.image_header)!!
        // The square's left quarter must be red and its right edge green, so the square straddles
        // x 300. Centred over x 150..449, square x 75 comes from red source x 225, and square x
        // 299 comes from green source x 449.
        pump("the new picture") {
            (header.drawable as? BitmapDrawable)?.bitmap?.let { Color.red(it.getPixel(it.width / 4, it.height / 2)) > 200 } == true
        }
        assertTrue(Color.green(square.getPixel(299, 150)) > 200)
    }

    @Test
    fun aFailedSaveOrUploadAndACancelledCropKeepTheUser() {
        login("profile-failures")
        val activity = Robolectric.buildActivity(UserInfoUpdateActivity::class.java).setup().get()
        val nickname = activity.findViewById<EditText>(R.id.edit_nickname)!!
        loaded(activity)
        val before = saved()

        // Saving a nickname goes through my/detail, so with it down a 500 toast shows and the
        // saved nickname stays as before.
        backend.down.add("my/detail")
        nickname.setText("存不下的名字")
        nickname.onEditorAction(EditorInfo.IME_ACTION_DONE)
        pump("the failure") { ShadowToast.getTextOfLatestToast() == "网络错误:500" }
        assertEquals(before.nickname, saved().nickname)
        backend.down.clear()

        // Cancelling the crop returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(avatar(activity, R.id.btn_cancel)).resultCode)
        backend.down.add("my/upload_head")
        // The toast count taken before the upload tells the new toast apart from the earlier
        // nickname failure, which had the same text.
        val toasts = ShadowToast.shownToastCount()
        avatar(activity, R.id.btn_upload)
        pump("the failed upload") { ShadowToast.shownToastCount() > toasts }
        assertEquals("网络错误:500", ShadowToast.getTextOfLatestToast())
        // A failed upload leaves the avatar unchanged in both the saved user and the view model.
        assertEquals(before.head_img, saved().head_img)
        assertEquals(before.head_img, activity.mViewModel.user.value!!.head_img)
    }
}
