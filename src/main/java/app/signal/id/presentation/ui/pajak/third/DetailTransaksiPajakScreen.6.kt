/*
 * Renders the payment section of a transaction detail as Compose content: a header row, the
 * payment method name with its remotely loaded logo, the grand total, and two full-width buttons.
 * Every value is read from the single TransactionDetail passed in at composition. The function
 * keeps no state of its own and hands every tap back through its three callbacks, so the caller
 * decides what uploading, the guide and the breakdown actually do. Because it is declared on
 * ColumnScope, it can only be called from inside a Column's content block.
 */
package app.signal.id.presentation.ui.pajak.third

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import app.signal.id.helper.idrString
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.theme.colorBlack
import app.signal.id.presentation.theme.colorLightGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorTextGreen
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down

// Content of the payment method card: chosen method, total and the two action buttons.
@Composable
private fun ColumnScope.PaymentMethodCard(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    detail: TransactionDetail,
    onDetailClick: () -> Unit,
) {
    // Inner column carries 16dp padding on every side, so all rows below sit inset from the card
    // edges.
    Column(
        Modifier.fillMaxWidth().padding(16.dp)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Detail Pembayaran",
                style = TextStyle(
                    color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.W500
                )
            )
            // The arrow has a null content description, so accessibility services skip it, and it
            // has no click handler, so tapping it does nothing.
            Icon(
                painter = painterResource(Res.drawable.ic_arrow_down), null
            )

        }

        // Divider separating the header row from the payment details, with 8dp of vertical padding
        // above and below it.
        LineView(
            Modifier.padding(vertical = 8.dp),
            color = lineColor, height = 1.dp
        )
        Spacer_8dp()
        Text(
            text = "Metode Pembayaran",
            style = TextStyle(
                color = colorTextDarkGray, fontSize = 12.sp
            )
        )
        Spacer_8dp()
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to "-" when either payment_method or its payment_name is null, so the row
            // never renders empty text.
            Text(
                text = detail.payment_method?.payment_name ?: "-",
                style = TextStyle(
                    color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.W600
                )
            )
            // The logo is loaded asynchronously through Kamel from payment_img and scaled with
            // Fit, so it stays wholly inside a 40dp square without cropping. When payment_method
            // is null, the same "-" fallback string is what gets passed as the image data.
            KamelImage(
                resource = asyncPainterResource(data = detail.payment_method?.payment_img ?: "-"),
                "Bank Image",
                Modifier.size(40.dp), contentScale = ContentScale.Fit
            )
        }
        Spacer_8dp()
        Text(
            text = "Total Pembayaran",
            style = TextStyle(
                color = colorTextDarkGray, fontSize = 12.sp
            )
        )
        Spacer_8dp()
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null grand_total is formatted as 0 by idrString, so a missing total still shows a
            // zero amount rather than an empty label.
            Text(
                text = idrString(detail.grand_total ?: 0),
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
            )
            // This text works as a link that calls onDetailClick, but noRippleClickable gives it
            // no ripple feedback on touch.
            Text(
                modifier = Modifier.noRippleClickable(onClick = onDetailClick),
                text = "Lihat Rincian",
                style = TextStyle(
                    color = colorTextGreen, fontSize = 14.sp
                )
            )
        }
        Spacer_16dp()
        // The 16dp padding on this button's modifier insets it from both sides. That makes it
        // narrower than the secondary button below, whose modifier has no padding, and adds extra
        // space around it.
        Button(
            onClick = onPrimaryClick,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorPrimary,
                contentColor = colorWhite
            ),
            contentPadding = PaddingValues(16.dp)
        ) {
            Text(
                text = "Upload Bukti Pembayaran",
                style = TextStyle(
                    color = colorWhite, fontSize = 14.sp
                )
            )
        }
        Spacer_16dp()
        // A light grey container at 8% alpha is almost transparent, so the card's own background
        // shows through behind the black label.
        Button(
            onClick = onSecondaryClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorLightGrey.copy(alpha = 0.08f),
                contentColor = colorBlack
            ),
            contentPadding = PaddingValues(16.dp),
        ) {
            Text(
                text = "Panduan Pembayaran",
                style = TextStyle(
                    color = Color.Black, fontSize = 14.sp
                )
            )
        }

        // Trailing 8dp spacer keeps the last button from touching the bottom edge of the padded
        // column.
        Spacer_8dp()

    }
}
