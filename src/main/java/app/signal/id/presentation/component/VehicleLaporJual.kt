/*
 * Vehicle picker of the sale report: shows the chosen vehicle's name, or title while none is
 * chosen, and reports the picked vehicle's id and its display name.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.presentation.theme.colorDarkGrey
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down

@Composable
fun VehicleLaporJual(
    title: String,
    vehicles: List<Vehicle>,
    selectedVehicleName: String,
    onVehicleSelected: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier.fillMaxWidth()) {
        OutlinedButton(onClick = { expanded = true }, shape = RoundedCornerShape(8.dp), modifier = Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = selectedVehicleName.ifBlank { title },
                    style = textStyle,
                    color = colorDarkGrey,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                Icon(painterResource(Res.drawable.ic_arrow_down), contentDescription = null, modifier = Modifier.padding(start = 4.dp))
            }
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            vehicles.forEach { vehicle ->
                val name = "${vehicle.vehicle_brand_name.orEmpty()} ${vehicle.vehicle_brand_type.orEmpty()} - ${vehicle.nrkb_no.orEmpty()}"
                DropdownMenuItem(text = { Text(name, style = textStyle) }, onClick = {
                    expanded = false
                    onVehicleSelected(vehicle.vehicle_id ?: 0, name)
                })
            }
        }
    }
}
