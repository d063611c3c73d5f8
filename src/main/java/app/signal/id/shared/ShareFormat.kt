/*
 * Builds the text of a tax payment receipt and hands it to ShareUtils for sharing; Java callers
 * reach these functions through class ShareUtilsKt.
 */
@file:JvmName("ShareUtilsKt")

package app.signal.id.shared

/**
 * Format teks resi untuk dibagikan
 *
 * @param resiNo Nomor resi
 * @param ownerName Nama pemilik
 * @return String terformat untuk share
 */
fun formatResiForShare(
    resiNo: String,
    ownerName: String
): String {
    val header = "\uD83D\uDCC4 BUKTI PEMBAYARAN PAJAK"
    val divider = "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
    val resiLine = "No. Resi: $resiNo"
    val ownerLine = "Atas Nama: $ownerName"
    val closing = "Terima kasih!"

    // Each part ends with a newline, so the result has a trailing one; for resiNo 123 and
    // ownerName Ana the middle lines read No. Resi: 123 and Atas Nama: Ana, with a blank line and
    // a divider on each side.
    return buildString {
        appendLine(header)
        appendLine(divider)
        appendLine()
        appendLine(resiLine)
        appendLine(ownerLine)
        appendLine()
        appendLine(divider)
        appendLine(closing)
    }
}

/**
 * Helper: Format resi dan langsung share
 */
fun shareResiWithFormat(
    resiNo: String,
    ownerName: String,
    title: String = "Bagikan Resi"
) {
    val formattedText = formatResiForShare(resiNo, ownerName)
    // Nothing is shared when ShareUtils has no current context.
    ShareUtils.shareText(formattedText, title)
}
