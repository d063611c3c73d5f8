/*
 * Voyager screen, extending BaseScreen, whose Content draws everything by calling
 * TambahAlamatContent.
 */
package app.signal.id.presentation.ui.alamat

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.signal.id.showToast
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.province.City
import app.signal.id.domain.model.response.province.KodePos
import app.signal.id.domain.model.response.province.Province
import app.signal.id.domain.model.response.province.SubDistrict
import app.signal.id.domain.model.response.province.Village
import app.signal.id.presentation.component.SelectField
import app.signal.id.presentation.component.ProvincePickerBottomSheet
import app.signal.id.presentation.component.CityPickerBottomSheet
import app.signal.id.presentation.component.SubDistrictPickerBottomSheet
import app.signal.id.presentation.component.VillagePickerBottomSheet
import app.signal.id.presentation.component.PostalCodePickerBottomSheet
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.ui.profile.profile.ProfileViewModel
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak

class TambahAlamatScreen : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        TambahAlamatContent()
    }
}

/*
 * Builds a form for adding an address: a label, a five-level region chain picked through bottom
 * sheets (province, city, sub-district, village, postal code), a full address, a recipient name
 * and a phone number. Region lists come from ProfileViewModel flows. Picking one level stores the
 * choice, clears every level beneath it and asks the model for the next level's list, keyed by the
 * chosen id. The model's loadingState drives a loading dialog, a spinner in the save button and an
 * error dialog. isSuccessTambahAlamat opens a success dialog whose button resets the model and
 * pops the screen. Submission sends the postal code id, not the region names, with the typed
 * fields.
 */
/**
 * The view model comes from Koin by default, so callers usually pass nothing. All form state sits
 * in local remember slots and is lost when the composable leaves composition. Only the province
 * sheet flag uses rememberSaveable and survives state restoration.
 */
