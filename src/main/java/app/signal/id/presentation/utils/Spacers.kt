package app.signal.id.presentation.utils

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fixed gaps between items, in a Column or a Row alike. */
@Composable
fun Spacer_4dp() = Spacer(Modifier.size(4.dp))

@Composable
fun Spacer_8dp() = Spacer(Modifier.size(8.dp))

@Composable
fun Spacer_10dp() = Spacer(Modifier.size(10.dp))

@Composable
fun Spacer_12dp() = Spacer(Modifier.size(12.dp))

@Composable
fun Spacer_16dp() = Spacer(Modifier.size(16.dp))

@Composable
fun Spacer_24dp() = Spacer(Modifier.size(24.dp))

@Composable
fun Spacer_32dp() = Spacer(Modifier.size(32.dp))

@Composable
fun Spacer_64dp() = Spacer(Modifier.size(64.dp))

/** Space that a screen keeps free at its bottom for the app's bottom bar; none unless provided. */
val LocalAppBottomPadding = staticCompositionLocalOf<Dp> { 0.dp }
