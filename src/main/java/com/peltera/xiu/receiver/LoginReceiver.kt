package com.peltera.xiu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.peltera.xiu.MyApplication
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.PhoneUtil
import com.peltera.xiu.utils.SharePreferencesUtil
import com.telbedor.datasdk.XSDK
import com.velretia.data.net.HttpLoggingInterceptor
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Logs the device in again when a request answers -4001 (ACTION_RE_LOGIN), as EntryViewModel and
 * MainViewModel do: the user is saved and published, the token cache reset and the login
 * broadcast sent. Broadcasts that arrive while a login runs are dropped, and a failed re-login
 * does not ask for another, so an expired session never loops.
 */
class LoginReceiver : BroadcastReceiver(), KoinComponent {

    // resolved on first use, after startKoin
    private val repository: MainRepository by inject()

    private var loggingIn = false

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != IntentUtils.ACTION_RE_LOGIN || loggingIn) return
        val phoneId = PhoneUtil.getOpenid(context)
        if (TextUtils.isEmpty(phoneId)) return
        loggingIn = true
        GlobalScope.launch(Dispatchers.Main) {
            val result = repository.login(phoneId, "")
            if (result is ResponseHandler.Success) {
                result.data.user?.let {
                    SharePreferencesUtil.saveUser(it)
                    MyApplication.mutableUser.value = it
                    HttpLoggingInterceptor.tokenCache = ""
                    IntentUtils.broadcastLogin(context)
                    XSDK.getInstance().login(it.id)
                }
            }
            loggingIn = false
        }
    }
}
