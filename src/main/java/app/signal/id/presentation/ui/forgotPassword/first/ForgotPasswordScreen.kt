/*
 * Screen with no arguments or state whose content comes entirely from ForgotPasswordContent.
 */
package app.signal.id.presentation.ui.forgotPassword.first

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class ForgotPasswordScreen: Screen {
    @Composable
    override fun Content() {
        ForgotPasswordContent()
    }
}
