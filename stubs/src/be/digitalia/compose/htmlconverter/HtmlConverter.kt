/*
 * Stand-in for the htmlconverter library (be.digitalia.compose.htmlconverter, not served here):
 * turns simple HTML into an AnnotatedString. Bold, italic, underline and strike tags become span
 * styles, block tags and <br> become line breaks, list items get a bullet, other tags are dropped
 * and common entities are decoded.
 */
package be.digitalia.compose.htmlconverter

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

object HtmlConverter {
    private val tagPattern = Regex("""<(/?)([a-zA-Z][a-zA-Z0-9]*)[^>]*?(/?)>|<!--[\s\S]*?-->""")
    private val blockTags = setOf("p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "ul", "ol", "li", "tr", "table", "blockquote")

    /**
     * An `<a>` tag gets no style and its href is dropped, so links come out as plain text. The
     * library instead turns them into clickable link annotations, and it also takes a style and a
     * link listener that this stub lacks.
     */
    private fun styleFor(tag: String): SpanStyle? = when (tag) {
        "b", "strong" -> SpanStyle(fontWeight = FontWeight.Bold)
        "h1", "h2", "h3", "h4", "h5", "h6" -> SpanStyle(fontWeight = FontWeight.Bold)
        "i", "em", "cite", "dfn" -> SpanStyle(fontStyle = FontStyle.Italic)
        "u", "ins" -> SpanStyle(textDecoration = TextDecoration.Underline)
        "s", "strike", "del" -> SpanStyle(textDecoration = TextDecoration.LineThrough)
        else -> null
    }

    fun htmlToAnnotatedString(html: String, compactMode: Boolean = false): AnnotatedString = buildAnnotatedString {
        val open = ArrayList<String>()
        // Whitespace runs collapse to one space, as in a browser; a line break is never doubled.
        fun appendText(raw: String) {
            val text = decodeEntities(raw.replace(Regex("""\s+"""), " "))
            val startOfLine = length == 0 || this.toAnnotatedString().text.last() == '\n'
            append(if (startOfLine) text.trimStart() else text)
        }
        fun lineBreak(blank: Boolean) {
            if (length == 0) return
            val current = toAnnotatedString().text
            if (!current.endsWith("\n")) append('\n')
            if (blank && !compactMode && !current.endsWith("\n\n")) append('\n')
        }
        var last = 0
        for (match in tagPattern.findAll(html)) {
            appendText(html.substring(last, match.range.first))
            last = match.range.last + 1
            val name = match.groupValues[2].lowercase()
            if (name.isEmpty()) continue
            val closing = match.groupValues[1] == "/"
            val selfClosing = match.groupValues[3] == "/"
            when {
                name == "br" -> append('\n')
                closing -> {
                    val index = open.lastIndexOf(name)
                    if (index >= 0) {
                        // Closes the tag and any left open inside it.
                        repeat(open.size - index) { if (styleFor(open.removeAt(open.lastIndex)) != null) pop() }
                    }
                    if (name in blockTags) lineBreak(name == "p" || name.startsWith("h"))
                }
                else -> {
                    if (name in blockTags) lineBreak(name == "p" || name.startsWith("h"))
                    if (name == "li") append("• ")
                    if (!selfClosing) {
                        styleFor(name)?.let { pushStyle(it) }
                        open.add(name)
                    }
                }
            }
        }
        appendText(html.substring(last))
        while (open.isNotEmpty()) if (styleFor(open.removeAt(open.lastIndex)) != null) pop()
    }.let { result ->
        // Drops the trailing line breaks left by closing block tags.
        val end = result.text.trimEnd('\n', ' ').length
        result.subSequence(0, end)
    }

    private fun decodeEntities(text: String): String =
        Regex("""&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);""").replace(text) { m ->
            val name = m.groupValues[1]
            when {
                name.startsWith("#x") || name.startsWith("#X") -> name.substring(2).toIntOrNull(16)?.let { String(Character.toChars(it)) }
                name.startsWith("#") -> name.substring(1).toIntOrNull()?.let { String(Character.toChars(it)) }
                else -> when (name) {
                    "amp" -> "&"; "lt" -> "<"; "gt" -> ">"; "quot" -> "\""; "apos" -> "'"
                    "nbsp" -> "\u00A0"; "ldquo" -> "\u201C"; "rdquo" -> "\u201D"
                    "lsquo" -> "\u2018"; "rsquo" -> "\u2019"; "ndash" -> "\u2013"; "mdash" -> "\u2014"
                    "hellip" -> "\u2026"; "bull" -> "\u2022"
                    else -> null
                }
            } ?: m.value
        }
}
