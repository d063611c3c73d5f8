/*
 * Shows a QR code bitmap in a fixed 250dp white square with a black border. For the first half
 * second it shows an animated shimmer placeholder, then the image. QRCodeViewer holds a saved
 * loading flag that a one-shot effect clears, and QRCodeShimmer runs its own infinite gradient
 * animation while the flag is set.
 */
package app.signal.id.presentation.component

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun QRCodeViewer(qrCode: ImageBitmap) {
	// rememberSaveable keeps the flag across configuration changes, so once it is cleared the
	// shimmer does not come back after recreation.
	var isLoading by rememberSaveable { mutableStateOf(true) }
	// Keyed on Unit, the effect starts once per entry into composition. It is cancelled, leaving
	// the flag true, if the viewer leaves before the 500 ms pass.
	LaunchedEffect(Unit) {
		delay(500)
		isLoading = false
	}

	Column(
		Modifier.fillMaxSize()
			.padding(vertical = 22.dp),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Box(
			modifier = Modifier.background(Color.White)
				.border(BorderStroke(3.dp, Color.Black))
				.size(250.dp),
			contentAlignment = Alignment.Center,
		) {
			// The shimmer asks for 300dp, but the incoming 250dp constraints cap it to this
			// square.
			if (isLoading) QRCodeShimmer()
			else Image(
				modifier = Modifier.fillMaxSize(),
				contentDescription = "QR Code",
				contentScale = ContentScale.Fit,
				bitmap = qrCode,
			)
		}
	}
}

@Composable
fun QRCodeShimmer() {
	val colors = listOf(Color.Gray.copy(alpha = .5F), Color.LightGray.copy(alpha = .2f), Color.Gray.copy(alpha = .5F))

	val transition = rememberInfiniteTransition()
	// The value moves from 0 to 1000 px over 1200 ms and then back, so the highlight sweeps
	// diagonally forward and then reverses.
	val translateAnimation = transition.animateFloat(
		initialValue = 0f,
		targetValue = 1000f,
		animationSpec = infiniteRepeatable(
			animation = tween(1200, easing = FastOutSlowInEasing),
			repeatMode = RepeatMode.Reverse,
		),
	)
	// The start stays at (10,10). A value of 500, for example, spreads the three colours from
	// (10,10) to (500,500).
	val brush = Brush.linearGradient(
		colors = colors, start = Offset(10f, 10f), end = Offset(
			x = translateAnimation.value,
			y = translateAnimation.value,
		),
	)

	Surface(
		modifier = Modifier.alpha(0.3F),
		color = Color.Transparent,
	) {
		Box(Modifier.size(300.dp), contentAlignment = Alignment.Center) {
			Spacer(Modifier.fillMaxSize().background(brush))
			// Both translucent layers use the same brush, so the inner 80% square shows darker
			// where they overlap.
			Spacer(Modifier.fillMaxSize(.8f).background(brush))
		}
	}
}
