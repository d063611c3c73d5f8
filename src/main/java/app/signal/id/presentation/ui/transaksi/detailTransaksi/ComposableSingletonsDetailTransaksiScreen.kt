/*
 * Holds ready-made composable labels for this package. Each one is a RowScope lambda that draws
 * one Text in the theme's labelLarge style, which suits row content such as a button body. As vals
 * of an object, each lambda is built once and the same instance is returned on every read. None of
 * them holds state.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite

internal object ComposableSingletonsDetailTransaksiScreen {
    /**
     * This member and two others draw the same text in colorPrimary. They are separate instances,
     * so each call site refers to its own one by name.
     */
    internal val trackDeliveryLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Lacak Pengiriman",
            color = colorPrimary,
            style = MaterialTheme.typography.labelLarge
        )
    }
    /**
     * Uses plain black rather than a theme color, so it does not follow theme color changes.
     */
    internal val checkPaymentStatusLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cek Status Pembayaran",
            color = Color.Black,
            style = MaterialTheme.typography.labelLarge
        )
    }
    internal val trackDeliveryLabelSecond: @Composable RowScope.() -> Unit = {
        Text(
            text = "Lacak Pengiriman",
            color = colorPrimary,
            style = MaterialTheme.typography.labelLarge
        )
    }
    /**
     * White text is readable only where the enclosing row sits on a dark or filled background.
     */
    internal val documentReceivedLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Dokumen Diterima",
            color = colorWhite,
            style = MaterialTheme.typography.labelLarge
        )
    }
    internal val trackDeliveryLabelThird: @Composable RowScope.() -> Unit = {
        Text(
            text = "Lacak Pengiriman",
            color = colorPrimary,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
