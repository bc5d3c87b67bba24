/*
 * Runs a phone-based login through MainRepository in viewModelScope and reports the outcome
 * through loginResult. On success with a user, it persists the user, publishes it app-wide,
 * broadcasts login and registers the user with XSDK. Otherwise loginResult becomes false.
 */
package com.peltera.xiu.ui.activity.entry

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.SharePreferencesUtil
import com.telbedor.datasdk.XSDK
import com.velretia.data.net.HttpLoggingInterceptor
import com.velretia.data.net.ResponseHandler
import com.velretia.data.net.response.LoginResp

import kotlinx.coroutines.launch

class EntryViewModel(var repository: MainRepository) : BaseViewModel() {

    /**
     * Set from the coroutine on viewModelScope's main dispatcher, and true only when the response
     * carries a non-null user.
     */
    var loginResult: MutableLiveData<Boolean> = MutableLiveData()

    fun login(phoneId: String?, channelId: String, context: Context) {
        // A null or empty phone id returns without setting loginResult, so observers receive
        // nothing.
        if (TextUtils.isEmpty(phoneId)) return
        viewModelScope.launch {
            when (val response = repository.login(phoneId!!, channelId)) {
                is ResponseHandler.Success<*> -> {
                    val userInfo = (response.data as LoginResp).user
                    if (userInfo != null) {
                        SharePreferencesUtil.saveUser(userInfo)
                        MyApplication.mutableUser.value = userInfo
                        HttpLoggingInterceptor.tokenCache = ""
                        IntentUtils.broadcastLogin(context)
                        // Set before the XSDK calls, so active observers react before SDK
                        // registration runs.
                        loginResult.value = true

                        XSDK.getInstance().register(userInfo.id)
                        XSDK.getInstance().login(userInfo.id)
                    } else {
                        loginResult.value = false
                    }
                }
                is ResponseHandler.Error -> {
                    // Error code -4001 also broadcasts a re-login, using the application context
                    // rather than the one passed in.
                    if (response.code == -4001)
                        IntentUtils.broadcastReLogin(MyApplication.context)
                    loginResult.value = false
                }
            }
        }
    }
}
