package com.peltera.xiu

import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import backend.Backend
import com.peltera.xiu.db.DBHelper
import com.peltera.xiu.utils.SharePreferencesUtil
import com.velretia.data.net.HttpLoggingInterceptor
import com.velretia.data.net.RetrofitUtil
import org.koin.core.context.stopKoin

/**
 * The app as Robolectric starts it for each test (it takes Test<Name> beside the manifest's
 * Application): every test gets a new Application in the same process, so what the one before
 * left in static state is dropped first, as a new process would start without it: its Koin, the
 * Retrofit built on its HTTP client and context, the cached token and user, its unlock store and
 * the FileProvider roots of its storage. The backend replacement starts before the app builds its
 * HTTP client, which then trusts the replacement's certificate, and is set back to its seed.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        stopKoin()
        RetrofitUtil::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.set(null, null)
        HttpLoggingInterceptor.tokenCache = ""
        SharePreferencesUtil.tokenCache = ""
        mutableUser = MutableLiveData()
        DBHelper.instance = null
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Backend.start().reset()
        super.onCreate()
    }
}
