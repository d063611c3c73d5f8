/*
 * Holds the shared MutableState holders for every form field, its error state, province, district
 * and submitted flag, together with the loading state, phone regex, title and callbacks. When it
 * is invoked with a composer and change flags, it passes all of them in declaration order to
 * formDialogContent.
 */
package app.signal.id.presentation.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.signal.id.data.state.LoadingState

class FormDialogContent(
    val nameState: MutableState<*>,
    val phoneState: MutableState<*>,
    val addressState: MutableState<*>,
    val cityState: MutableState<*>,
    val postalCodeState: MutableState<*>,
    val phoneRegex: Regex,
    val nameErrorState: MutableState<*>,
    val phoneErrorState: MutableState<*>,
    val addressErrorState: MutableState<*>,
    val onDismiss: () -> Unit,
    val title: String,
    val onSubmit: () -> Unit,
    val provinceState: MutableState<*>,
    val districtState: MutableState<*>,
    val submittedState: MutableState<*>,
    val loadingState: LoadingState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The argument order must stay in step with formDialogContent's parameter list.
        return formDialogContent(
            nameState, phoneState, addressState, cityState, postalCodeState, phoneRegex, nameErrorState,
            phoneErrorState, addressErrorState, onDismiss, title, onSubmit, provinceState, districtState,
            submittedState, loadingState,
            composer, changed
        )
    }
}
