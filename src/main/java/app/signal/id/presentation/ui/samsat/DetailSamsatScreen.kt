/*
 * Screen that decodes an InfoSamsat from a JSON string and shows its details, and renders nothing
 * when the string is null.
 */
package app.signal.id.presentation.ui.samsat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.signal.id.domain.model.response.infosamsat.InfoSamsat
import app.signal.id.presentation.base.BaseScreen
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.ui.bantuan.viewmodel.BantuanViewModel
import app.signal.id.shared.platformSystemBarsPadding

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import dev.jordond.compass.geolocation.Geolocator
import dev.jordond.compass.geolocation.GeolocatorResult
import dev.jordond.compass.geolocation.mobile
import kotlinx.serialization.json.Json
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

class DetailSamsatScreen(val dataSamsat: String?): BaseScreen(), Screen {
    @Composable
    override fun Content() {
        // remember keeps the decoded value across recompositions so parsing runs once, and
        // malformed JSON throws from decodeFromString.
        val samsat = remember {
            dataSamsat?.let {
                Json.decodeFromString<InfoSamsat>(it)
            }
        }
        samsat?.let { DetailSamsatContent(it) }
    }
}

/**
 * One Samsat office: name, address, phone and opening hours ("-" where missing), and the map link
 * that opens its samsat_longlat in Google Maps from the location BantuanViewModel last found.
 */
@Composable
fun DetailSamsatContent(samsat: InfoSamsat, model: BantuanViewModel = koinViewModel()) {
    val navigator = LocalNavigator.currentOrThrow
    // The map link starts from the user's location, looked up as the office list does.
    LaunchedEffect(Unit) {
        (Geolocator.mobile().current() as? GeolocatorResult.Success)?.let { model.setCurrentLocation(it.data) }
    }
    Column(modifier = Modifier.fillMaxSize().background(Color.White).platformSystemBarsPadding()) {
        HeaderView(
            modifier = Modifier.fillMaxWidth(),
            showEndIcon = false,
            textCenter = "Detail Samsat",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {}
        )
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(samsat.samsat_name ?: "-", fontWeight = FontWeight.Bold)
            Text(samsat.samsat_address ?: "-", color = Color.Gray)
            Text(samsat.samsat_phone ?: "-")
            Text("${samsat.schedule_day ?: "-"} ${samsat.schedule_time ?: ""}".trim())
            TextButton(
                onClick = OpenGoogleMapsAction(model, samsat),
                content = ComposableSingletonsDetailSamsatScreenKt.seeMapLabel
            )
        }
    }
}
