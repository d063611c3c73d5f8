/*
 * Filter button that opens a dropdown of vehicle types; the first entry is the title, which stands for
 * "all" and reports null, every other entry reports its item through onItemSelected.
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
import app.signal.id.domain.model.response.vehicle.VehicleType
import app.signal.id.presentation.theme.colorDarkGrey
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down

@Composable
fun VehicleDropdownPicker(
    title: String,
    items: List<VehicleType>,
    selectedItem: VehicleType?,
    onItemSelected: (VehicleType?) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        OutlinedButton(onClick = { expanded = true }, shape = RoundedCornerShape(8.dp), modifier = Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = selectedItem?.vehicle_type_name ?: title,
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
            DropdownMenuItem(text = { Text(title, style = textStyle) }, onClick = {
                expanded = false
                onItemSelected(null)
            })
            items.forEach { item ->
                DropdownMenuItem(text = { Text(item.vehicle_type_name ?: "-", style = textStyle) }, onClick = {
                    expanded = false
                    onItemSelected(item)
                })
            }
        }
    }
}
