/*
 * Reads and writes the vehicle-add screen's Compose state and handles its dialog buttons. Each
 * accessor goes through a MutableState's value, so a write makes any composable reading that state
 * recompose. The handlers change flags before navigating, and the add-confirm handler also clears
 * the shared TambahKendaraanTempStore and VerifyPhotoTempStore fields and resets the view model.
 * Both mutasi dialog handlers act the same way: they drop the submit flag and the view model's
 * added flag.
 */
package app.signal.id.presentation.ui.kendaraan.tambahKendaraan

import androidx.compose.runtime.MutableState
import app.signal.id.helper.camera.VerifyPhotoTempStore
import app.signal.id.helper.constant.TambahKendaraanTempStore
import app.signal.id.presentation.ui.MainScreen
import app.signal.id.presentation.ui.kendaraan.tambahKendaraan.viewModel.TambahKendaraanViewModel
import app.signal.id.presentation.ui.pajak.first.BayarPajakScreen
import app.signal.id.presentation.ui.profile.detailProfile.VerifikasiEmailScreen
import cafe.adriel.voyager.navigator.Navigator

// Small readers and writers for the vehicle-add screen's state, plus the click handlers
// that reset the form and move between screens.

private fun readText1(mutableState: MutableState<String>): String {
    return mutableState.value
}

private fun readFlag4(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

/**
 * Writing value goes through the Compose snapshot system, so readers of this flag recompose on the
 * next frame.
 */
private fun writeFlag5(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag7(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag8(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun isSubmitClickedMutasi(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun setSubmitClickedMutasi(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun isSuccessDialogVisible(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun setSuccessDialogVisible(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag16(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag17(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun isAlreadyRegisteredDialogVisible(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun setAlreadyRegisteredDialogVisible(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag22(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag23(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag25(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag26(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag28(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag29(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag31(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag32(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag34(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag35(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readFlag37(mutableState: MutableState<Boolean>): Boolean {
    return mutableState.value
}

private fun writeFlag38(mutableState: MutableState<Boolean>, z: Boolean) {
    mutableState.value = z
}

private fun readText40(mutableState: MutableState<String>): String {
    return mutableState.value
}

private fun onVerifyEmailClick(navigator: Navigator, alreadyRegisteredDialogVisible: MutableState<Boolean>) {
    // The flag is cleared before push because push keeps this screen on the navigator's stack
    // under the verification screen, so the dialog stays closed when the user comes back.
    setAlreadyRegisteredDialogVisible(alreadyRegisteredDialogVisible, false)
    navigator.push(VerifikasiEmailScreen())
}

// Clears the stored form data, then goes back to the main screen when opened from it (2),
// otherwise to the tax payment screen.
private fun onVehicleAddedConfirm(
    viewModel: TambahKendaraanViewModel,
    resetTriggered: MutableState<Boolean>,
    fromScreen: Int?,
    navigator: Navigator,
    successDialogVisible: MutableState<Boolean>
) {
    // These are shared fields held outside the screen, so they are nulled here to stop one
    // vehicle's options, KTP photo, NIK and plate parts from filling the next entry.
    TambahKendaraanTempStore.options = null
    VerifyPhotoTempStore.base64Ktp = null
    TambahKendaraanTempStore.nik = null
    TambahKendaraanTempStore.cityCode = null
    TambahKendaraanTempStore.middleCode = null
    TambahKendaraanTempStore.lastCode = null
    // The view model's added flag and form are reset along with the temp stores, so neither the
    // success state nor the old input carries over.
    viewModel.resetVehicleAddedFlag()
    viewModel.resetVehicleForm()
    // Setting this to true tells composables that read the flag that the form was reset.
    resetTriggered.value = true
    setSuccessDialogVisible(successDialogVisible, false)
    // Logs the origin screen value to standard output.
    println("Cek FromScreen $fromScreen")
    // Only the value 2 leads to MainScreen; null, 1 or any other value leads to BayarPajakScreen.
    // Replace swaps out the current screen, so Back does not return to the filled form.
    if (fromScreen != 2) {
        navigator.replace(BayarPajakScreen())
    } else {
        navigator.replace(MainScreen())
    }
}

/**
 * Clearing the submit flag hides the mutasi dialog, and clearing the added flag keeps a finished
 * result from reopening it.
 */
private fun onMutasiDialogDismiss(viewModel: TambahKendaraanViewModel, submitClickedMutasi: MutableState<Boolean>) {
    setSubmitClickedMutasi(submitClickedMutasi, false)
    viewModel.resetVehicleAddedFlag()
}

/**
 * Confirm does the same as dismiss, so either button leaves the form ready for a new submit.
 */
private fun onMutasiDialogConfirm(viewModel: TambahKendaraanViewModel, submitClickedMutasi: MutableState<Boolean>) {
    setSubmitClickedMutasi(submitClickedMutasi, false)
    viewModel.resetVehicleAddedFlag()
}
