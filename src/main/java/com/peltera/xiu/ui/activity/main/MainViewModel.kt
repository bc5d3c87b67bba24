/*
 * Runs login and settings requests through MainRepository on viewModelScope and turns their
 * results into app state or user feedback. A successful login saves the returned user to
 * preferences and MyApplication.mutableUser, then broadcasts the login and hands the user id to
 * XSDK. Settings publishes app update data through updateInfo for observers. Both methods share
 * one error path: code -4001 sends a re-login broadcast, and any other error with a message shows
 * a short toast unless that message contains a fixed text.
 */
package com.peltera.xiu.ui.activity.main

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.SharePreferencesUtil
import com.peltera.xiu.utils.ToastUtils
import com.telbedor.datasdk.XSDK
import com.velretia.data.entity.settings.App
import com.velretia.data.net.HttpLoggingInterceptor
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.launch

class MainViewModel(var repository: MainRepository) : BaseViewModel() {
    var updateInfo = MutableLiveData<App.Data>()

    fun login(phoneId: String?, channelId: String, context: Context) {
        // A null or empty phoneId returns before any coroutine starts, which keeps the !! on the
        // repository call from throwing.
        if (TextUtils.isEmpty(phoneId)) {
            return
        }
        viewModelScope.launch {
            when (val result = repository.login(phoneId!!, channelId)) {
                is ResponseHandler.Success -> {
                    result.data.run {
                        // A success that carries no user does nothing, so there is no save,
                        // broadcast or SDK login.
                        user?.let {
                            // The user is persisted before mutableUser changes, so observers that
                            // react to the new value can already read it from preferences.
                            SharePreferencesUtil.saveUser(it)
                            MyApplication.mutableUser.value = it
                            HttpLoggingInterceptor.tokenCache = ""
                            IntentUtils.broadcastLogin(context)
                            XSDK.getInstance().login(it.id)
                        }
                    }
                }
                is ResponseHandler.Error -> {
                    // This broadcast uses the application context, not the context passed to
                    // login.
                    if (result.code == -4001) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }

                    // Code -4001 never produces a toast, so in that case the only feedback is the
                    // re-login broadcast.
                    if (!TextUtils.isEmpty(result.exception.message) && result.code != -4001) {
                        if (!TextUtils.isEmpty(result.exception.message) &&
                            !result.exception.message!!.contains("未知错误")
                        ) {
                            ToastUtils.showShortToast(
                                MyApplication.context,
                                result.exception.message
                            )
                        }
                    }
                }
            }
        }
    }

    fun settings() {
        viewModelScope.launch {
            when (val result = repository.settings()) {
                is ResponseHandler.Success -> {
                    // If app or its data is null, updateInfo keeps its previous value and
                    // observers are not notified.
                    result.data.app?.data?.let {
                        updateInfo.value = it
                    }
                }
                is ResponseHandler.Error -> {
                    if (result.code == -4001) {
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    }

                    if (!TextUtils.isEmpty(result.exception.message) && result.code != -4001) {
                        if (!TextUtils.isEmpty(result.exception.message) &&
                            !result.exception.message!!.contains("未知错误")
                        ) {
                            ToastUtils.showShortToast(
                                MyApplication.context,
                                result.exception.message
                            )
                        }
                    }
                }
            }
        }
    }
}
