/*
 * The Profile tab: a card with the user's photo, name and account number, then a menu that
 * pushes the profile screens (detail profile, password, account settings, live chat) and a
 * "Keluar" row that asks before logging out. Confirming runs onLogoutConfirmed through
 * ProfileScreenLambda15.
 */
package app.signal.id.presentation.ui.profile.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.theme.colorGrey
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.ui.chat.ChatScreen
import app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel.KendaraanViewModel
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.presentation.ui.login.LoginViewModel
import app.signal.id.presentation.ui.profile.detailProfile.DetailProfileScreen
import app.signal.id.presentation.ui.profile.kataSandi.KataSandiScreen
import app.signal.id.presentation.ui.profile.pengaturanAkun.PengaturanAkunScreen
import app.signal.id.presentation.ui.transaksi.listTransaksi.TransaksiViewModel
import app.signal.id.presentation.utils.LocalAppBottomPadding
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.baseline_account_circle_24
import signal.composeapp.generated.resources.ic_arrow_forward
import signal.composeapp.generated.resources.ic_home_profile
import signal.composeapp.generated.resources.ic_info
import signal.composeapp.generated.resources.ic_keluar
import signal.composeapp.generated.resources.ic_support_agent
import signal.composeapp.generated.resources.ic_warning

/**
 * Renders the profile held by ProfileViewModel. The other three view models are taken only so they
 * can be handed to the logout path. All four default to koinViewModel, so a caller can pass in its
 * own instances instead.
 */
@Composable
fun ProfileScreen(
    model: ProfileViewModel = koinViewModel(),
    loginViewModel: LoginViewModel = koinViewModel(),
    kendaraanViewModel: KendaraanViewModel = koinViewModel(),
    transaksiViewModel: TransaksiViewModel = koinViewModel()
) {
    // The menu rows push onto this navigator and the logout path replaces its stack, so the screen
    // must sit inside a Voyager Navigator.
    val navigator = LocalNavigator.currentOrThrow
    // collectAsState recomposes the card for each value the StateFlow holds. Every field is read
    // through ?. with a fallback, so a null profile still renders.
    val userProfile by model.userProfile.collectAsState()
    // Nullable because ProfileScreenLambda15 hands it on as MutableState<Boolean?>.
    val showLogoutDialog = remember { mutableStateOf<Boolean?>(false) }

    // Keyed on Unit, so the fetch runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.fetchProfile()
    }

    // A null flag hides the dialog just as false does, because only true passes this check.
    // onSecondClick and onDismiss only set the flag back to false and leave the session as it is.
    if (showLogoutDialog.value == true) {
        // The left button carries secondButtonText and calls onFirstClick.
        MessageDialog(
            title = "Apakah anda yakin ingin keluar dari Signal App?",
            description = "Anda bisa masuk kembali menggunakan nomor telepon dan kata sandi anda.",
            secondButtonText = "Ya, Keluar",
            firstButtonText = "Batal",
            image = Res.drawable.ic_warning,
            onFirstClick = ProfileScreenLambda15(
                loginViewModel, kendaraanViewModel, transaksiViewModel, navigator, showLogoutDialog
            ),
            onSecondClick = { showLogoutDialog.value = false },
            onDismiss = { showLogoutDialog.value = false }
        )
    }

    // verticalScroll comes before the bottom padding, so that padding is part of the scrolled
    // content and the last row can be scrolled clear of it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = LocalAppBottomPadding.current),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both icons are switched off and their handlers do nothing, which leaves a plain "Profil"
        // title bar.
        HeaderView(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            showStartIcon = false,
            showEndIcon = false,
            textCenter = "Profil",
            onStartClick = {},
            onEndClick = {}
        )

        // Both cards share a white background, 8dp corners and 1dp elevation. This one is padded
        // on all sides, and the menu card only horizontally, so the 16dp gap between the two comes
        // from this card's bottom padding.
        Card(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isNullOrEmpty sends both a missing and an empty photo URL to the bundled avatar,
                // so Kamel is only asked to load a non-empty string.
                val photo = userProfile?.profile_img
                if (!photo.isNullOrEmpty()) {
                    // The image is cropped to fill the 64dp circle, and the gray background fills
                    // the circle wherever the image draws nothing.
                    KamelImage(
                        resource = asyncPainterResource(data = photo),
                        contentDescription = null,
                        modifier = Modifier.size(64.dp).clip(CircleShape).background(Color.Gray),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Image(
                        painter = painterResource(Res.drawable.baseline_account_circle_24),
                        contentDescription = null,
                        modifier = Modifier.size(64.dp)
                    )
                }
                Spacer_16dp()
                Column {
                    // A missing name or account number shows as an empty line rather than the text
                    // "null".
                    Text(
                        text = userProfile?.profile_name ?: "",
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                    )
                    Spacer_8dp()
                    Text(
                        text = userProfile?.account_no ?: "",
                        style = MaterialTheme.typography.labelLarge.copy(color = colorTextDarkGray)
                    )
                }
            }
        }

        Card(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            // Every entry but the last navigates. The 1dp lines sit only between rows, so there is
            // none above the first row or below "Keluar".
            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                ProfileMenuRow(Res.drawable.ic_home_profile, "Detail Profil", navigator, DetailProfileScreen())
                LineView(color = lineColor, height = 1.dp)
                ProfileMenuRow(Res.drawable.ic_info, "Kata Sandi", navigator, KataSandiScreen())
                LineView(color = lineColor, height = 1.dp)
                ProfileMenuRow(Res.drawable.ic_warning, "Pengaturan Akun", navigator, PengaturanAkunScreen())
                LineView(color = lineColor, height = 1.dp)
                ProfileMenuRow(Res.drawable.ic_support_agent, "Live Chat", navigator, ChatScreen())
                LineView(color = lineColor, height = 1.dp)
                // Unlike the other rows, this one navigates nowhere and only raises the
                // confirmation dialog.
                MenuRow(Res.drawable.ic_keluar, "Keluar") { showLogoutDialog.value = true }
            }
        }
    }
}

