/*
 * Parameterless Voyager screen whose content is entirely InfoSamsatContent, and it holds no state
 * of its own.
 */
package app.signal.id.presentation.ui.samsat

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down
import signal.composeapp.generated.resources.ic_arrow_forward
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_pin_position
import app.signal.id.showToast
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.theme.colorDarkWhite
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.focusedContainerColor
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.theme.unfocusedIndicatorColor
import app.signal.id.presentation.ui.bantuan.viewmodel.BantuanViewModel
import app.signal.id.presentation.utils.Spacer_4dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding

/**
 * Voyager screen with no state of its own; Content delegates to InfoSamsatContent, so the view
 * model comes from its koinViewModel default.
 */
class InfoSamsatScreen: BaseScreen(), Screen {

    @Composable
    override fun Content() {
        InfoSamsatContent()
    }

}

/*
 * Shows Samsat offices loaded by BantuanViewModel, with the user's current address on top and a
 * search box that narrows the list by name. InfoSamsatScreen is the Voyager entry point and only
 * hands off to InfoSamsatContent, which collects the view model's office list, loading state and
 * place as Compose state. Effects start the fetch once, turn each new place into an address string
 * through the view model, and toast load errors. LocationSelector and SamsatCard hold no state and
 * draw only what their parameters give them.
 */
/**
 * Builds the whole screen from three flows of the view model (infoSamsats, loadingState, place)
 * plus local search and address state; the model parameter can be replaced, for example with a
 * prepared instance.
 */
@Composable
fun InfoSamsatContent(model: BantuanViewModel = koinViewModel()) {
    val infoSamsats = model.infoSamsats.collectAsState()
    val loadingState = model.loadingState.collectAsState()
    // rememberSaveable keeps the typed search term across configuration changes, while
    // currentLocation below uses plain remember and shows the placeholder text again until the
    // place effect refills it.
    val searchTerm = rememberSaveable { mutableStateOf("") }
    // currentOrThrow throws when no Voyager navigator is present in the composition, so this
    // content must be hosted inside one.
    val navigator = LocalNavigator.currentOrThrow
    val position = model.place.collectAsState()

    val currentLocation = remember { mutableStateOf("mengambil lokasi") }

    DisposableEffect(Unit) {
        ResetSamsatOnDispose(model)
    }

    // Keyed on the place value, so the address string is rebuilt each time the view model emits a
    // different place; a null place leaves the current text, at first the placeholder, unchanged.
    LaunchedEffect(position.value) {
        position.value?.let { place ->
            currentLocation.value = model.buildAddressString(place)
            println("what is the address? ${currentLocation.value}")
        }
    }
    val loading by loadingState
    // Restarts whenever the loading state changes; only an ERROR that carries a non-null message
    // produces a toast, every other state does nothing here.
    LaunchedEffect(loading) {
        if (loadingState.value is LoadingState.ERROR) {
            (loadingState.value as? LoadingState.ERROR)?.errorMessage?.let {  showToast(it) }
        }
    }
    // Keyed on Unit, so the fetch starts once when this content enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        model.fetchInfoSamsat()
    }

    // The dialog is part of the composition only while the state is LOADING and disappears on the
    // next state.
    if (loading is LoadingState.LOADING) {
        LoadingDialog {}
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            showEndIcon = false,
            textCenter = "Info Samsat",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                navigator.pop()
            }
        ) {}
        // The location card and the search field are the first two items, so they scroll away with
        // the list instead of staying pinned under the header.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item {
                LocationSelector(currentLocation.value)
            }

            item {
                OutlinedTextField(
                    value = searchTerm.value,
                    onValueChange = { searchTerm.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Cari Samsat") },
                    trailingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = focusedContainerColor,
                        unfocusedContainerColor = colorDarkWhite,
                        unfocusedIndicatorColor = unfocusedIndicatorColor
                    )
                )
            }

            // Case-insensitive substring match on samsat_name, recomputed on every recomposition
            // of the list content; for example the term "jak" keeps "Samsat Jakarta Timur". An
            // office with a null name never matches, and a null list becomes empty through
            // orEmpty.
            val filteredList = infoSamsats.value?.filter {
                it.samsat_name?.contains(searchTerm.value, ignoreCase = true) == true
            }.orEmpty()

            if (filteredList.isNotEmpty()) {
                // The key joins name and position, for example "Samsat A_0" and "Samsat A_1", so
                // two offices with the same name still get distinct keys, which LazyColumn
                // requires; a null name gives "null_0".
                itemsIndexed(
                    items = filteredList,
                    key = { index, item -> "${item.samsat_name}_$index" }
                ) { index, item ->
                    SamsatItemContent(filteredList, navigator, model)(this, index)
                }
            } else {
                // Shown both when nothing matches the search term and when no data has been loaded
                // yet.
                item {
                    Text("Data tidak ditemukan")
                }
            }
        }
    }

}


/**
 * Read-only card that shows the given address string under a fixed heading; it has no click
 * handling of its own.
 */
@Composable
fun LocationSelector(currentLocation: String) {
    Card(
        modifier = Modifier.background(Color.White),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                "Lokasi Anda",
                fontSize = 14.sp,
                style = TextStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer_8dp()
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painter = painterResource(Res.drawable.ic_pin_position), contentDescription = null)
                Spacer_4dp()
                // weight(1f) gives the text all remaining width in the row, so a long address
                // wraps rather than pushing the arrow icon off the card.
                Text(currentLocation, modifier = Modifier.weight(1f), color = colorTextDarkGray, fontSize = 14.sp)

                Icon(painterResource(Res.drawable.ic_arrow_down), contentDescription = null, tint = Color.Gray)
            }
        }
    }
}

/**
 * Office card whose visible content comes only from its parameters; onClick covers the whole card
 * and openMap is bound to the text button in the bottom row.
 */
@Composable
fun SamsatCard(
    title: String,
    address: String,
    distance: String,
    onClick: () -> Unit,
    openMap: () -> Unit
) {
    // noRippleClickable makes the entire card react to taps without the usual ripple feedback.
    Card(
        modifier = Modifier
            .background(Color.White)
            .noRippleClickable {
                onClick()
            },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column {
            Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.Top) {
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .background(Color.Gray, RoundedCornerShape(8.dp))
                )

                Spacer(modifier = Modifier.width(12.dp))

                Column(modifier = Modifier.weight(1f)) {
                    Text(title, fontWeight = FontWeight.Bold)
                    // The address is limited to one line and cut with an ellipsis, so every card
                    // keeps the same height whatever the address length.
                    Text(
                        address,
                        color = Color.Gray,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            LineView(color = lineColor, height = 1.dp)

            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.Top) {
                    Icon(painter = painterResource(Res.drawable.ic_pin_position), contentDescription = null, tint = Color.Blue)
                    Spacer_4dp()
                    // The distance is shown as given with a unit appended, so "3.2" reads "3.2
                    // KM"; any rounding or formatting has to happen before it is passed in.
                    Text(distance + " KM", color = Color.Blue, fontSize = 12.sp)
                }
                // The weighted spacer takes up the free width, pushing the button and arrow group
                // to the right edge of the card.
                Spacer(modifier = Modifier.weight(1f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = openMap, content = ComposableSingletonsInfoSamsatScreenKt.seeMapLabel)
                    Spacer_4dp()
                    Icon(
                        painter = painterResource(Res.drawable.ic_arrow_forward),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = Color.Blue
                    )
                }
            }
        }
    }
}
