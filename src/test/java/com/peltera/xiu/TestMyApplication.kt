package com.peltera.xiu

import androidx.lifecycle.MutableLiveData
import backend.Backend
import com.peltera.xiu.utils.SharePreferencesUtil
import com.velretia.data.net.HttpLoggingInterceptor
import com.velretia.data.net.RetrofitUtil
import org.koin.core.context.stopKoin

/**
 * The app as Robolectric starts it for each test (it takes Test<Name> beside the manifest's
 * Application): every test gets a new Application in the same process, so what a process keeps
 * from the test before is dropped first: its Koin, its Retrofit (built once, with the client and
 * context of that test), the cached tokens and the user. The backend replacement is up before the app
 * builds its HTTP client, which reads the trust store once.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        stopKoin()
        RetrofitUtil::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.set(null, null)
        HttpLoggingInterceptor.tokenCache = ""
        SharePreferencesUtil.tokenCache = ""
        mutableUser = MutableLiveData()
        Backend.start()
        super.onCreate()
    }
}
