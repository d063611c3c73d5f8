/*
 * Shows a snackbar asking the user to fill in the whole OTP, suspending until it is dismissed.
 */
package app.signal.id.presentation.ui.forgotPassword.second

import androidx.compose.material3.SnackbarHostState

internal suspend fun showOtpEmptySnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(
        message = "Pastikan mengisi semua OTP"
    )
}
