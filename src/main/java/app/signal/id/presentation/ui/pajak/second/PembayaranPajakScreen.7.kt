/*
 * Renders a delivery-details block as one column: an address header with a tappable change link,
 * the current address beside a pin icon, then two tappable selector rows for delivery type and
 * courier, split by divider lines. The composable keeps no state of its own. It only displays the
 * three nullable values passed in and forwards taps to the three callbacks. The caller owns the
 * data and must recompose with new values after a selection for the shown text to change. Each
 * null value falls back to fixed placeholder text.
 */
package app.signal.id.presentation.ui.pajak.second

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.theme.colorGrayVariant8C
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.theme.successColor
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_4dp
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down
import signal.composeapp.generated.resources.ic_pin_position

/**
 * Every callback defaults to an empty lambda, so a caller that leaves one out gets an element that
 * accepts taps and does nothing.
 */
@Composable
fun deliveryContent(
    courierName: String?,
    deliveryType: DeliveryType?,
    address: String?,
    onAddressClick: () -> Unit = {},
    onDeliveryTypeClick: () -> Unit = {},
    onCourierClick: () -> Unit = {},
) {
    Column {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                "Alamat Anda",
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    color = Color.Black
                )
            )
            Text(
                "Tambah/Ubah Alamat",
                modifier = Modifier.noRippleClickable {
                    onAddressClick()
                },
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W600,
                    color = successColor
                )
            )
        }
        Spacer_16dp()
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_pin_position),
                contentDescription = "",
                modifier = Modifier.size(18.dp),
            )
            Spacer_4dp()
            // A null address shows a dash instead of leaving the space beside the pin icon blank.
            Text(
                address ?: "-",
                style = TextStyle(
                    fontSize = 14.sp,
                )
            )
        }
        // The 8dp vertical padding spaces this separator away from the address row above and the
        // section title below.
        LineView(Modifier.padding(vertical = 8.dp), lineColor, 1.dp)
        Text(
            "Metode Pengiriman",
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                color = Color.Black
            )
        )
        Spacer_16dp()
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().noRippleClickable { onDeliveryTypeClick() }
        ) {
            Text(
                deliveryType?.delivery_type_name ?: "Pilih Metode Pengiriman",
                style = TextStyle(
                    fontSize = 14.sp,
                )
            )
            Image(
                painter = painterResource(Res.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier.size(18.dp),
            )
        }
        LineView(Modifier.padding(vertical = 8.dp), lineColor, 1.dp)
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().noRippleClickable { onCourierClick() }
        ) {
            // Unlike the delivery-type label, this text is always drawn in the gray variant,
            // whether it shows a chosen courier name or the prompt.
            Text(
                courierName ?: "Pilih Kurir",
                style = TextStyle(
                    fontSize = 14.sp,
                    color = colorGrayVariant8C
                )
            )
            Image(
                painter = painterResource(Res.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier.size(18.dp),
            )
        }
    }
}
