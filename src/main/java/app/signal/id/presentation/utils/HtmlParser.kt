/*
 * Splits HTML into paragraph sections. It first collects every p tag whose style begins with
 * text-align. Only if none match does it fall back to attribute-free p tags, which get justify
 * alignment. Paragraphs holding only nbsp and br stay as blank sections with empty content, so
 * spacing survives. cleanHtmlContent then turns a section's breaks and a few entities into plain
 * text.
 */
package app.signal.id.presentation.utils

// Function untuk parse HTML dan extract content dengan formatting
fun parseHtmlSections(html: String): List<HtmlSection> {
    val result = mutableListOf<HtmlSection>()

    // Pattern untuk mendeteksi p tag dengan alignment
    val pWithAlignPattern =
        """<p\s*style="text-align:\s*([^;"]+)[^>]*>([\s\S]*?)</p>""".toRegex(RegexOption.IGNORE_CASE)
    // Matches only p tags with no attributes, so p tags with other attributes are collected by
    // neither pass.
    val pWithoutAlignPattern = """<p\s*>([\s\S]*?)</p>""".toRegex(RegexOption.IGNORE_CASE)

    // Cari semua p tag dengan alignment
    val matches = pWithAlignPattern.findAll(html)

    // For example, <p style="text-align: center;">Hi</p> yields alignment "center" and content
    // "Hi", since the capture stops at a semicolon or quote.
    matches.forEach { match ->
        val alignment = match.groupValues[1].trim()
        val contentRaw = match.groupValues[2].trim()

        // Check if it's empty content (blank line)
        val isBlank = contentRaw
            .replace("&nbsp;", "")
            .replace("<br />", "")
            .replace("<br>", "")
            .trim()
            .isEmpty()

        val content = if (isBlank) {
            ""
        } else {
            contentRaw
        }

        result.add(
            HtmlSection(
                content = content,
                alignment = alignment,
                isBlank = isBlank
            )
        )
    }

    // Jika tidak ada p tag dengan alignment, coba parse p tag biasa
    if (result.isEmpty()) {
        // Because this runs only when the first pass found nothing, a document with any aligned
        // paragraph never gets its plain p tags collected.
        pWithoutAlignPattern.findAll(html).forEach { match ->
            val contentRaw = match.groupValues[1].trim()
            val isBlank = contentRaw
                .replace("&nbsp;", "")
                .replace("<br />", "")
                .replace("<br>", "")
                .trim()
                .isEmpty()

            val content = if (isBlank) "" else contentRaw

            result.add(
                HtmlSection(
                    content = content,
                    alignment = "justify", // default alignment
                    isBlank = isBlank
                )
            )
        }
    }

    return result
}

// Helper function untuk membersihkan HTML content
fun cleanHtmlContent(content: String): String {
    // The final trim also drops newlines made from leading or trailing br tags.
    return content
        .replace("<br />", "\n")
        .replace("<br>", "\n")
        .replace("&nbsp;", " ")
        .replace("&ldquo;", "\"")
        .replace("&rdquo;", "\"")
        .trim()
}
