package app.signal.id.presentation.ui.kendaraan.tambahKendaraan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_close

// LAMBDA 1: Isi tombol Tutup (ikon dan teks putih)
internal val closeTextButtonLambda: (@Composable RowScope.() -> Unit) = {
    Icon(painter = painterResource(Res.drawable.ic_close), contentDescription = "Tutup", tint = Color.White)
    Spacer(Modifier.width(4.dp))
    Text("Tutup", color = Color.White)
}

// LAMBDA 2: Lingkaran capture dengan border putih
internal val circleBoxLambda: (@Composable () -> Unit) = {
    Box(
        modifier = Modifier
            .size(64.dp)
            .border(4.dp, Color.White, CircleShape)
            .background(Color(0xFF001F3F), CircleShape)
    )
}

// LAMBDA 3: Ikon Close Preview yang diputar
internal val closePreviewIconLambda: (@Composable () -> Unit) = {
    Icon(
        painter = painterResource(Res.drawable.ic_close),
        contentDescription = "Close Preview",
        modifier = Modifier.rotate(120f),
        tint = MaterialTheme.colorScheme.onSurface
    )
}
