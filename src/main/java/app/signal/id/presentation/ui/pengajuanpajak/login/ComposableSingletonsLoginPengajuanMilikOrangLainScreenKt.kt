/*
 * Holds fixed composable lambdas that fill the placeholder and error slots of the phone-number and
 * password fields. Being vals of an object, each recomposition passes the same lambda instances.
 */
package app.signal.id.presentation.ui.pengajuanpajak.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.signal.id.presentation.theme.colorPlaceholder

internal object ComposableSingletonsLoginPengajuanMilikOrangLainScreenKt {
    /**
     * Placeholder text for the phone-number field, tinted with colorPlaceholder.
     */
    val placeholderNomorTelepon: @Composable () -> Unit = {
        Text(
            "Masukkan Nomor Telepon",
            color =
            colorPlaceholder,
        )
    }

    /**
     * The AnimatedVisibilityScope receiver means this can only run as content of an
     * AnimatedVisibility block; it uses bodySmall with the theme error colour.
     */
    val errorNomorTelepon: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            "Nomor telepon tidak valid",
            style = MaterialTheme.typography.bodySmall,
            color =
            MaterialTheme.colorScheme.error,
        )
    }

    val placeholderKataSandi: @Composable () -> Unit = {
        Text(
            "Masukkan Kata Sandi",
            color =
            colorPlaceholder,
        )
    }

    /**
     * Same shape as errorNomorTelepon, for the password field.
     */
    val errorKataSandi: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            "Kata sandi tidak valid",
            style = MaterialTheme.typography.bodySmall,
            color =
            MaterialTheme.colorScheme.error,
        )
    }
}
