package com.peltera.xiu

import org.koin.core.context.stopKoin

/**
 * The app as Robolectric starts it for each test (it takes Test<Name> beside the manifest's
 * Application): every test gets a new Application in the same process, so the Koin that the one
 * before started is stopped first.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        stopKoin()
        super.onCreate()
    }
}
