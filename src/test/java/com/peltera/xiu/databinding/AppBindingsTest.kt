/*
 * Checks the generated binding of the user-info update screen under Robolectric. It is inflated
 * into a plain activity, and its fields are matched against findViewById. A view model's user
 * LiveData is then changed twice. The main looper is drained after each change, so the nickname
 * field is read only after the binding has applied it.
 */
package com.peltera.xiu.databinding

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.peltera.xiu.R
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.ui.activity.userinfoupdate.UserInfoUpdateViewModel
import com.velretia.data.entity.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The data-binding stand-in's rules through a checked-in binding of the app. */
@RunWith(RobolectricTestRunner::class)
class AppBindingsTest {

    @Test
    fun viewsByTagAndIdAndALiveDataChangeRebinds() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = DataBindingUtil.setContentView<ActivityUserInfoUpdateBinding>(activity, R.layout.activity_user_info_update)
        // Binding the same root a second time must return the binding already attached to it, not
        // a new instance.
        assertSame(binding, DataBindingUtil.bind<ActivityUserInfoUpdateBinding>(binding.root))
        assertSame(activity.findViewById(R.id.edit_nickname), binding.editNickname)   // by tag binding_3
        assertSame(activity.findViewById(R.id.layout_gender), binding.layoutGender)   // by id

        // The view model is built by hand with its own MainRepository. lifecycleOwner is set
        // before viewModel so the binding can observe the LiveData it is handed.
        val viewModel = UserInfoUpdateViewModel(MainRepository())
        binding.lifecycleOwner = activity
        binding.viewModel = viewModel
        viewModel.user.value = User().apply { nickname = "甲"; uuid = "2001"; gender = "男" }
        // Idling the paused main looper lets the pending rebind run before the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("甲", binding.editNickname.text.toString())

        viewModel.user.value = User().apply { nickname = "乙"; uuid = "2001"; gender = "女" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("乙", binding.editNickname.text.toString())
    }
}
