/*
 * Keeps an editable copy of the signed-in user in LiveData and keeps it in sync with the server
 * and the preferences cache. init shows the cached user first, then refreshes gender, avatar and
 * nickname from the detail request. The change methods send one field, either through the same
 * repository call or through an upload, and copy the server's answer back. Each success edits the
 * held User object, saves it to preferences and sets it again so observers fire. Every failure
 * goes through the same error branch: code -4001 broadcasts a re-login, and other readable
 * messages become a toast.
 */
package com.peltera.xiu.ui.activity.userinfoupdate

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.SharePreferencesUtil
import com.peltera.xiu.utils.ToastUtils
import com.velretia.data.entity.User
import com.velretia.data.net.ResponseHandler
import java.io.File
import kotlinx.coroutines.launch

class UserInfoUpdateViewModel constructor(var repository: MainRepository) :
    BaseViewModel() {
    /**
     * Observers always receive the same User instance. Methods edit its fields in place and then
     * set it again, because editing fields alone does not notify LiveData observers.
     */
    var user = MutableLiveData<User>()

    fun init() {
        val userCache = SharePreferencesUtil.getUserInfo()
        // Showing the cache first lets the screen fill before the network answers.
        if (userCache != null) {
            user.value = userCache
        }
        viewModelScope.launch {
            val result = repository.myDetail()
            if (result is ResponseHandler.Success) {
                val loginResp = result.data
                val userResp = loginResp.user
                val tempUser = user.value
                // Server data is merged only into an existing cached user, so with no cache the
                // response is dropped and nothing is shown.
                if (tempUser != null) {
                    tempUser.gender = userResp.gender
                    tempUser.head_img = userResp.head_img
                    tempUser.nickname = userResp.nickname
                    SharePreferencesUtil.saveUser(tempUser)
                    user.value = tempUser
                }
            } else if (result is ResponseHandler.Error) {
                val errorMsg = result.exception.message
                // 被动登出
                if (result.code == -4001) {
                    IntentUtils.broadcastReLogin(MyApplication.context)
                }
                if (!TextUtils.isEmpty(errorMsg) && result.code != -4001) {
                    // Messages containing this fixed phrase are never toasted, so only other
                    // server messages reach the user.
                    if (!TextUtils.isEmpty(errorMsg) && !errorMsg!!.contains("未知错误")) {
                        ToastUtils.showShortToast(MyApplication.context, errorMsg)
                    }
                }
            }
        }
    }

    // 性别保存请求进行中时忽略重复的修改
    var savingGender = false

    fun changeGender(gender: String) {
        if (savingGender) {
            return
        }
        // The flag is set before launching, so a second tap while the request runs returns at the
        // check above. The success and error branches both clear it.
        savingGender = true
        viewModelScope.launch {
            val result = repository.myDetail(gender = gender)
            if (result is ResponseHandler.Success) {
                val userResp = result.data
                val tempUser = user.value
                if (tempUser != null) {
                    // Change responses carry the user under user2, unlike the init response, which
                    // uses user.
                    tempUser.gender = userResp.user2.gender
                    SharePreferencesUtil.saveUser(tempUser)
                    user.value = tempUser
                }
                savingGender = false
            } else if (result is ResponseHandler.Error) {
                val errorMsg = result.exception.message
                // 被动登出
                if (result.code == -4001) {
                    IntentUtils.broadcastReLogin(MyApplication.context)
                }
                if (!TextUtils.isEmpty(errorMsg) && result.code != -4001) {
                    if (!TextUtils.isEmpty(errorMsg) && !errorMsg!!.contains("未知错误")) {
                        ToastUtils.showShortToast(MyApplication.context, errorMsg)
                    }
                }
                savingGender = false
            }
        }

    }

    fun changeNickname(text: String) {
        viewModelScope.launch {
            val result = repository.myDetail(nickName = text)
            if (result is ResponseHandler.Success) {
                val userResp = result.data
                val tempUser = user.value
                if (tempUser != null) {
                    tempUser.nickname = userResp.user2.nickname
                    SharePreferencesUtil.saveUser(tempUser)
                    user.value = tempUser
                    // This also pushes the change to the app-wide user LiveData so other observers
                    // see the new nickname. changeGender does not do this.
                    MyApplication.mutableUser.value = tempUser
                }
            } else if (result is ResponseHandler.Error) {
                val errorMsg = result.exception.message
                // 被动登出
                if (result.code == -4001) {
                    IntentUtils.broadcastReLogin(MyApplication.context)
                }
                if (!TextUtils.isEmpty(errorMsg) && result.code != -4001) {
                    if (!TextUtils.isEmpty(errorMsg) && !errorMsg!!.contains("未知错误")) {
                        ToastUtils.showShortToast(MyApplication.context, errorMsg)
                    }
                }
            }
        }
    }

    fun uploadAvatar(file: File) {
        viewModelScope.launch {
            val result = repository.uploadAvatar(file)
            if (result is ResponseHandler.Success) {
                val uploadAvatarResp = result.data
                val tempUser = user.value
                if (tempUser != null) {
                    // The upload returns a single value, which is stored as both head_img and
                    // head_img_url.
                    tempUser.head_img = uploadAvatarResp.data
                    tempUser.head_img_url = uploadAvatarResp.data
                    SharePreferencesUtil.saveUser(tempUser)
                    user.value = tempUser
                    MyApplication.mutableUser.value = tempUser
                }
            } else if (result is ResponseHandler.Error) {
                val errorMsg = result.exception.message
                // 被动登出
                if (result.code == -4001) {
                    IntentUtils.broadcastReLogin(MyApplication.context)
                }
                if (!TextUtils.isEmpty(errorMsg) && result.code != -4001) {
                    if (!TextUtils.isEmpty(errorMsg) && !errorMsg!!.contains("未知错误")) {
                        ToastUtils.showShortToast(MyApplication.context, errorMsg)
                    }
                }
            }
        }
    }
}
