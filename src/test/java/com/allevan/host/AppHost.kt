package com.allevan.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewRootImpl
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.lorroren.links.LinksConfigurationHolder
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.links.LinksConfiguration
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import core.AppUtils
import kotlinx.serialization.json.Json
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/**
 * Starts the app from a plain shell (src/build/run-app.sh). Robolectric only offers its sandbox
 * through a JUnit runner, so the host is a JUnit class (not matched by Surefire's *Test pattern)
 * that [AppMain] drives with JUnitCore from an ordinary main(); [DeviceRunner] starts it as a
 * device does (the manifest's providers first).
 */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("application: ${app.javaClass.name}")
        DeviceNetwork.connect(app)
        // This device has no custom-tabs browser: the tickets screens' binding finds no service.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.allevan.app.MainActivity") as Class<out Activity>
        // A link starts the app as a tapped link does: ACTION_VIEW with the link as the intent's data.
        val link = System.getProperty("app.link").orEmpty()
        val intent = Intent(app, activityClass)
        if (link.isNotEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        Robolectric.buildActivity(activityClass, intent).use { controller ->
            val activity = controller.setup().get()
            println("activity: ${activity.javaClass.name}${if (link.isEmpty()) "" else " (link $link)"}")
            // The content is applied and a link routed off the main thread: wait until what shows
            // has not changed for two seconds.
            var shown = emptyList<String>()
            var since = System.currentTimeMillis()
            val deadline = since + 30_000
            while (System.currentTimeMillis() - since < 2_000 && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                runDueTasks()
                val now = windows(activity).flatMap { texts(it) }
                if (now != shown) { shown = now; since = System.currentTimeMillis() }
            }
            shown.forEach { println("text: $it") }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            // A dialog is drawn over the dimmed screen, centred as its window is.
            windows(activity).drop(1).forEach { dialog ->
                canvas.drawColor(0x99000000.toInt())
                canvas.translate((bitmap.width - dialog.width) / 2f, (bitmap.height - dialog.height) / 2f)
                dialog.draw(canvas)
            }
            val out = File(System.getProperty("app.screenshot", "target/screenshot.png"))
            out.parentFile?.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath} (${bitmap.width}x${bitmap.height})")
        }
    }

    /** The activity's window and a dialog shown over it. */
    private fun windows(activity: Activity): List<View> =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

}

/**
 * Runs the main looper's tasks that are due, at most [limit]: a screen that animates without end (a
 * barcode's laser sweep, a loading shimmer) has a frame due after each frame, as Robolectric's
 * vsync moves the clock on, so an idle() would never return.
 */
internal fun runDueTasks(limit: Int = 500) {
    layOutFrame()
    val looper = shadowOf(Looper.getMainLooper())
    repeat(limit) { if (looper.nextScheduledTaskTime.toMillis() in 1..android.os.SystemClock.uptimeMillis()) looper.runOneTask() }
}

/**
 * Lays out the shown windows' Compose content, as a device's next frame does: Compose lays out
 * changed content while the frame draws (a new screen's header is measured then), and Robolectric
 * draws no frame.
 */
internal fun layOutFrame() = shownWindows().forEach(::layOut)

/** The windows shown: the activity's and each dialog or popup over it. */
internal fun shownWindows(): List<View> = WindowManagerGlobal.getInstance().run { viewRootNames.map(::getRootView) }.filter { it.isShown }

private fun layOut(view: View) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
}

/** Idles the main looper until the activity shows the published root: routes with no origin open over it. */
internal fun waitForRoot() {
    val end = System.currentTimeMillis() + 10_000
    while (RootViewState.configuration.value?.isAdded != true && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Runs the due tasks ([runDueTasks]), the clock moving on [step] each time, until [done] or [seconds]
 * have passed: for screens with an endless animation, whose frames run as the clock moves.
 */
internal fun runUntil(seconds: Int = 10, step: Duration = Duration.ofMillis(20), done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done() && System.currentTimeMillis() < end) {
        ShadowSystemClock.advanceBy(step); runDueTasks()
        Thread.sleep(20)
    }
}

/**
 * Opens [link] over the started app's root as the shipped links recipe routes it, the recipe's
 * address of the event services stand-ins (their usual port) pointed at the one on [port].
 */
internal fun openLink(link: String, port: Int) {
    val app = AppUtils.getApp()
    val links = app.resolve<LinksConfigurationHolder>().state
    val json = app.resolve<Json>()
    val shipped = json.encodeToString(LinksConfiguration.serializer(), links.value!!)
    links.value = json.decodeFromString(LinksConfiguration.serializer(), shipped.replace("127.0.0.1:8710/", "127.0.0.1:$port/"))
    app.resolve<RouteController>().navigateWithDefaultParams(link, RootViewState.configuration.value!!)
}

/** The first fragment of [type] under [manager], at any depth. */
internal fun <T> find(manager: FragmentManager, type: Class<T>): T? =
    manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

/** A finger's tap at the centre of [view] where the frame lays it out, dispatched through its window as the system does. */
internal fun touch(view: View) {
    layOutFrame()
    val at = IntArray(2).also(view::getLocationInWindow)
    touch(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
}

/** A finger's tap on the text [text] under [view] (a text view or a Compose text); false when it doesn't show. */
internal fun touch(view: View, text: String): Boolean = when {
    view.visibility != View.VISIBLE -> false
    view is TextView && view.text.toString() == text -> true.also { touch(view) }
    view is ViewRootForTest && view is ViewGroup -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        ?.let { touch(view.rootView, it.boundsInWindow.center.x, it.boundsInWindow.center.y) } != null
    view is ViewGroup -> (0 until view.childCount).any { touch(view.getChildAt(it), text) }
    else -> false
}

internal fun touch(window: View, x: Float, y: Float) {
    layOutFrame()
    // A touch puts the window in touch mode, as the system's input stage does (a key before it left it).
    (window.parent as? ViewRootImpl)?.let { ViewRootImpl::class.java.getDeclaredMethod("ensureTouchModeLocally", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(it, true) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        MotionEvent.obtain(time, time, action, x, y, 0).apply { window.dispatchTouchEvent(this) }.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** A finger's drag by [dy] (and [dx]) from ([x], [y]) in [window], its moves a frame apart, held still [holdMillis] before it lifts (no fling). */
internal fun drag(window: View, x: Float, y: Float, dy: Float, holdMillis: Long = 0, dx: Float = 0f) {
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, at: Float, atX: Float = x + dx) =
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, atX, at, 0).apply { window.dispatchTouchEvent(this) }.recycle()
    layOutFrame()
    send(MotionEvent.ACTION_DOWN, y, x)
    for (i in 1..10) { ShadowSystemClock.advanceBy(Duration.ofMillis(16)); send(MotionEvent.ACTION_MOVE, y + dy * i / 10, x + dx * i / 10); runDueTasks() }
    if (holdMillis > 0) { ShadowSystemClock.advanceBy(Duration.ofMillis(holdMillis)); send(MotionEvent.ACTION_MOVE, y + dy) }
    send(MotionEvent.ACTION_UP, y + dy)
    runDueTasks()
}

/** The texts a user sees under [view]: its visible text views and the Compose texts, in order. */
internal fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    view is ViewRootForTest && view is ViewGroup -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() } +
        (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

object AppMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppHost::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
