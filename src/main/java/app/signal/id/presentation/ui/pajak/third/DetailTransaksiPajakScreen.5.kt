/*
 * Renders the payment section of a transaction detail screen from a TransactionDetail. The data
 * only flows in: the card reads the payment method name, payment method image and grand total from
 * the detail, and keeps no state of its own. The caller receives two callbacks: one for the "Lihat
 * Rincian" link and one for the full-width button. The card redraws whenever the caller passes a
 * new detail. The button's label comes from detailButtonLabel, which must be called inside the
 * Button content so that it runs in a RowScope.
 */
package app.signal.id.presentation.ui.pajak.third

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import app.signal.id.helper.idrString
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.theme.ColorBlack
import app.signal.id.presentation.theme.ColorLightGrey
import app.signal.id.presentation.theme.ColorTextDarkGray
import app.signal.id.presentation.theme.ColorTextGreen
import app.signal.id.presentation.theme.LineColor
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down

// Content of the payment card: payment method name and image, grand total and the action button.
@Composable
private fun ColumnScope.paymentMethodCardContent(
    onButtonClick: () -> Unit,
    detail: TransactionDetail,
    onDetailClick: () -> Unit
) {
    // A padded inner Column lays out the card's content, so the card does not depend on how the
    // calling ColumnScope arranges its children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header row places the title at one edge and the arrow icon at the other. The icon
        // has no click handler here, and its null contentDescription makes accessibility services
        // skip it.
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Detail Pembayaran",
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            Icon(
                painter = painterResource(Res.drawable.ic_arrow_down),
                contentDescription = null,
            )
        }
        // The divider's 8dp vertical padding adds to the Spacer_8dp that follows it, so the gap
        // below the header is wider than the gaps between later rows.
        LineView(
            modifier = Modifier.padding(vertical = 8.dp),
            color = LineColor,
            height = 1.dp
        )
        Spacer_8dp()
        Text(
            text = "Metode Pembayaran",
            style = MaterialTheme.typography.labelLarge.copy(
                color = ColorTextDarkGray
            )
        )
        // When payment_method is null, both values fall back to "-". The name row then shows "-",
        // and "-" is also handed to the image loader as its data.
        val paymentName = detail.payment_method?.payment_name ?: "-"
        val paymentImg = detail.payment_method?.payment_img ?: "-"
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = paymentName,
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            // KamelImage loads the payment method image asynchronously and fits it into a fixed
            // 30dp square, so the row height does not change with the image's size.
            KamelImage(
                resource = asyncPainterResource(
                    data = paymentImg,
                ),
                contentDescription = "Bank Image",
                modifier = Modifier
                    .size(30.dp),
                contentScale = ContentScale.Fit
            )
        }
        Spacer_8dp()
        Text(
            text = "Total Pembayaran",
            style = MaterialTheme.typography.labelLarge.copy(
                color = ColorTextDarkGray
            )
        )
        Spacer_8dp()
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null grand_total is shown as 0 formatted by idrString, so the row always shows an
            // amount and never a blank.
            Text(
                text = (detail.grand_total ?: 0).idrString(),
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            // Tapping this text calls onDetailClick through noRippleClickable. It is the only part
            // of the card that reaches that callback.
            Text(
                text = "Lihat Rincian",
                modifier = Modifier.noRippleClickable { onDetailClick() },
                style = TextStyle(
                    color = ColorTextGreen,
                    fontSize = 14.sp
                )
            )
        }
        Spacer_16dp()
        // The button's container is ColorLightGrey at 8% alpha. Its contentColor of ColorBlack
        // applies only to content that sets no color of its own.
        Button(
            onClick = { onButtonClick() },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorLightGrey.copy(alpha = 0.08f),
                contentColor = ColorBlack
            ),
            contentPadding = PaddingValues(16.dp)
        ) {
            detailButtonLabel()
        }
        Spacer_8dp()
    }
}

/**
 * Button content lambdas are RowScope extensions, which is why this label is declared on RowScope.
 * Its explicit ColorLightGrey style takes precedence over the button's ColorBlack content color,
 * so the label renders grey.
 */
@Composable
private fun RowScope.detailButtonLabel() {
    Text(
        text = "Unduh E-Sertifikat",
        style = MaterialTheme.typography.labelLarge.copy(
            color = ColorLightGrey,
            fontWeight = FontWeight.Medium
        )
    )
}
