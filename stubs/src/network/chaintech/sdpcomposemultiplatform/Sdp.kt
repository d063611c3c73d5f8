// Stand-in for network.chaintech:sdp-ssp-compose-multiplatform (not served by Maven Central):
// only the `sdp` size unit that the code calls.
package network.chaintech.sdpcomposemultiplatform

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A size that grows with the screen: this many dp on a 360dp-wide screen, scaled by the screen's width. */
val Int.sdp: Dp
    @Composable get() = (this * LocalConfiguration.current.screenWidthDp / 360f).dp
