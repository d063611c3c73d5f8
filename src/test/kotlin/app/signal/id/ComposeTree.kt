package app.signal.id

import app.signal.id.helper.camera.VerifyPhotoTempStore
import app.signal.id.helper.camera.VerifyScreenTempStore
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cafe.adriel.voyager.core.lifecycle.ScreenLifecycleStore
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Test helpers: the texts a Compose screen shows, the main looper's clock, and a picture of the window. */
object ComposeTree {
    private fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * The Compose roots of the activity's window, then of its shown dialogs (Compose dialogs are
     * windows of their own), measured and laid out as Compose's own test rule does before it reads
     * them: Robolectric draws no frames, which is where a root lays out what changed inside it.
     */
    private fun roots(activity: Activity): List<ViewRootForTest> =
        (listOf(activity.window) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!! })
            .flatMap { roots(it.decorView) }.onEach { it.measureAndLayoutForTest() }

    fun texts(activity: Activity): List<String> =
        roots(activity).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** Nodes of every window, the topmost window (a dialog) first. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots(activity).reversed().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Clicks the clickable node that holds the text or description [text] (in the topmost window that shows it). */
    fun click(activity: Activity, text: String) {
        var node: SemanticsNode? = nodes(activity).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        } ?: error("no \"$text\" in ${texts(activity)}")
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        checkNotNull(node) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private var started: ActivityController<MainActivity>? = null

    /**
     * Starts MainActivity; [close] destroys it, which disposes its screens and their view models.
     * Compose keeps the main thread's UI dispatcher (and its Choreographer) for the whole process,
     * while Robolectric gives every test a new Choreographer: dropping it lets a later test's
     * windows get one bound to theirs.
     */
    fun launch(): Activity {
        (AndroidUiDispatcher::class.java.getDeclaredField("currentThread").apply { isAccessible = true }
            .get(null) as ThreadLocal<*>).remove()
        // Voyager keeps each screen's lifecycle owner (with its view models) in a process-wide store
        // keyed by the screen's class: an earlier test's MainScreen would hand this one view models
        // built on that test's Koin.
        for (name in listOf("owners", "newOwners")) {
            (ScreenLifecycleStore::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
        // The camera screens' process-wide stores start empty in a new process.
        VerifyPhotoTempStore.apply { base64Face = null; base64Ktp = null; bitmapFace = null }
        VerifyScreenTempStore.nikValue = null
        return Robolectric.buildActivity(MainActivity::class.java).also { started = it }.setup().get()
    }

    /** Destroys the launched activity and runs what it left queued on the main looper. */
    fun close() {
        started?.pause()?.stop()?.destroy()
        started = null
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    fun idle(millis: Long) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100) // coroutine delays in Compose effects run on real time
            left -= 100
        }
    }

    fun save(activity: Activity, name: String): File {
        val view = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target", name).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
