/*
 * Holds three fixed error messages, each drawn in the theme's error color and small body style,
 * meant as AnimatedVisibility content. Keeping them in an object means each lambda is built once
 * and reused on every composition.
 */
package app.signal.id.presentation.ui.forgotPassword.first

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsForgotPasswordScreenKt {
  /**
   * Message for an invalid phone number.
   */
  internal val lambda1019186241: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
          Text(
              text = "Nomor telepon tidak valid",
              color = MaterialTheme.colorScheme.error,
              style = MaterialTheme.typography.bodySmall
          )
      }


  /**
   * Message for an invalid email.
   */
  internal val lambda_240152584: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
          Text(
              text = "Email tidak valid",
              color = MaterialTheme.colorScheme.error,
              style = MaterialTheme.typography.bodySmall
          )
      }


  /**
   * Message asking the user to fill in the form before going on.
   */
  internal val lambda_405187399: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
          Text(
              text = "Mohon isi form terlebih dahulu",
              color = MaterialTheme.colorScheme.error,
              style = MaterialTheme.typography.bodySmall
          )
      }

}
