/*
 * Holds three fixed composable lambdas for the vehicle list screen: a white label-style title for
 * a row slot, an empty-state block for a lazy list item, and a 16 dp gap item. Because they are
 * values of a singleton object, each lambda is created only once and the same instance is reused
 * wherever it is passed. The first runs in a RowScope, and the other two run in a LazyItemScope.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.utils.Spacer_16dp
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.illustration_vehicle

internal object ComposableSingletons {
    val lambda177424645: @Composable() (RowScope.() -> Unit) = {
            Text(text = "Daftar Kendaraan", style = MaterialTheme.typography.labelLarge.copy(color = colorWhite))
        }
    /**
     * The column fills the width with 16 dp padding on every side. It stacks its children from the
     * top and centers them horizontally.
     */
    val lambda_1114684184: @Composable() (LazyItemScope.() -> Unit) = {
            Column(modifier = Modifier
                            .fillMaxWidth()
                            .padding(all = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The image also aligns itself to the center, which matches the column's own
                // horizontal alignment.
                Image(painter = painterResource(resource = Res.drawable.illustration_vehicle), contentDescription = "EMPTYVIEW", modifier = Modifier.align(alignment = Alignment.CenterHorizontally))
                Spacer_16dp()
                // Centered text alignment keeps wrapped lines centered, since the column only
                // centers the Text box as a whole.
                Text(text = "Kendaraan tidak tersedia.", style = MaterialTheme.typography.titleMedium.copy(color = colorPrimary, textAlign = TextAlign.Center))
            }
        }
    /**
     * Adds a fixed 16 dp vertical gap as a list item of its own.
     */
    val lambda1613855349: @Composable() (LazyItemScope.() -> Unit) = {
            Spacer(Modifier.height(height = 16.dp))
        }
}
