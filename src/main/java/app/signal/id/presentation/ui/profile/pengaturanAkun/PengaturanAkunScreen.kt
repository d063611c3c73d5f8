/*
 * Voyager screen whose content is drawn entirely by PengaturanAkunContent.
 */
package app.signal.id.presentation.ui.profile.pengaturanAkun

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.theme.colorGrey
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.presentation.ui.login.LoginViewModel
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_forward
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_keluar
import signal.composeapp.generated.resources.ic_warning

class PengaturanAkunScreen : Screen {
    @Composable
    override fun Content() {
        PengaturanAkunContent()
    }
}

/*
 * Shows an account-settings screen whose only action is logging out, guarded by a confirmation
 * dialog. Tapping the logout row sets a remembered flag, and that flag makes the dialog appear on
 * the next recomposition. Confirming calls logoutUser on the LoginViewModel and then replaces the
 * whole navigation stack with LoginScreen. Dismissing the dialog only clears the flag.
 */
/**
 * The model defaults to a Koin-provided LoginViewModel, so callers may pass their own instance,
 * for example in previews or tests.
 */
@Composable
fun PengaturanAkunContent(
    model: LoginViewModel = koinViewModel()
) {

    // currentOrThrow throws when no Voyager Navigator is provided above this composable, so this
    // content must be hosted inside a Navigator.
    val navigator = LocalNavigator.currentOrThrow

    val isLogin by model.isLogin.collectAsState()

    // remember keeps the flag across recompositions only while this composable stays in the
    // composition.
    var showLogoutDialog by remember {mutableStateOf(false)}
    var showSuksesLogoutDialog by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {

        // The dialog is emitted only while the flag is true. Both callbacks set it back to false,
        // so the dialog closes after either choice.
        if(showLogoutDialog){
            // In the confirm path, logout runs before navigation. replaceAll clears the back
            // stack, so pressing back from LoginScreen cannot return to this screen. Resetting the
            // flag afterwards hides the dialog if this composable is still composed.
            MessageDialog(
                title = "Apakah anda yakin ingin keluar dari Signal App?",
                description = "Anda bisa masuk kembali menggunakan nomor telepon dan kata sandi anda.",
                secondButtonText = "Ya, Keluar",
                firstButtonText = "Batal",
                image = Res.drawable.ic_warning,
                onDismiss = {
                    showLogoutDialog = false
                },
                onSecondClick = {
                    showLogoutDialog = false
                },
                onFirstClick = {
                    model.logoutUser()
                    navigator.replaceAll(LoginScreen())
                    showLogoutDialog = false
                }
            )
        }

        // The back icon pops this screen off the navigator. The trailing empty lambda passes no
        // extra header content.
        HeaderView(
            modifier = Modifier.fillMaxWidth().background(color = Color.White),
            showEndIcon = false,
            textCenter = "Pengaturan Akun",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {navigator.pop()}
        ) {
        }

        // The padding modifier comes before background, so the white background is drawn inside
        // the 16dp outer padding.
        Card(
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            modifier = Modifier.padding(16.dp).background(color = Color.White)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth().padding(all = 16.dp)
            ) {

                Text(
                    text = "Atur Akun Anda",
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )

                Spacer_16dp()

                // The whole row is clickable, and clicking it only opens the confirmation dialog;
                // logout is never triggered directly from here.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.fillMaxWidth().clickable { showLogoutDialog = true }
                ) {

                    // A fixed 20dp size keeps the icon from stretching to its drawable's intrinsic
                    // size.
                    Image(
                        painter = painterResource(Res.drawable.ic_keluar),
                        contentDescription = "keluar",
                        modifier = Modifier.size(size = 20.dp).align(alignment = Alignment.Top),
                    )

                    Spacer_8dp()

                    Column (
                        modifier = Modifier
                    ) {
                        Text(
                            text = "Keluar",
                            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
                        )

                        // The fixed 270dp width makes this description wrap onto multiple lines
                        // instead of taking the row's full remaining width.
                        Text(
                            text = "Apakah Anda yakin? kamu harus masuk terlebih dahulu jika ingin kembali lagi.",
                            style = MaterialTheme.typography.labelLarge.copy(color = colorTextDarkGray, fontWeight = FontWeight.Bold),
                            modifier = Modifier.width(270.dp)
                        )

                    }

                    // The weighted spacer takes whatever horizontal space is left after the
                    // fixed-width column, which pushes the arrow to the row's right edge.
                    Spacer(modifier = Modifier.weight(1f))

                    // The arrow is centered vertically in the row, while the leading icon is
                    // aligned to the top next to the title line.
                    Icon(
                        painter = painterResource(Res.drawable.ic_arrow_forward),
                        contentDescription = "arrow forward",
                        tint = colorGrey,
                        modifier = Modifier.size(size = 18.dp).align(Alignment.CenterVertically)
                    )

                }

            }
        }

    }

}
