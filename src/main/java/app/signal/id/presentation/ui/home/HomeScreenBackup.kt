/*
 * Voyager screen that renders HomeScreenBackupContent, keeping the default key inherited from
 * Screen.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.model.artikel.DataArtikel
import app.signal.id.model.location.Location
import app.signal.id.presentation.component.RoundedRectangleBackground
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorTextPrimary
import app.signal.id.presentation.ui.home.uimodel.ElectronicService
import app.signal.id.presentation.utils.Spacer_16dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_e_pengesahan
import signal.composeapp.generated.resources.ic_e_tbpkp
import signal.composeapp.generated.resources.ic_e_kd
import signal.composeapp.generated.resources.ic_sample_article1
import signal.composeapp.generated.resources.ic_sample_article2
import signal.composeapp.generated.resources.ic_header_home
import signal.composeapp.generated.resources.ic_location_position
import signal.composeapp.generated.resources.ic_arrow
import signal.composeapp.generated.resources.ic_info_samsat

class HomeScreenBackup : Screen {
    override val key: ScreenKey
        get() = super.key

    @Composable
    override fun Content() {
        HomeScreenBackupContent()
    }
}

/*
 * Builds a scrollable home screen from a view model's place state and from lists defined inside
 * the composable. The screen stacks a header image with a greeting row over it, a location bar, a
 * row of equal-width electronic-service cards, an info banner and a two-column article grid. The
 * only data read from the view model is the current location, and it is only logged, never drawn.
 * The two helper composables each draw one card. Each takes its modifier from the caller, so the
 * parent row sets the card's width through weight.
 */
