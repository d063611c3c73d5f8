/*
 * Voyager screen that holds an optional phone number and email and shows the reset-password
 * content built from them.
 */
package app.signal.id.presentation.ui.forgotPassword.third

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

class ResetPasswordScreen(
    val phoneNumber: String?,
    val email: String?
) : BaseScreen(), Screen {
    /**
     * Takes the key from the Screen interface's implementation rather than from BaseScreen.
     */
    override val key: String
        get() = super<Screen>.key

    @Composable
    override fun Content() {
       ResetPasswordContent(phoneNumber,email)
    }
}
