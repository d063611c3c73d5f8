/*
 * The screen shown for a feature that is not ready yet: a back header and a short notice.
 */
package app.signal.id.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.signal.id.presentation.component.HeaderView
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

@Composable
fun UnderDevelopmentContent() {
    val navigator = LocalNavigator.currentOrThrow
    Column(Modifier.fillMaxSize()) {
        HeaderView(
            modifier = Modifier.fillMaxWidth(),
            showEndIcon = false,
            textCenter = "",
            onStartClick = { navigator.pop() },
            onEndClick = {}
        )
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Fitur ini sedang dalam pengembangan")
        }
    }
}