@Composable
fun HomeScreenBackupContent(model: HomeViewModel = koinViewModel()) {
    val place = model.place
    // collectAsState subscribes to the place flow and triggers recomposition on each new value, so
    // the value read below is always the latest emission.
    val placeState = place.collectAsState()

    LaunchedEffect(Unit) {
    }

    val location: Location? = placeState.value
    if (location != null) {
        // Keyed on the location, this effect runs once per distinct value rather than on every
        // recomposition. Because it sits inside the null check, no effect exists while the place
        // is still null.
        LaunchedEffect(location) {
            println("LocationPlace : $location")
        }
    }

    // These lists are not remembered, so they are rebuilt on every recomposition of this
    // composable.
    val electronicServices = listOf(
        ElectronicService(1, "E-TBPKP", "STNK Digital Kendaraan", Res.drawable.ic_e_tbpkp),
        ElectronicService(2, "E-Pengesahan", "Bukti Pengesahan", Res.drawable.ic_e_pengesahan),
        ElectronicService(3, "E-KD", "Asuransi Jasa Raharja", Res.drawable.ic_e_kd)
    )

    // take(2) keeps only the first two of the three entries, so the grid below always fills
    // exactly one row.
    val artikel = listOf(
        DataArtikel(1, "Jadwal Layanan Samsat Keliling Jabodetabek", "Layanan", "12 Oktober 2024", Res.drawable.ic_sample_article1),
        DataArtikel(2, "Seminar Menjadi Pengendara Yang Baik", "Edukasi", "12 Desember 2024", Res.drawable.ic_sample_article2),
        DataArtikel(3, "TESTING AJA", "Layanan", "12 Oktober 2024", Res.drawable.ic_sample_article1),
    ).take(2)

    val menuItems = (1..20).toList()

    // The whole screen scrolls as one column. The article grid uses plain loops rather than a lazy
    // list, so every item is composed at once.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Header Section
        Box {
            // Inside the Box, the row below is drawn over this 120dp image. The row's 50dp top
            // padding places the greeting over the lower part of the header.
            Image(
                painter = painterResource(Res.drawable.ic_header_home),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                contentScale = ContentScale.Crop
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 50.dp, end = 16.dp, bottom = 16.dp)
            ) {
                Column {
                    Text(
                        "Good Morning",
                        style = TextStyle(colorTextDarkGray, fontSize = 14.sp)
                    )
                    Text(
                        text = "Andi Pratama",
                        style = TextStyle(
                            colorTextPrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.W700
                        )
                    )
                }
                // This weighted spacer takes all leftover width, which pushes the notification
                // button to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = { }) {
                    Icon(
                        Icons.Default.Notifications,
                        contentDescription = null,
                        tint = colorTextPrimary
                    )
                }
            }
        }
        // The outer 16dp padding sets the location bar apart from the screen edges, and the inner
        // row fixes its height at 55dp.
        RoundedRectangleBackground(modifier = Modifier.padding(16.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(horizontal = 16.dp)
            ) {
                Image(
                    painter = painterResource(Res.drawable.ic_location_position),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text("WIL 10 SAMSAT NEMPLONOH", style = TextStyle(Color.Black))
                // The weighted spacer lets the label keep only the width it needs and moves the
                // arrow to the far right.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painterResource(Res.drawable.ic_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        // Electronic Services
        Row(modifier = Modifier.fillMaxWidth()) {
            for (service in electronicServices) {
                // weight(1f) comes before padding, so the three cards split the width equally and
                // the padding is applied inside each share. On a 360dp-wide row, each card gets
                // 120dp, of which the inset takes 4dp per side.
                eServiceCardViewBackup(service, modifier = Modifier.weight(1f).padding(4.dp))
            }
        }

        // Info Samsat
        Spacer_16dp()
        Image(
            painter = painterResource(Res.drawable.ic_info_samsat),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(75.dp)
                .padding(horizontal = 16.dp, vertical = 0.dp)
        )

        // Artikel Header
        Spacer_16dp()
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
        ) {
            Text(
                "Artikel",
                style = TextStyle(Color.Black, fontSize = 14.sp, fontWeight = FontWeight.W700)
            )
            Text(
                "Semua Artikel",
                style = TextStyle(colorTextPrimary, fontSize = 14.sp)
            )
        }

        // Artikel List
        Column(modifier = Modifier.padding(horizontal = 8.dp)) {
            // chunked(2) groups the articles into rows of two. Two articles give one full row, and
            // three would give a second row holding a single card.
            for (rowItem in artikel.chunked(2)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    for (item in rowItem) {
                        ArtikelViewBackup(item, modifier = Modifier.weight(1f).padding(8.dp))
                    }
                    // When a row holds only one card, this spacer claims the empty half, so the
                    // lone card keeps half the width instead of stretching across the row.
                    if (rowItem.size < 2) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Draws one service card: a 70dp icon, a bold name and a description, all centred horizontally
 * inside a rounded background.
 */
@Composable
fun eServiceCardViewBackup(
    service: ElectronicService,
    modifier: Modifier,
) {
    // The caller's modifier goes on the outermost element, so the weight set by the parent row
    // sizes the whole card.
    RoundedRectangleBackground(modifier = modifier) {
        Column(modifier = Modifier.padding(16.dp)) {
            // align(CenterHorizontally) centres each child within the column's width, and
            // TextAlign.Center centres wrapped lines inside each text.
            Image(
                painter = painterResource(service.drawable),
                contentDescription = null,
                modifier = Modifier.size(70.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = service.name,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = TextStyle(
                    colorTextDarkGray,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center
                )
            )
            Text(
                text = service.description,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp),
                style = TextStyle(
                    colorTextDarkGray,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                ),
            )
        }
    }
}

/**
 * Draws one article card: a full-width 170dp image, a line with the category and date, and the
 * title below it. The caller's modifier on the root column sets the card's width and spacing.
 */
@Composable
fun ArtikelViewBackup(artikel: DataArtikel, modifier: Modifier) {
    Column(modifier = modifier) {
        // Artikel Image
        Image(
            painter = painterResource(artikel.drawable),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(170.dp),
        )
        // SpaceBetween places the category at the left edge and the date at the right edge of the
        // full-width row.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                artikel.categoryName,
                style = TextStyle(
                    color = colorTextPrimary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W600
                )
            )
            Text(
                artikel.date,
                style = TextStyle(
                    color = colorTextDarkGray,
                    fontSize = 10.sp
                )
            )
        }
        // The title has no line limit, so a long title wraps and makes this card taller than its
        // neighbour in the same row.
        Text(
            text = artikel.name,
            style = TextStyle(
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.W700
            )
        )
    }
}
