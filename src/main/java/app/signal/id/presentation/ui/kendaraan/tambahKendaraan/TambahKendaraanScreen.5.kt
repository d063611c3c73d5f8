/*
 * Checks the vehicle form, stores a pass or fail flag for each field in state holders the caller
 * owns, and submits the vehicle through the view model only when every flag is clear. The flags
 * are written first and then read back, so the checks must run before the gate that reads them. A
 * composable shows the profile's KK and NIK as read-only cards. Small helpers write or read single
 * state values.
 */
package app.signal.id.presentation.ui.kendaraan.tambahKendaraan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.profile.Profile
import app.signal.id.helper.camera.VerifyPhotoTempStore
import app.signal.id.helper.formatNumberWithSpaces
import app.signal.id.presentation.component.RoundedRectangleBackground
import app.signal.id.presentation.theme.GrayButtonColor
import app.signal.id.presentation.theme.TextDarkGray
import app.signal.id.presentation.ui.kendaraan.tambahKendaraan.viewModel.TambahKendaraanViewModel
import app.signal.id.presentation.utils.Spacer_16dp

// Validates the vehicle form and, when every field passes, adds the vehicle.
private fun validateAndAddVehicle(
    text1: String,
    text2: String,
    text3: String,
    code: String,
    familyNik: String,
    profileState: State<Profile?>,
    model: TambahKendaraanViewModel,
    text1Error: MutableState<Boolean>,
    text2Error: MutableState<Boolean>,
    text3Error: MutableState<Boolean>,
    codeError: MutableState<Boolean>,
    agreed: MutableState<Boolean>,
    agreedError: MutableState<Boolean>,
    ownership: MutableState<String>,
    nikError: MutableState<Boolean>,
    year: MutableState<String>
) {
    // Each flag is rewritten on every call, so a field corrected since the last attempt loses its
    // error. Only a fully empty string fails: " " passes.
    setText1Error(text1Error, text1.isEmpty())
    setText2Error(text2Error, text2.isEmpty())
    setText3Error(text3Error, text3.isEmpty())
    // The code must be exactly five characters long: "1234" and "123456" both set the error, and
    // any five characters pass.
    setCodeError(codeError, code.length != 5)
    setAgreedError(agreedError, !readAgreed(agreed))
    // The family NIK is required only for family ownership, and must be 16 characters there. For
    // any other ownership this flag is cleared even if the family NIK is empty.
    setNikError(
        nikError,
        readOwnership(ownership) == "Milik keluarga satu KK" && familyNik.length != 16
    )
    // This reads back the flags set just above. A single true flag skips submission entirely, and
    // every flag stays visible to the UI.
    if (!readText1Error(text1Error) && !readText2Error(text2Error) &&
        !readText3Error(text3Error) && !readCodeError(codeError) &&
        !readAgreedError(agreedError) && !readNikError(nikError)
    ) {
        // The owner's NIK depends on who owns the vehicle.
        val nik = when (readOwnership(ownership)) {
            "Milik sendiri" -> profileState.value?.profile_nik ?: "-"
            "Milik keluarga satu KK" -> familyNik
            else -> ""
        }
        // The NIK passed here is the profile NIK or "-" for own vehicles, the typed family NIK for
        // family ownership, and "" for any other ownership string. The KK always comes from the
        // profile, with "-" when it is null. The year state goes through readYear and then
        // toString.
        model.addVehicle(
            nik,
            text1,
            text2,
            text3,
            code,
            readYear(year).toString(),
            profileState.value?.profile_kk ?: "-"
        )
        // The stored KTP photo is cleared only after a submission is issued. A failed validation
        // leaves it in place for the next attempt.
        VerifyPhotoTempStore.base64Ktp = null
    }
}

/**
 * Shows the profile's KK number and NIK in two tinted cards with a 16 dp gap between them. Each
 * value is spaced out by formatNumberWithSpaces, and "-" is shown when a value is null.
 */
@Composable
fun milikSendiriView(profile: Profile) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "Data Diri",
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )

        Spacer_16dp()

        RoundedRectangleBackground(
            modifier = Modifier.fillMaxWidth(),
            color = GrayButtonColor.copy(alpha = 0.08f)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "No. Kartu Keluarga",
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = TextDarkGray,
                        fontWeight = FontWeight.Bold
                    ),
                )
                System.out.println("profile_KK")
                System.out.println(profile.profile_kk)
                System.out.println(formatNumberWithSpaces(profile.profile_kk ?: "-"))
                Text(
                    text = formatNumberWithSpaces(profile.profile_kk ?: "-"),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }

        Spacer_16dp()

        RoundedRectangleBackground(
            modifier = Modifier.fillMaxWidth(),
            color = GrayButtonColor.copy(alpha = 0.08f)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "NIK E-KTP",
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = TextDarkGray,
                        fontWeight = FontWeight.Bold
                    ),
                )
                Text(
                    text = formatNumberWithSpaces(profile.profile_nik ?: "-"),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

/**
 * Writing the state makes any composable that reads it pick up the new year.
 */
private fun setYear(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * The ownership string stored here is later matched exactly against "Milik sendiri" and "Milik
 * keluarga satu KK".
 */
private fun setOwnership(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Returns the loading state's current value at the moment of the call.
 */
private fun readLoadingState(state: State<LoadingState>): LoadingState = state.value
