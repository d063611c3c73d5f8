/*
 * Builds two Compose header pieces. Each puts a decorative wireframe icon in the top-end corner of
 * a Box and lays controls over it. TopView may add a gray "Lewati" text in the same corner that
 * calls onSkip when tapped. HeaderTopView adds a row with a close button that calls onClose, then
 * a title. Neither keeps state, so what shows and what happens on tap come only from the caller's
 * arguments.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_wireframe

@Composable
fun TopView(modifier: Modifier = Modifier, showSkip: Boolean, onSkip: () -> Unit) {
    // Box draws its children in order, so anything declared after the icon is painted on top of
    // it.
    Box(modifier) {
        // Latar belakang dekoratif
        Icon(
            painter = painterResource(Res.drawable.ic_wireframe),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd)
        )
        // When showSkip is false only the icon is drawn, and onSkip can never be called from here.
        if (showSkip) {
        // Teks tombol "Lewati"
            Text(
                text = "Lewati",
                style = TextStyle(fontSize = 16.sp, color = Color.Gray),
                modifier = Modifier.align(Alignment.TopEnd)
                    .clickable { onSkip() }.padding(top = 60.dp, end = 20.dp),
            )
        }

    }
}

@Composable
fun HeaderTopView(modifier: Modifier = Modifier, title: String = "", onClose: () -> Unit) {
    Box(modifier) {
        // Latar belakang dekoratif
        Icon(
            painter = painterResource(Res.drawable.ic_wireframe),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd)
        )
       // header view
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { onClose() }) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Back",
                    tint = Color.DarkGray
                )
            }
            // weight(1f) gives the title the width left over after the close button, so
            // TextAlign.Center centres it within that space, not across the whole row.
            Text(
                text = title,
                fontSize = 16.sp,
                color = Color.DarkGray,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
