/*
 * Holds a vehicle, its due date and its check result, plus the flags and callbacks for the
 * due-date dialog. When it is invoked with a composer, it passes all of them unchanged to
 * vehicleDueDateDialogContent.
 */
package app.signal.id.presentation.component

import androidx.compose.runtime.Composer
import app.signal.id.domain.model.response.duedate.CheckVehicleResult
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.vehicle.Vehicle

class VehicleDueDateDialogContent(
    val onDismiss: () -> Unit,
    val vehicle: Vehicle,
    val isLoading: Boolean,
    val isChecked: Boolean,
    val isDue: Boolean,
    val isOverdue: Boolean,
    val dueDate: DueDate,
    val result: CheckVehicleResult,
    val onSelect: (Any?) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The argument order must match vehicleDueDateDialogContent's parameter list, followed by
        // composer and changed.
        return vehicleDueDateDialogContent(
            onDismiss,
            vehicle,
            isLoading,
            isChecked,
            isDue,
            isOverdue,
            dueDate,
            result,
            onSelect,
            composer,
            changed
        )
    }
}