/**
 * Wraps MenuRow so that a tap pushes the given screen onto the navigator, on top of the profile
 * tab.
 */
@Composable
private fun ProfileMenuRow(icon: DrawableResource, title: String, navigator: Navigator, screen: Screen) {
    MenuRow(icon, title) { navigator.push(screen) }
}

/**
 * Every menu entry is built through this function, so a change here alters all five rows.
 */
@Composable
private fun MenuRow(icon: DrawableResource, title: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row, not just its content, takes the
    // tap.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The menu icon carries the title as its description, while the trailing arrow has none
        // because it is decorative.
        Image(
            painter = painterResource(icon),
            contentDescription = title,
            modifier = Modifier.size(20.dp)
        )
        Spacer_8dp()
        // weight(1f) gives the title all the width left over, which pushes the arrow to the far
        // end whatever the length of the title.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
        )
        Icon(
            painter = painterResource(Res.drawable.ic_arrow_forward),
            contentDescription = null,
            tint = colorGrey,
            modifier = Modifier.size(18.dp)
        )
    }
}

/**
 * Runs when the user confirms "Ya, Keluar": hides the dialog, logs out (which clears the stored
 * session), drops the vehicle and transaction lists the shared view models still hold, and
 * replaces the whole stack with the login screen.
 */
internal fun onLogoutConfirmed(
    loginViewModel: LoginViewModel,
    kendaraanViewModel: KendaraanViewModel,
    transaksiViewModel: TransaksiViewModel,
    navigator: Navigator,
    state: MutableState<Boolean?>
) {
    // Resets the flag through the same MutableState that the screen reads, so the dialog leaves
    // the composition on the next recomposition.
    state.value = false
    // Nothing waits on this call; the clears and the navigation follow straight after it returns.
    loginViewModel.logoutUser()
    kendaraanViewModel.clearData()
    transaksiViewModel.clearData()
    // replaceAll leaves LoginScreen as the only screen on this navigator's stack, so going back
    // from it cannot return to the profile screens.
    navigator.replaceAll(LoginScreen())
}
