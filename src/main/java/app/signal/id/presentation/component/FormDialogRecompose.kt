/*
 * Captures the arguments of the form dialog together with the flag values changed, changed1 and
 * defaultMask. formDialogRecompose can then be called again later with the same inputs. Only the
 * composer and the force value come from each invoke call.
 */
package app.signal.id.presentation.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.signal.id.data.state.LoadingState

class FormDialogRecompose(
    val title: String,
    val nameState: MutableState<*>,
    val phoneState: MutableState<*>,
    val addressState: MutableState<*>,
    val cityState: MutableState<*>,
    val postalCodeState: MutableState<*>,
    val provinceState: MutableState<*>,
    val districtState: MutableState<*>,
    val loadingState: LoadingState,
    val submittedState: MutableState<*>,
    val onDismiss: () -> Unit,
    val onSubmit: () -> Unit,
    val changed: Int,
    val changed1: Int,
    val defaultMask: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Unlike FormDialogContent, no phone regex or error states are passed here, and the title
        // goes first.
        return formDialogRecompose(
            title,
            nameState,
            phoneState,
            addressState,
            cityState,
            postalCodeState,
            provinceState,
            districtState,
            loadingState,
            submittedState,
            onDismiss,
            onSubmit,
            changed,
            changed1,
            defaultMask,
            composer,
            force
        )
    }
}
