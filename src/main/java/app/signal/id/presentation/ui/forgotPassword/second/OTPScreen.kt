/*
 * Screen that carries the OTP method, phone number, email and expiry, passing them unchanged to
 * OTPContent.
 */
package app.signal.id.presentation.ui.forgotPassword.second

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class OTPScreen(
    val otpMethod: Int,
    val phoneNumber: String?,
    val email: String?,
    val expires: Int?
) :
    Screen {
        @Composable
        override fun Content() {
            OTPContent(otpMethod, phoneNumber, email, expires)
        }
    }
