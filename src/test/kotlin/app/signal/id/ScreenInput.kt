package app.signal.id

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Test helpers beside ComposeTree: typing into a screen's fields, untitled controls, waiting for a text. */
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
