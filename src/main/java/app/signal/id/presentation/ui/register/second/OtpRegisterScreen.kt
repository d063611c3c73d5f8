/*
 * A Voyager screen that keeps the phone number and passes it to OTPRegisterContent when composed.
 */
package app.signal.id.presentation.ui.register.second

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class OtpRegisterScreen(val phoneNumber: String) : Screen {
    @Composable
    override fun Content() {
        OTPRegisterContent(phoneNumber)
    }
}
