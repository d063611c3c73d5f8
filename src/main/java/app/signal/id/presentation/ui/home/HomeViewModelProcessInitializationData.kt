/*
 * Copies each part of an initialization payload into the HomeViewModel's state holders and
 * persists the profile. A null initialization sets every list and banner to null, while the saved
 * and displayed profile keeps its previous value.
 */
package app.signal.id.presentation.ui.home

import app.signal.id.domain.model.response.initialization.Initialization
import app.signal.id.shared.qiscusChat

// Handle Initialization response
internal suspend fun handleProcessInitializationData(
    initialization: Initialization?,
    viewModel: HomeViewModel
) {
    println("data init")
    println(initialization)
    viewModel._news.value = initialization?.news
    viewModel._vehicles.value = initialization?.digital_tax
    initialization?.digital_tax?.let { viewModel.vehicleData = it }
    viewModel._informations.value = initialization?.info
    viewModel._firstTimeBanner.value = initialization?.first_time_banner
    viewModel._features.value = initialization?.features
    viewModel._saldoSignalBy.value = initialization?.saldo_signal_by

    initialization?.profile?.let {
        viewModel.preference.saveUserProfile(it)
        viewModel._userProfile.value = it
        qiscusChat.setUser(it.account_no ?: "", it.profile_name ?: "", it.profile_img ?: "")
    }
}
