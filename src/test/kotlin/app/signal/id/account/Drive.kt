package app.signal.id.account

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.signal.id.ComposeTree

/** Driving the Compose app's screens the way a user does: tap, type, wait for what the screen shows. */

/** The text fields of the topmost window, in their order. */
private fun Activity.fields(): List<SemanticsNode> =
    ComposeTree.nodes(this).filter { SemanticsActions.SetText in it.config }

/** Types [values] into the text fields from the [from]th on, one after the other. */
internal fun Activity.type(vararg values: String, from: Int = 0) = values.forEachIndexed { i, value ->
    fields()[from + i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    ComposeTree.idle(100)
}

/** Types [text] into the field that shows [placeholder]. */
internal fun Activity.typeAt(placeholder: String, text: String) {
    val field = fields().first { n -> placeholder in n.children.flatMap { c -> c.texts() } || placeholder in n.texts() }
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    ComposeTree.idle(100)
}

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

/** Taps the [index]th node that shows [text] (the topmost window first), or the clickable node around it. */
internal fun Activity.tap(text: String, index: Int = 0) {
    var node: SemanticsNode? = ComposeTree.nodes(this).filter { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }.getOrNull(index) ?: throw AssertionError("no \"$text\" ($index) in ${ComposeTree.texts(this)}")
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    checkNotNull(node) { "\"$text\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
    ComposeTree.idle(300)
}

/** Taps the clickable node on the same line as the text [text] (a radio button beside its label). */
internal fun Activity.tapBeside(text: String) {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    val label = ComposeTree.nodes(this).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    val root = generateSequence(label) { it.parent }.last()
    all(root).filter { SemanticsActions.OnClick in it.config && text !in it.texts() }
        .minBy { Math.abs(it.boundsInRoot.center.y - label.boundsInRoot.center.y) }
        .config[SemanticsActions.OnClick].action!!.invoke()
    ComposeTree.idle(300)
}

/** Taps the [index]th clickable node that shows no text (a bare icon or capture button). */
internal fun Activity.tapBare(index: Int = 0) {
    ComposeTree.nodes(this).filter { SemanticsActions.OnClick in it.config && it.texts().isEmpty() &&
        it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() }[index]
        .config[SemanticsActions.OnClick].action!!.invoke()
    ComposeTree.idle(300)
}

/** Idles until the screen shows [text] (the whole text of one node), failing with what it shows. */
internal fun Activity.waitFor(text: String, seconds: Int = 10): List<String> {
    repeat(seconds * 5) {
        ComposeTree.texts(this).let { if (text in it) return it }
        ComposeTree.idle(200)
    }
    throw AssertionError("no \"$text\" in ${ComposeTree.texts(this)}")
}

/** On a KYC form: the KTP from the camera, the face from the liveness camera (both placeholder pictures). */
internal fun Activity.photographKtpAndFace() {
    waitFor("Foto KTP*")
    tap("Foto KTP*")
    waitFor("Tutup")
    tapBare()
    waitFor("Selanjutnya")
    tap("Selanjutnya")
    waitFor("Foto Selfie*", 15)
    tap("Foto Selfie*")
    tap("daftar")
    tapBare()
    waitFor("Selanjutnya")
    tap("Selanjutnya")
}
