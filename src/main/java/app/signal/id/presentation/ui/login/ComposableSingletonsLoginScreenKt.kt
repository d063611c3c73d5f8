/*
 * Holds fixed composable lambdas for the login form. Two are placeholder texts in
 * colorPlaceholder. Two are error texts in the theme's error color and small body style. One is a
 * label in colorBlack. As properties of an object, each lambda is created once and shared by every
 * caller.
 */
package app.signal.id.presentation.ui.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.signal.id.presentation.theme.colorBlack
import app.signal.id.presentation.theme.colorPlaceholder

internal object ComposableSingletonsLoginScreenKt {
    val `lambda-175374359`: @Composable () -> Unit = {
        Text(
            text = "Masukkan Nomor Telepon",
            color = colorPlaceholder
        )
    }

    val `lambda-1431975342`: @Composable () -> Unit = {
        Text(
            text = "Masukkan Kata Sandi",
            color = colorPlaceholder
        )
    }

    /**
     * The AnimatedVisibilityScope receiver means these error texts can only be invoked as content
     * of an animated visibility block.
     */
    val lambda_1785278291: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "Kata sandi tidak valid",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }

    val `lambda-180965078`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "Nomor telepon tidak valid",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }

    /**
     * The RowScope receiver restricts this label to row-scoped content slots.
     */
    val lambda_1831525691: @Composable RowScope.() -> Unit = {
        Text(
            text = "Daftar",
            color = colorBlack
        )
    }
}
