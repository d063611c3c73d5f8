/*
 * Draws the FAQ page as a scrolling column: a white header bar whose left icon pops the current
 * screen, then a padded white card with a slight shadow. Navigation uses the Voyager navigator
 * supplied by the surrounding composition, so this composable must run inside a Navigator.
 */
package app.signal.id.presentation.ui.profile.faq

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.theme.colorWhite

import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

@Composable
fun FaqScreen() {

    // currentOrThrow throws if no Navigator is provided above this composable, rather than
    // returning null.
    val navigator = LocalNavigator.currentOrThrow

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            textCenter = "FAQ",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {},
            showEndIcon = false
        )

        val shape = RoundedCornerShape(8.dp)

        Card(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White),
            shape = shape,
            colors = CardDefaults.cardColors(
                containerColor = colorWhite
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {

        }
    }

}
