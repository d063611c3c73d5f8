/*
 * A back-button row: the icon pops whichever Voyager navigator the caller passes in. The title
 * sits to its right in bold 16sp. Callers control only the vertical padding; there is no
 * horizontal padding.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.signal.id.presentation.theme.ColorTextPrimary
import cafe.adriel.voyager.navigator.Navigator
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

/** A title bar with a back button that pops [navigator]. */
@Composable
fun Header(paddingVertical: Dp, title: String, navigator: Navigator) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = paddingVertical),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Pops the navigator given as a parameter, not one looked up from the composition. The
        // caller must pass the navigator whose stack holds this screen.
        IconButton(onClick = { navigator.pop() }) {
            Icon(painter = painterResource(Res.drawable.ic_back_chevron_left), contentDescription = "Kembali")
        }
        Text(text = title, color = ColorTextPrimary, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    }
}
