/*
 * Renders the body of a tax payment card inside the caller's column: a header, a radio list of
 * acceptance types, and then a section chosen by the selected acceptance type. Every selection
 * lives in a MutableState passed in by the caller, and this code reads and writes it only through
 * private helper functions, so what is shown follows whatever those helpers store. Acceptance id 1
 * shows a samsat dropdown. Acceptance id 2 shows delivery content whose callbacks open the address
 * sheet, open the delivery sheet once the chosen address has a postal code, or ask the view model
 * for a delivery date. Any other id, or no selection, adds nothing after the second divider.
 */
package app.signal.id.presentation.ui.pajak.second

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.infosamsat.SamsatPaytax
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.InfoSamsatDropdownPicker
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.ui.pajak.second.viewmodel.PembayaranPajakViewModel
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.showToast

// Builds the content of the payment card: the document header, the acceptance type
// choices, the samsat picker and the delivery section. Members used here but declared
// in other parts of this file:
//   private fun selectedAlamat(state: MutableState<DataAlamat?>): DataAlamat?
//   private fun selectedSamsat(state: MutableState<SamsatPaytax?>): SamsatPaytax?
//   private fun selectedAcceptanceType(state: MutableState<AcceptanceType?>): AcceptanceType?
//   private fun selectAcceptanceType(type: AcceptanceType, state: MutableState<AcceptanceType?>)
//   private fun selectRadioAcceptanceType(type: AcceptanceType, state: MutableState<AcceptanceType?>)
//   private fun selectedDeliveryType(state: MutableState<DeliveryType?>): DeliveryType?
//   private fun setAlamatSheetVisible(state: MutableState<Boolean>, value: Boolean)
//   private fun setDeliverySheetVisible(state: MutableState<Boolean>, value: Boolean)
//   private fun setSelectedSamsat(state: MutableState<SamsatPaytax?>, samsat: SamsatPaytax)
//   private fun requestDeliveryDate(model: PembayaranPajakViewModel, date: DueDate, alamatState: MutableState<DataAlamat?>, deliveryTypeState: MutableState<DeliveryType?>)
//   @Composable fun deliveryContent(serviceName: String?, type: DeliveryType?, address: String?, onAddressClick: () -> Unit, onPostalCheck: () -> Unit, onRequest: () -> Unit)
@Composable
private fun ColumnScope.PembayaranPajakCardContent(
    model: PembayaranPajakViewModel,
    date: DueDate,
    samsatList: State<List<SamsatPaytax>?>,
    acceptanceTypes: State<List<AcceptanceType>?>,
    selectedAcceptance: MutableState<AcceptanceType?>,
    alamatState: MutableState<DataAlamat?>,
    deliveryTypeState: MutableState<DeliveryType?>,
    showAlamatSheet: MutableState<Boolean>,
    showDeliverySheet: MutableState<Boolean>,
    selectedSamsatState: MutableState<SamsatPaytax?>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Kirim Dokumen?",
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
            )
        }

        LineView(
            modifier = Modifier.padding(vertical = 8.dp),
            color = lineColor,
            height = 1.dp
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null list is skipped by the safe call, so no rows or radio buttons appear; the
            // index from forEachIndexed is ignored.
            acceptanceTypes.value?.forEachIndexed { _, item ->
                AnimatedVisibility(
                    visible = true,
                ) {
                    // Tapping anywhere on the row goes through selectAcceptanceType, while tapping
                    // the radio button itself goes through selectRadioAcceptanceType, so the two
                    // tap targets can behave differently.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 1.dp)
                            .noRippleClickable {
                                selectAcceptanceType(item, selectedAcceptance)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The button is checked only when this item equals, by ==, the value
                        // currently read from selectedAcceptance.
                        RadioButton(
                            selected = item == selectedAcceptanceType(selectedAcceptance),
                            onClick = {
                                selectRadioAcceptanceType(item, selectedAcceptance)
                            },
                        )
                        Spacer_8dp()
                        // A null type name is shown as "-".
                        Text(
                            text = item.acceptance_type_name ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorDarkGrey,
                            ),
                        )
                    }
                }
            }
        }
        LineView(
            modifier = Modifier.padding(vertical = 8.dp),
            color = lineColor,
            height = 1.dp
        )

        // The branch depends only on acceptance_type_id; a null selection or a null id falls to
        // the empty else branch.
        when (selectedAcceptanceType(selectedAcceptance)?.acceptance_type_id) {
            1 -> {
                // With no samsat chosen, the name is null and the dropdown shows the "Pilih
                // Samsat" placeholder instead; a null samsat list is passed as an empty list.
                val samsatName = selectedSamsat(selectedSamsatState)?.samsat_name
                InfoSamsatDropdownPicker(
                    selectedSamsatName = samsatName ?: "Pilih Samsat",
                    options = samsatList.value.orEmpty(),
                    selected = selectedSamsat(selectedSamsatState),
                    onSelect = { setSelectedSamsat(selectedSamsatState, it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                )
            }

            2 -> {
                // The arguments are positional and map in order to service name, delivery type,
                // address text, address click, postal check and request callbacks;
                // model.selectedService may be null, leaving the service name null.
                deliveryContent(
                    model.selectedService?.service_name,
                    selectedDeliveryType(deliveryTypeState),
                    selectedAlamat(alamatState)?.address,
                    {
                        // Opening the address sheet is the way to fill alamatState, which the
                        // postal check and the date request below both read.
                        setAlamatSheetVisible(showAlamatSheet, true)
                    },
                    {
                        // A postal code is needed before the delivery options can be shown
                        selectedAlamat(alamatState)?.postal_code?.let {
                            setDeliverySheetVisible(showDeliverySheet, true)
                        } ?: run {
                            // Shown both when no address is selected and when the selected address
                            // has no postal code.
                            showToast("Pilih Alamat")
                        }
                    },
                    {
                        // The request reads the due date plus the current address and delivery
                        // type states at the moment of the click, not when the card was composed.
                        requestDeliveryDate(model, date, alamatState, deliveryTypeState)
                    }
                )
            }

            else -> {}
        }
    }
}
