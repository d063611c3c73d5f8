package app.signal.id

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/** Test helpers beside ComposeTree: typing into a screen's fields, untitled controls, drop-down menus, waiting for a text. */
object ScreenInput {
    private fun SemanticsNode.hasText() =
        config.getOrNull(SemanticsProperties.Text).orEmpty().isNotEmpty() ||
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().isNotEmpty()

    private fun SemanticsNode.labelled(): Boolean = hasText() || children.any { it.labelled() }

    /** The nodes of the topmost window that has a node matching [has] (each window's list starts at its root). */
    private fun topmost(activity: Activity, has: (SemanticsNode) -> Boolean): List<SemanticsNode> =
        ComposeTree.nodes(activity).fold(mutableListOf<MutableList<SemanticsNode>>()) { windows, n ->
            windows.apply { if (n.parent == null) add(mutableListOf(n)) else last().add(n) }
        }.first { window -> window.any(has) }

    /** The editable fields of the topmost window, in their order. */
    private fun fields(activity: Activity): List<SemanticsNode> =
        topmost(activity) { it.config.getOrNull(SemanticsActions.SetText) != null }
            .filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** Types [values] into the fields from the [from]th on (a null skips a field). */
    fun type(activity: Activity, vararg values: String?, from: Int = 0) {
        values.forEachIndexed { i, value ->
            if (value != null) fields(activity)[from + i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
            ComposeTree.idle(100)
        }
    }

    /** Clicks the unlabelled control (radio button, round toggle) that stands next to the text [text]. */
    fun clickBeside(activity: Activity, text: String) {
        val label = ComposeTree.nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val siblings = label.parent!!.children
        val at = siblings.indexOfFirst { it.id == label.id }
        val control = (siblings.subList(0, at).reversed() + siblings.drop(at + 1))
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && !it.labelled() }
        control.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle(200)
    }

    /** Clicks the [index]th clickable control of the topmost window that shows no text at all. */
    fun clickUnlabelled(activity: Activity, index: Int = 0) {
        val unlabelled = { n: SemanticsNode -> n.config.getOrNull(SemanticsActions.OnClick) != null && !n.labelled() }
        topmost(activity, unlabelled).filter(unlabelled)[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle(200)
    }

    /** Clicks the [index]th check box of the screen. */
    fun clickCheckbox(activity: Activity, index: Int = 0) {
        ComposeTree.nodes(activity).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle(200)
    }

    /**
     * Clicks the item that shows [text] in the drop-down menu that is opening (a popup window of its own, no
     * dialog). Its frames go on without end under Robolectric while it shows, so the looper runs them one by one.
     */
    fun clickInPopup(text: String) {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        repeat(500) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            var node: SemanticsNode? = views.filterIsInstance<View>().filter { it.javaClass.simpleName != "DecorView" }
                .flatMap { roots(it) }.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            if (node != null) return node.config[SemanticsActions.OnClick].action!!.invoke().let { ComposeTree.idle(500) }
        }
        error("no \"$text\" in the drop-down menu")
    }

    /** Waits up to [seconds] for the texts of the screen to satisfy [done]; hands them back. */
    fun waitFor(activity: Activity, seconds: Int = 8, done: (List<String>) -> Boolean): List<String> {
        repeat(seconds * 5) {
            ComposeTree.idle(200)
            ComposeTree.texts(activity).let { if (done(it)) return it }
        }
        throw AssertionError(ComposeTree.texts(activity).toString())
    }

    fun waitFor(activity: Activity, text: String, seconds: Int = 8) = waitFor(activity, seconds) { text in it }
}
