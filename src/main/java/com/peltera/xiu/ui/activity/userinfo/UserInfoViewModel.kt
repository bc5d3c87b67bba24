/*
 * Loads a user's profile from MainRepository into the user LiveData and runs follow and unfollow
 * actions for it. Each repository call runs in viewModelScope and handles ResponseHandler.Error
 * the same way: code -4001 sends a re-login broadcast, and any other error with a non-empty
 * message shows a toast unless the message contains the marker text checked there. The isFollowing
 * flag is shared by follow(context), followOn and followOff. follow(uid, isFollow) writes a follow
 * state back into the loaded profile.
 */
package com.peltera.xiu.ui.activity.userinfo

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.ToastUtils
import com.peltera.xiu.utils.XwanLog
import com.velretia.data.entity.UserInfo
import com.velretia.data.net.ResponseHandler
import com.velretia.data.net.response.BaseResp
import com.velretia.data.net.response.UserInfoResp
import kotlinx.coroutines.launch

/**
 * description：用户信息扩展Model
 */
class UserInfoViewModel(
    var repository : MainRepository
) : BaseViewModel(){

    /**
     * Empty until modelDetail succeeds; follow(context) does nothing while it holds no value.
     */
    var user = MutableLiveData<UserInfo>()

    /**
     * Set to true after a successful followOn and false after a successful followOff, so it
     * carries the new follow state, not a success flag.
     */
    var followResult = MutableLiveData<Boolean>()

    /**
     * Busy guard; each path that sets it resets it on both success and failure, otherwise later
     * follow actions would be ignored for the ViewModel's lifetime.
     */
    var isFollowing = false

    /**
     * 获取用户信息
     */
    fun modelDetail(uid : String){
        viewModelScope.launch {
            // The request is awaited inside the coroutine, so the when runs only after it
            // completes.
            when (val resultBean : ResponseHandler<UserInfoResp> = repository.userInfo(uid)) {
                is ResponseHandler.Success -> {
                    user.value = resultBean.data.userInfo
                }

                is ResponseHandler.Error -> {

                    // error code -4001 asks the user to log in again
                    if (resultBean.code == -4001){
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }

                    // Excludes -4001 so a re-login prompt is not also followed by a toast; the
                    // emptiness check before the !! keeps it from throwing.
                    if(!TextUtils.isEmpty(resultBean.exception.message) && resultBean.code != -4001) {
                        if(!TextUtils.isEmpty(resultBean.exception.message) && !resultBean.exception.message!!.contains("未知错误")) {
                            ToastUtils.showShortToast(MyApplication.context, resultBean.exception.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取关注列表
     */
    fun followUserList(){
        viewModelScope.launch {
            when (val resultBean : ResponseHandler<BaseResp> = repository.followUserList()) {
                is ResponseHandler.Success -> {
                }

                is ResponseHandler.Error -> {

                    if (resultBean.code == -4001){
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }

                    if(!TextUtils.isEmpty(resultBean.exception.message) && resultBean.code != -4001) {
                        if(!TextUtils.isEmpty(resultBean.exception.message) && !resultBean.exception.message!!.contains("未知错误")) {
                            ToastUtils.showShortToast(MyApplication.context, resultBean.exception.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not call the repository; it reports the click through XwanLog and, when that succeeds,
     * broadcasts the toggled follow state.
     */
    fun follow(context: Context){
        if (isFollowing) {
            return
        }

        val userinfo = user.value
        if (userinfo != null) {
            isFollowing = true
            // The logged action depends on the current state: isFollow 1 logs a cancel click, any
            // other value logs a follow click.
            XwanLog.instance.log(if (userinfo.isFollow == 1) XwanLog.LOG_ACTION_CLICK_FOLLOW_CANCEL else XwanLog.LOG_ACTION_CLICK_FOLLOW, XwanLog.ExtraData(0, userinfo.uuid), object : XwanLog.CallBack{
                override fun success() {
                    isFollowing = false
                    // Sends the opposite of the state read at click time: isFollow 1 sends 0, 0
                    // sends 1. uuid!! throws if the profile has no uuid, and the profile itself is
                    // not changed here.
                    IntentUtils.broadcastFollow(context,userinfo.uuid!!,if (userinfo.isFollow == 1) 0 else 1)
                }

                override fun fail() {
                    isFollowing = false
                }
            })
        }
    }

    fun follow(uid : String, isFollow : Int){
        val userinfo = user.value
        // Updates only when a profile is loaded and its uuid equals uid.
        if (userinfo != null && userinfo.uuid.equals(uid)){
            userinfo.isFollow = isFollow
            // The same object was changed in place, so setting it again is what notifies
            // observers.
            user.value = userinfo
        }
    }

    /**
     * 关注talker
     */
    fun followOn(uid : String){
        // Returns early while isFollowing is set, so it is skipped while a follow request of its
        // own, or a follow log request from follow(context), is pending.
        if (isFollowing) {
            return
        }

        // Set before launching so a second call made before the request finishes is rejected.
        isFollowing = true
        viewModelScope.launch {
            when (val resultBean : ResponseHandler<BaseResp> = repository.followOn(uid)) {
                is ResponseHandler.Success -> {
                    followResult.value = true
                    isFollowing = false
                }

                is ResponseHandler.Error -> {

                    if (resultBean.code == -4001){
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }

                    if (!TextUtils.isEmpty(resultBean.exception.message) && resultBean.code != -4001) {
                        if (!TextUtils.isEmpty(resultBean.exception.message) && !resultBean.exception.message!!.contains("未知错误")) {
                            ToastUtils.showShortToast(MyApplication.context,resultBean.exception.message)
                        }
                    }
                    // Reset after the error is handled so the user can retry.
                    isFollowing = false
                }
            }
        }
    }

    /**
     * 取消关注talker
     */
    fun followOff(uid : String){
        // Shares the guard with followOn and follow(context), so unfollow is ignored while any of
        // them is pending.
        if (isFollowing) {
            return
        }

        isFollowing = true
        viewModelScope.launch {
            when (val resultBean : ResponseHandler<BaseResp> = repository.followOff(uid)) {
                is ResponseHandler.Success -> {
                    followResult.value = false
                    isFollowing = false
                }

                is ResponseHandler.Error -> {
                    if (resultBean.code == -4001){
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }

                    if (!TextUtils.isEmpty(resultBean.exception.message) && resultBean.code != -4001) {
                        if (!TextUtils.isEmpty(resultBean.exception.message) && !resultBean.exception.message!!.contains("未知错误")) {
                            ToastUtils.showShortToast(MyApplication.context,resultBean.exception.message)
                        }
                    }
                    isFollowing = false
                }
            }
        }
    }

}
