/*
 * Click handler for PengesahanFragment's next action. With a vehicle position selected, it takes
 * that vehicle from the view model's current list and passes it to checkVehicle. With no
 * selection, it sets an error on the tlSelectorNRKB input.
 */
package unnamed;

import android.view.View;

import app.signal.id.R;

import com.telrerix.app.data.model.response.vehicle.Vehicle;
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanFragment;
import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PengesahanNextClickListener implements View.OnClickListener {

    public final PengesahanFragment fragment;

    public PengesahanNextClickListener(PengesahanFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        PengesahanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // -1 means no vehicle is selected.
        if (fragment.getSelectedVehiclePosition() != -1) {
            List<Vehicle> value = fragment.getViewModel().getVehicles().getValue();
            // If the list has no value yet, checkVehicle gets null; a position past the list's end
            // throws IndexOutOfBoundsException.
            Vehicle vehicle = value != null ? value.get(fragment.getSelectedVehiclePosition()) : null;
            PengesahanViewModel viewModel = fragment.getViewModel();
            Objects.requireNonNull(viewModel);
            viewModel.checkVehicle(vehicle);
        } else {
            fragment.getBinding().tlSelectorNRKB.setError(fragment.getString(R.string.nrkb_select_nrkb_error));
        }
    }

}
