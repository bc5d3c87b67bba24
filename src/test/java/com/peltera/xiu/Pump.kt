package com.peltera.xiu

import android.os.Looper
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Runs the main thread until [done] holds, while background work and the network go on; gives up
 * after ten seconds and tells whether it held.
 */
fun pump(done: () -> Boolean): Boolean {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/** As [pump], failing the test when [what] has not come about by then. */
fun pump(what: String, done: () -> Boolean) {
    if (!pump(done)) fail("timed out waiting for $what")
}

/**
 * As [pump], for what other threads hand to the main thread: runs it until [done] holds and no
 * thread runs code of a class whose name starts with one of [senders], on three checks in a row (a
 * coroutine handed from one thread to another is on none for a moment), then once more, so that
 * all those threads posted to it before they ended (a broadcast's delivery, a request's callback)
 * has run before the test asserts.
 */
fun pumpAfter(what: String, vararg senders: String, done: () -> Boolean) {
    var quiet = 0
    pump(what) {
        quiet = if (done() && Thread.getAllStackTraces().values.none { it.any { f -> senders.any(f.className::startsWith) } }) quiet + 1 else 0
        quiet == 3
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Does [act], then as [pumpAfter] until [server] has been asked a request that [asked] matches;
 * the requests made before [act] are dropped first.
 */
fun pumpAfterRequest(what: String, server: MockWebServer, asked: (RecordedRequest) -> Boolean, vararg senders: String, act: () -> Unit) {
    while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit
    act()
    var seen = false
    pumpAfter(what, *senders) {
        seen = seen || generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.any(asked)
        seen
    }
}