@Composable
fun TambahAlamatContent(
    model: ProfileViewModel = koinViewModel(),
) {
    // Each region flow may hold null. The pickers below substitute an empty list, so a sheet
    // opened before data arrives shows no options instead of failing.
    val dataProvince by model.dataProvince.collectAsState()
    val dataCity by model.dataCity.collectAsState()
    val dataVillage by model.dataVillage.collectAsState()
    val subDistrict by model.subDistrict.collectAsState()
    val postalCode by model.postalCodes.collectAsState()
    // Read by the success effect below; only a true value opens the success dialog.
    val responseTambahAlamat by model.isSuccessTambahAlamat.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    // The label field rewrites every edit to capitalise the first character of each
    // space-separated word and leaves the rest untouched. For example, "rumah kOS" becomes "Rumah
    // KOS". Empty pieces from double spaces are kept, so spacing is preserved.
    var label by remember { mutableStateOf("") }
    var detailAddress by remember { mutableStateOf("") }
    var address by remember { mutableStateOf("") }
    var addressName by remember { mutableStateOf("") }
    // Holds digits only, at most 13, because the phone field's filter rejects anything else.
    var addressNumber by remember { mutableStateOf("") }

    // One flag per picker sheet. Each sheet clears its own flag when an item is selected or the
    // sheet is dismissed.
    var isShowBottomSheetProvince by rememberSaveable { mutableStateOf(false) }
    var isShowBottomSheetCity by remember { mutableStateOf(false) }
    var isShowBottomSheetSubDistrict by remember { mutableStateOf(false) }
    var isShowBottomSheetVillage by remember { mutableStateOf(false) }
    var isShowBottomSheetPostalCode by remember { mutableStateOf(false) }
    var isShowDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }
    // Starts false, so the too-short hint only appears after the first edit of the phone field.
    var showHintPhone by remember { mutableStateOf(false) }
    // Local mirror of loadingState, set only by the loading effect. It disables the save button
    // and swaps its text for a spinner.
    var isLoading by remember { mutableStateOf(false) }

    // The chosen region chain. The selection callbacks keep one rule: a non-null level always
    // belongs to the non-null level above it, because picking a parent nulls all of its children.
    var selectedProvince by remember { mutableStateOf<Province?>(null) }
    var selectedCity by remember { mutableStateOf<City?>(null) }
    var selectedSubDistrict by remember { mutableStateOf<SubDistrict?>(null) }
    var selectedVillage by remember { mutableStateOf<Village?>(null) }
    var selectedPostalCode by remember { mutableStateOf<KodePos?>(null) }

    // Used by the form's tap handler to drop focus from whichever field holds it.
    val focusManager = LocalFocusManager.current

    val loadingState by model.loadingState.collectAsState()

    // Keyed on Unit, so provinces are requested once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit){
        model.fetchProvince()
    }

    // Re-runs whenever the success flag changes. A false value leaves isShowDialog as it is, so
    // only the dialog's own button closes it.
    LaunchedEffect(responseTambahAlamat) {
        if (responseTambahAlamat) {
            isShowDialog = true
        }
    }

    // Maps each loading state onto the local flags. ERROR both stops the spinner and raises the
    // error dialog flag.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> isLoading = true
            is LoadingState.LOADED -> isLoading = false
            is LoadingState.ERROR -> {
                isLoading = false
                // The error dialog also checks that the state is still ERROR before drawing, so
                // this flag alone does not show it.
                showErrorDialog = true
            }
            else -> {}
        }
    }


    if (isShowBottomSheetProvince) {
        println("showProvince: $isShowBottomSheetProvince")
        // A new province wipes city, sub-district, village and postal code before fetching cities,
        // so no stale lower choice survives the change. A province without an id fetches with 0.
        ProvincePickerBottomSheet(
            provinces = (dataProvince ?: emptyList()),
            selectedProvince = selectedProvince,
            onProvinceSelected = { province ->
                selectedProvince = province
                selectedCity = null
                selectedSubDistrict = null
                selectedVillage = null
                selectedPostalCode = null
                model.fetchCity(province.province_id ?: 0)
                isShowBottomSheetProvince = false
            },
            onDismiss = { isShowBottomSheetProvince = false }
        )
    }

    // Bottom Sheet Kabupaten
    if (isShowBottomSheetCity) {
        // Same cascade one level down. A new city clears sub-district, village and postal code,
        // then fetches sub-districts for city_id, or for 0 when that id is null.
        CityPickerBottomSheet(
            cities = (dataCity ?: emptyList()),
            selectedCity = selectedCity,
            onCitySelected = { city ->
                selectedCity = city
                selectedSubDistrict = null
                selectedVillage = null
                selectedPostalCode = null
                model.fetchSubDistrict(city.city_id ?: 0)
                isShowBottomSheetCity = false
            },
            onDismiss = { isShowBottomSheetCity = false }
        )
    }

    // Bottom Sheet Kecamatan
    if (isShowBottomSheetSubDistrict) {
        // Inside the callback, the lambda parameter subDistrict shadows the collected list of the
        // same name. The callback clears village and postal code and fetches villages for the
        // chosen sub-district.
        SubDistrictPickerBottomSheet(
            subDistricts = (subDistrict ?: emptyList()),
            selectedSubDistrict = selectedSubDistrict,
            onSubDistrictSelected = { subDistrict ->
                selectedSubDistrict = subDistrict
                selectedVillage = null
                selectedPostalCode = null
                model.fetchVillage(subDistrict.subdistrict_id ?: 0)
                isShowBottomSheetSubDistrict = false
            },
            onDismiss = { isShowBottomSheetSubDistrict = false }
        )
    }

    // Bottom Sheet Kelurahan
    if (isShowBottomSheetVillage) {
        // Picking a village clears only the postal code and fetches the postal codes for that
        // village. The sheet lists whatever dataVillage currently holds.
        VillagePickerBottomSheet(
            villages = (dataVillage ?: emptyList()),
            selectedVillage = selectedVillage,
            onVillageSelected = { village ->
                selectedVillage = village
                selectedPostalCode = null
                model.fetchPostalCode(village.village_id ?: 0)
                isShowBottomSheetVillage = false
            },
            onDismiss = { isShowBottomSheetVillage = false }
        )
    }

    // Bottom Sheet Kode Pos
    if (isShowBottomSheetPostalCode) {
        // Last level: it stores the choice and fetches nothing. The chosen postal_code_id is the
        // value submitted later.
        PostalCodePickerBottomSheet(
            postalCodes = (postalCode ?: emptyList()),
            selectedPostalCode = selectedPostalCode,
            onPostalCodeSelected = { postalCode ->
                selectedPostalCode = postalCode
                isShowBottomSheetPostalCode = false
            },
            onDismiss = { isShowBottomSheetPostalCode = false }
        )
    }

    if (isShowDialog) {
        // Lanjut closes the dialog, calls resetState on the model and then pops this screen, in
        // that order.
        MessageDialogOneButton(
            title = "Berhasil menambahkan alamat",
            description = "Kamu telah menambahkan alamat baru",
            buttonText = "Lanjut",
            onConfirm = {
                isShowDialog = false
                model.resetState()
                navigator.pop()
            }
        )
    }

    // Both checks are needed. The flag opens the dialog, and the state check makes the cast below
    // hold. If errorMessage is null, no dialog is drawn even with the flag set. Closing it resets
    // the model and clears the flag.
    if (showErrorDialog && loadingState is LoadingState.ERROR) {
        (loadingState as LoadingState.ERROR).errorMessage?.let {
            MessageDialogOneButton(
                title = "Gagal",
                description = it,
                onConfirm = {
                     model.resetState()
                     showErrorDialog = false
                },
                image = Res.drawable.ic_message_error_pajak,
                showImage = true
            )
        }
    }

    // Shown for as long as the shared loadingState is LOADING, whatever request caused it, and
    // given an empty callback.
    if (loadingState is LoadingState.LOADING) {
        LoadingDialog({})
    }


    // The header's back icon pops the navigator directly, skipping the model reset that the
    // success dialog performs.
    Scaffold(
        modifier = Modifier.platformSystemBarsPadding(),
        topBar = {
            HeaderView(
                modifier = Modifier.fillMaxWidth().background(Color.White),
                showEndIcon = false,
                textCenter = "Tambah Alamat",
                startIcon = Res.drawable.ic_back_chevron_left,
                onStartClick = { navigator.pop() },
                onEndClick = {}
            )
        }
    ) {paddingValues->
        Column(
            modifier = Modifier.fillMaxSize().pointerInput(Unit) {
                // A tap on any empty part of the form clears focus with force, so the field
                // releases focus and its keyboard. pointerInput sits before verticalScroll, so the
                // gesture covers the whole viewport, not just the scrolled content.
                detectTapGestures(onTap = {
                    focusManager.clearFocus(force = true)
                })
            }.verticalScroll(rememberScrollState()).padding(paddingValues).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = "Tambahkan Alamat Anda",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(bottom = 8.dp)
            )

            // Input Label Alamat
            OutlinedTextField(
                value = label,
                onValueChange = {
                    label = it.split(" ").joinToString(" ") { word ->
                        if (word.isNotEmpty()) word[0].uppercaseChar() + word.substring(1) else word
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text(text = "Label Alamat")
                }
            )
            // Suggests example labels; the field itself accepts any text.
            Text(
                text = "Rumah, Kos, Kantor, kontrakan",
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(vertical = 4.dp),
                color = Color.Gray
            )
            Spacer_8dp()

            // Provinsi
            SelectField(
                label = "Provinsi",
                value = selectedProvince?.province_name.orEmpty(),
                isError = false,
                onClick = { isShowBottomSheetProvince = true },
            )

            // The city field opens its sheet only after a province is chosen. Otherwise it shows a
            // toast and leaves the sheet flag unchanged.
            Spacer_8dp()

            // Kabupaten
            SelectField(
                label = "Kab/Kota",
                value = selectedCity?.city_name.orEmpty(),
                isError = false,
                onClick = {
                    if (selectedProvince == null) {
                        showToast("mohon memilih provinsi")
                    } else {
                        isShowBottomSheetCity = true
                    }
                },
            )

            // Sub-district needs a city first, with the same toast-or-open rule.
            Spacer_8dp()

            // Kecamatan
            SelectField(
                label = "Kecamatan",
                value = selectedSubDistrict?.subdistrict_name.orEmpty(),
                isError = false,
                onClick = {
                    if (selectedCity == null) {
                        showToast("mohon memilih kab/kota")
                    } else {
                        isShowBottomSheetSubDistrict = true
                    }
                },
            )

            // Village needs a sub-district first. Because parents null their children, a changed
            // province also forces this field to be chosen again.
            Spacer_8dp()

            // Kelurahan
            SelectField(
                label = "Kelurahan",
                value = selectedVillage?.village_name.orEmpty(),
                isError = false,
                onClick = {
                    if (selectedSubDistrict == null) {
                        showToast("mohon memilih kecamatan")
                    } else {
                        isShowBottomSheetVillage = true
                    }
                },
            )

            // The postal code opens only after a village is chosen. Its value is the last link
            // that isFormValid requires.
            Spacer_8dp()

            // Kode Pos
            SelectField(
                label = "Kode Pos",
                value = selectedPostalCode?.postal_code.orEmpty(),
                isError = false,
                onClick = {
                    if (selectedVillage == null) {
                        showToast("mohon memilih kelurahan")
                    } else {
                        isShowBottomSheetPostalCode = true
                    }
                },
            )
            // The full address field accepts commas, but they are stripped at submission.
            Spacer_8dp()

            // Jalan
            OutlinedTextField(
                value = address,
                onValueChange = { address = it },
                modifier = Modifier.fillMaxWidth().height(100.dp),
                label = {
                    Text(text = "Alamat Lengkap")
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            )

            Spacer_8dp()

            // Only blankness of the recipient name is checked, both for enabling the button and on
            // click.
            OutlinedTextField(
                value = addressName,
                onValueChange = { addressName = it },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text(text = "Nama Penerima")
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            )

            Spacer_8dp()

            // Input is reduced to digits before the length check. For example, pasting
            // "0812-3456-7890" yields "081234567890", 12 digits: it is accepted and the hint is
            // hidden.
            OutlinedTextField(
                value = addressNumber,
                onValueChange = { newValue ->
                    // Filter hanya digit input
                    val digitsOnly = newValue.filter { it.isDigit() }
                    if (digitsOnly.length <= 13) {
                        // Updated only when the filtered text has 13 digits or fewer. A longer
                        // edit is dropped and the previous value stays. The hint shows while there
                        // are 1 to 9 digits, and also at 0.
                        addressNumber = digitsOnly
                        // Tampilkan hint hanya jika kurang dari 10
                        showHintPhone = digitsOnly.length < 10
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text(text = "Nomor Telepon")
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                )
            )

            // Animates the hint in and out as showHintPhone flips with each accepted phone edit.
            AnimatedVisibility(
                visible = showHintPhone,
            ) {
                Text(
                    text = "Nomor telepon minimal 10 digit",
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.Red
                )
            }

            // Shown always, whatever the phone field holds.
            Text(
                text = "Pastikan nomor yang Anda masukkan aktif",
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(vertical = 4.dp),
                color = Color.Gray
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Phone length must fall between 10 and 13 digits inclusive. For example, 9 digits
            // fails and 13 digits passes.
            val isPhoneValid = addressNumber.length in 10..13

            // Button hanya aktif kalau format benar
            val isFormValid = label.isNotBlank()  &&
                    selectedPostalCode != null &&
                    address.isNotBlank() &&
                    addressName.isNotBlank() &&
                    addressNumber.isNotBlank() &&
                    isPhoneValid



            // The button is enabled only when nothing is loading and isFormValid holds. On click,
            // the checks run in a fixed order and the first failure shows its toast. A request is
            // sent only when every check passes.
            Button(
                onClick = {
                     if (label.isEmpty()) {
                         showToast("Harap mengisi Label Alamat")
                    } else if (selectedPostalCode == null) {
                         showToast("Harap memilih kode pos")
                     } else if (address.isEmpty()) {
                         showToast("Harap mengisi alamat lengkap")
                     } else if (addressName.isEmpty()) {
                         showToast("Harap mengisi nama penerima")
                     } else if (addressNumber.isEmpty()) {
                         showToast("Harap mengisi nomor telepon")
                     } else if (!isPhoneValid) {
                        // Reached when the number has 1 to 9 digits. Longer input never gets into
                        // addressNumber.
                        showToast("Nomor telepon minimal 10 dan maksimal 13 digit")
                    } else {
                        // Commas are removed from the address before sending. For example, "Jl.
                        // Mawar, No. 5" becomes "Jl. Mawar No. 5". A postal code without an id is
                        // sent as 0. The result arrives later through isSuccessTambahAlamat or
                        // loadingState.
                        model.submitTambahAlamat(
                            label = label,
                            postal_code_id = selectedPostalCode?.postal_code_id ?: 0,
                            address = address.replace(",", ""),
                            receiver_name = addressName,
                            receiver_phone = addressNumber
                        )
                     }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading && isFormValid,
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite
                ),
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues(16.dp)
            ) {
                // While loading, the button shows a 25dp white spinner in place of its text and
                // stays disabled.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(25.dp),
                        color = colorWhite,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Default content, shown whenever isLoading is false.
                    Text(
                        text = "SIMPAN",
                        color = colorWhite
                    )
                }
            }
        }
    }
}
