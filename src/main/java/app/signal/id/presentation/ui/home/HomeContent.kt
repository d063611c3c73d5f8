/*
 * The home tab of a signed-in user. A header greets the user by the profile name and leads to the
 * notifications and the help centre; below it sit the four shortcuts, the e-document tiles, the
 * info banners, the latest news with a link to all news, and the feature pagers. Everything comes
 * from HomeViewModel's initialization, fetched once on entry; every ON_RESUME calls
 * model.onResume(), which asks for the location again after a trip to the settings.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.signal.id.domain.model.response.features.DetailFeature
import app.signal.id.getAppVersion
import app.signal.id.getAppVersionCode
import app.signal.id.helper.formatRelativeTime
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.AutoAdvancePager
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorTextPrimary
import app.signal.id.presentation.theme.gradientHeaderHome
import app.signal.id.presentation.ui.bantuan.BantuanScreen
import app.signal.id.presentation.ui.e_tbpkp.etbpkp.E_TbpkpScreen
import app.signal.id.presentation.ui.ekd.EkdScreen
import app.signal.id.presentation.ui.home.uimodel.ElectronicService
import app.signal.id.presentation.ui.laporjual.StatusLaporJualKendaraanScreen
import app.signal.id.presentation.ui.news.NewsScreen
import app.signal.id.presentation.ui.notification.NotificationScreen
import app.signal.id.presentation.ui.pajak.first.BayarPajakScreen
import app.signal.id.presentation.ui.pajak.nologin.CekPajakNoLoginScreen
import app.signal.id.presentation.ui.pengesahan.EPengesahanScreen
import app.signal.id.presentation.ui.ranmor.CekRanmorScreen
import app.signal.id.shared.openUrl
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_cek_pajak
import signal.composeapp.generated.resources.ic_cek_ranmor
import signal.composeapp.generated.resources.ic_e_kd
import signal.composeapp.generated.resources.ic_e_pengesahan
import signal.composeapp.generated.resources.ic_e_tbpkp
import signal.composeapp.generated.resources.ic_lapor_jual
import signal.composeapp.generated.resources.ic_pajak_kendaraan
import signal.composeapp.generated.resources.ic_support_agent

@Composable
fun HomeContent(model: HomeViewModel = koinViewModel()) {
    // currentOrThrow throws when no Voyager Navigator is provided above this composable, so
    // HomeContent must be shown inside a Navigator. Every push below adds a screen on top of that
    // stack, and back returns here.
    val navigator = LocalNavigator.currentOrThrow
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each collectAsState recomposes the page when its value changes. The profile, the info
    // banners, the news and the features may all be null, for example before the initialization
    // fetch answers, and each section below handles that case on its own.
    val profile by model.userProfile.collectAsState()
    val informations by model.informations.collectAsState()
    val news by model.news.collectAsState()
    val features by model.features.collectAsState()

    // The effect is keyed on lifecycleOwner: if the owner changes, the old effect is disposed and
    // a new observer is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        // Only ON_RESUME is forwarded. When an observer is added to a lifecycle that is already
        // resumed, the lifecycle replays the events up to its current state. So model.onResume()
        // also runs once right after the first composition, not only after coming back from
        // another screen or the settings.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) model.onResume()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Compose disposes the result returned here when the page leaves composition or
        // lifecycleOwner changes. The result is handed both the owner and the observer registered
        // just above.
        HomeContentObserverDisposable(lifecycleOwner, observer)
    }

    // The Unit key makes this run once each time HomeContent enters composition, not on
    // recompositions. For example, version "2.1.0" with version code 45 is sent as "2.1.0 (45)".
    LaunchedEffect(Unit) {
        model.fetchInitializationData("${getAppVersion()} (${getAppVersionCode()})")
    }

    // The ids pick the screen each tile opens.
    val eServices = listOf(
        ElectronicService(1, "E-TBPKP", "STNK Digital\nKendaraan", Res.drawable.ic_e_tbpkp),
        ElectronicService(2, "E-Pengesahan", "Bukti\nPengesahan", Res.drawable.ic_e_pengesahan),
        ElectronicService(3, "E-KD", "Asuransi\nJasa Raharja", Res.drawable.ic_e_kd),
    )

    // The whole page is one eager scrolling Column rather than a lazy list. Every section, news
    // row and pager is composed at once.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row(
            modifier = Modifier.fillMaxWidth().background(gradientHeaderHome)
                .padding(top = 60.dp, start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the greeting all the width the two icon buttons leave, which keeps
            // the buttons at the right end.
            Column(modifier = Modifier.weight(1f)) {
                Text("Selamat Datang", style = MaterialTheme.typography.labelLarge.copy(color = colorTextDarkGray))
                // Before the profile arrives, or when it is null, the name line is empty rather
                // than hidden, so the header keeps its height.
                Text(
                    profile?.profile_name ?: "",
                    style = MaterialTheme.typography.headlineSmall.copy(color = colorTextPrimary, fontWeight = FontWeight.SemiBold),
                )
            }
            IconButton(onClick = { navigator.push(NotificationScreen()) }) {
                Icon(Icons.Default.Notifications, contentDescription = "Notifikasi", tint = colorTextPrimary)
            }
            IconButton(onClick = { navigator.push(BantuanScreen()) }) {
                Image(painter = painterResource(Res.drawable.ic_support_agent), contentDescription = "Bantuan")
            }
        }

        // SpaceBetween puts the first and last shortcut at the padded edges and spreads the other
        // two evenly between them.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The first shortcut opens the tax payment flow. The third opens the tax check that
            // needs no login.
            HomeMenuItem(painterResource(Res.drawable.ic_pajak_kendaraan), "Pajak\nKendaraan\nTerdaftar",
                Modifier.noRippleClickable { navigator.push(BayarPajakScreen()) })
            HomeMenuItem(painterResource(Res.drawable.ic_cek_ranmor), "Cek\nRanmor",
                Modifier.noRippleClickable { navigator.push(CekRanmorScreen()) })
            HomeMenuItem(painterResource(Res.drawable.ic_cek_pajak), "Cek\nPajak",
                Modifier.noRippleClickable { navigator.push(CekPajakNoLoginScreen()) })
            HomeMenuItem(painterResource(Res.drawable.ic_lapor_jual), "Lapor\nJual",
                Modifier.noRippleClickable { navigator.push(StatusLaporJualKendaraanScreen()) })
        }

        Text("E-Dokumen", modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold))
        // weight(1f) on each tile splits the row's width equally among the three e-document
        // services.
        Row(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
            // The clip comes before noRippleClickable, so the tapped area follows the tile's
            // rounded corners.
            eServices.forEach { service ->
                eServiceCardViewBackup(
                    service = service,
                    modifier = Modifier.weight(1f).padding(4.dp).clip(RoundedCornerShape(8.dp)).noRippleClickable {
                        // The when has no else branch. A service whose id is not 1, 2 or 3, say 4,
                        // is drawn but does nothing when tapped.
                        when (service.id) {
                            1 -> navigator.push(E_TbpkpScreen())
                            2 -> navigator.push(EPengesahanScreen())
                            3 -> navigator.push(EkdScreen())
                        }
                    }
                )
            }
        }

        // The info banners page like a feature: each image opens its info_link.
        informations?.takeIf { it.isNotEmpty() }?.let { infos ->
            AutoAdvancePager(infos.map { DetailFeature(it.info_img, it.info_link) })
        }

        // The "Berita" heading and its link are always shown, even when there are no news.
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Berita", style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold))
            // "Lihat Semua" opens NewsScreen for the full list, while this page shows only the
            // first three items.
            Text(
                "Lihat Semua",
                modifier = Modifier.noRippleClickable { navigator.push(NewsScreen()) },
                style = MaterialTheme.typography.labelLarge.copy(color = colorTextPrimary),
            )
        }
        // The three latest news; a tap opens the news link, when there is one.
        news.orEmpty().take(3).forEach { item ->
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
                .noRippleClickable { item.news_link?.let { openUrl(it) } }) {
                // A news item without a title shows "-", so the row still has a visible first
                // line.
                Text(item.news_title ?: "-", style = MaterialTheme.typography.labelLarge)
                Text(formatRelativeTime(item.news_date.toString()),
                    style = MaterialTheme.typography.labelSmall.copy(color = colorTextDarkGray))
            }
        }

        // The heading is shown even when features is null or empty.
        Text("Pilihan Fitur Lainnya", modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold))
        // A null features list shows nothing here. Each feature with images gets its own
        // AutoAdvancePager, stacked one under another, so three such features give three pagers. A
        // feature whose feature_img is null is skipped.
        features?.forEach { feature ->
            feature.feature_img?.let { AutoAdvancePager(it) }
        }
    }
}
