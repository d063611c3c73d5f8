/*
 * Form for checking a vehicle's tax without an account. The states keep the guest home's names but carry, in order, the
 * area code, plate number, back code, last five chassis digits, owner's NIK, phone and email that the check sends; onNavigate submits them, onDismiss closes the form.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.MutableState
import app.signal.id.data.state.LoadingState

/**
 * Stateless form: every field is a MutableState owned by the caller, so typed text survives
 * recomposition and the caller reads it when onNavigate fires. An error line appears under the
 * fields only while the caller's state is LoadingState.ERROR with a non-null message.
 */
@Composable
fun CekPajakNoLoginDialog(
    title: String,
    registerNumber: MutableState<String>,
    owner: MutableState<String>,
    engineNumber: MutableState<String>,
    chassisNumber: MutableState<String>,
    policeNumber: MutableState<String>,
    cityPolice: MutableState<String>,
    fullAddressPolice: MutableState<String>,
    state: LoadingState,
    agreement: MutableState<Boolean>,
    onNavigate: () -> Unit,
    onDismiss: () -> Unit
) {
    // Dismissing leaves the field states untouched, so reopening the form shows the earlier input
    // unless the caller resets it.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colorWhite)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The seven fields scroll inside a box capped at 420dp, which keeps the title and
            // buttons visible on short screens. The scroll position is remembered only while the
            // dialog is composed.
            Column(modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Every keystroke is written straight into the caller's state, with no trimming,
            // length limit or digit filter. This holds for all seven fields; the chassis field,
            // for example, accepts more than five characters.
            OutlinedTextField(
                value = registerNumber.value,
                onValueChange = { registerNumber.value = it },
                label = { Text("Kode Wilayah") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = owner.value,
                onValueChange = { owner.value = it },
                label = { Text("Nomor Polisi") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = engineNumber.value,
                onValueChange = { engineNumber.value = it },
                label = { Text("Kode Belakang") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = chassisNumber.value,
                onValueChange = { chassisNumber.value = it },
                label = { Text("5 Digit Terakhir No. Rangka") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // singleLine stops Enter from adding a newline. No keyboard type is set, so the NIK,
            // phone and email fields all open the default text keyboard.
            OutlinedTextField(
                value = policeNumber.value,
                onValueChange = { policeNumber.value = it },
                label = { Text("NIK Pemilik") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = cityPolice.value,
                onValueChange = { cityPolice.value = it },
                label = { Text("Nomor Telepon") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = fullAddressPolice.value,
                onValueChange = { fullAddressPolice.value = it },
                label = { Text("Email") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            }
            (state as? LoadingState.ERROR)?.errorMessage?.let { Text(it, color = colorDarkGrey) }
            // agreement is reset to false before onNavigate runs, so whatever the caller does next
            // starts with it unchecked. The button has no enabled condition, so it reacts to taps
            // in any LoadingState.
            Button(
                onClick = {
                    agreement.value = false
                    onNavigate()
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = colorPrimary, contentColor = colorWhite)
            ) { Text("Cek Pajak") }
            // Batal only calls onDismiss; it neither clears the fields nor touches agreement.
            OutlinedButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("Batal", color = colorPrimary) }
        }
    }
}

