// The phone's part only: a stand-in for a device, run by the README's start command; not the app.
package phone

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.peltera.xiu.MyApplication
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The start: starts the backend replacement, then the app (its own Application, created once the
 * backend is up), launches the launcher activity the manifest names and lets start-up run its
 * course in steps of 100 ms of device time (at most a minute), bringing up each activity the app
 * starts and handing a finished activity's result back to the one that asked for it. Each time
 * what is shown settles in a new state it saves target/screens/<n>-<Activity>.png (the activity
 * and the dialogs over it) and prints the activity's name and visible texts. It taps nothing.
 * Like a device whose settings allow them, it grants the runtime permissions the manifest asks
 * for, so no system permission screen comes up. As a device, its external storage is mounted, and
 * it runs each service the app starts: created once, then given each start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", application = MyApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PhoneStart {
    private class Screen(val controller: ActivityController<out Activity>, val requestCode: Int, val caller: Screen?) {
        val activity: Activity get() = controller.get()
        var covered = false
    }

    private val stack = mutableListOf<Screen>()
    private val services = mutableMapOf<Class<*>, ServiceController<out Service>>()
    private var startId = 0
    private var shots = 0
    private val serverLog = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }

    @Test
    fun start() {
        File("target/screens").deleteRecursively()
        Backend.start()                                       // the servers are up before the app
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowChoreographer.setPaused(true)                   // frames come with the clock, as on a device
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        var last = ""
        var still = 0
        for (step in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)                                  // background work and the network
            generateSequence { shadowOf(app).nextStartedService }.forEach(::runService)
            stack.lastOrNull()?.let { top ->
                generateSequence { shadowOf(top.activity).nextStartedActivityForResult }
                    .forEach { open(it.intent, it.requestCode) }
            }
            stack.filter { it.activity.isFinishing }.forEach(::close)
            val top = stack.lastOrNull() ?: break
            val texts = (listOf(top.activity.window.decorView) + dialogs(top.activity).map { it.window!!.decorView })
                .flatMap(::texts)
            val now = top.activity.javaClass.simpleName + texts
            still = if (now == last) still + 1 else 0
            last = now
            if (still == 5) shoot(top.activity, texts)
            if (still == 100) break                           // ten seconds without a change
        }
    }

    /** Brings up the activity an intent names, over the one shown; other intents are listed. */
    private fun open(intent: Intent, requestCode: Int) {
        val app = RuntimeEnvironment.getApplication()
        val name = intent.component?.className ?: intent.resolveActivity(app.packageManager)?.className
        val type = name?.let { runCatching { Class.forName(it, true, app.classLoader) }.getOrNull() }
        if (type == null || !Activity::class.java.isAssignableFrom(type)) {
            println("(no activity here for $intent)")
            return
        }
        val caller = stack.lastOrNull()
        caller?.takeIf { !it.covered && !it.activity.isFinishing }?.let { it.controller.pause(); it.controller.stop(); it.covered = true }
        @Suppress("UNCHECKED_CAST")
        stack += Screen(Robolectric.buildActivity(type as Class<Activity>, intent).setup(), requestCode, caller)
    }

    /** Runs a service the app started: creates it the first time, then gives it the start command. */
    private fun runService(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = intent.component?.let { Class.forName(it.className, true, RuntimeEnvironment.getApplication().classLoader) }
            as Class<Service>? ?: return println("(no service here for $intent)")
        services.getOrPut(type) { Robolectric.buildService(type, intent).create() }.withIntent(intent).startCommand(0, ++startId)
    }

    /** Destroys a finished activity, gives its result to its caller and shows the one below. */
    private fun close(screen: Screen) {
        if (!screen.covered) screen.controller.pause().stop()
        screen.controller.destroy()
        stack.remove(screen)
        val caller = screen.caller
        if (screen.requestCode >= 0 && caller != null && caller in stack) {
            val shadow = shadowOf(screen.activity)
            shadowOf(caller.activity).receiveResult(screen.activity.intent, shadow.resultCode, shadow.resultIntent)
        }
        stack.lastOrNull()?.takeIf { it.covered && !it.activity.isFinishing }?.let {
            it.controller.restart().start().resume()
            it.covered = false
        }
    }

    private fun dialogs(activity: Activity): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && owner(it.context) === activity }

    private tailrec fun owner(context: Context?): Context? =
        if (context is Activity || context !is ContextWrapper) context else owner(context.baseContext)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Draws the activity and its dialogs (centred, over a dim) and prints what it shows. */
    private fun shoot(activity: Activity, texts: List<String>) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        for (dialog in dialogs(activity)) {
            val view = dialog.window!!.decorView
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.save()
            canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screens/${++shots}-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.name} ($file)")
        texts.forEach { println("   $it") }
    }
}
