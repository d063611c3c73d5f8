package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.signal.id.R;

import com.google.firebase.messaging.FcmExecutors;
import com.telrerix.app.data.model.response.vehicle.Vehicle;
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanFragment;
import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel;
import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel$checkVehicle$1;

import java.util.List;
import java.util.Objects;

public final class PengesahanNextClickListener implements View.OnClickListener {

    public final PengesahanFragment fragment;

    public PengesahanNextClickListener(PengesahanFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        PengesahanFragment fragment = this.fragment;
        DelegatedProperty<Object>[] properties = PengesahanFragment.$$delegatedProperties;
        NullChecks.checkParameter(fragment, "this$0");
        // -1 means no vehicle is selected. In that case the selector shows an error and no check
        // starts.
        if (fragment.selectedVehiclePosition != -1) {
            List<Vehicle> value = fragment.getViewModel().vehicles.getValue();
            // A null vehicle list still starts the check, with a null vehicle.
            Vehicle vehicle = value != null ? value.get(fragment.selectedVehiclePosition) : null;
            PengesahanViewModel viewModel = fragment.getViewModel();
            // Throws NullPointerException here if getViewModel returned null, before anything is
            // launched.
            Objects.requireNonNull(viewModel);
            FcmExecutors.c0(ViewModelKt.getViewModelScope(viewModel), viewModel.getAppDispatcher().io(), null,
                    new PengesahanViewModel$checkVehicle$1(vehicle, viewModel, null), 2, null);
        } else {
            fragment.getBinding().tlSelectorNRKB.setError(fragment.getString(R.string.nrkb_select_nrkb_error));
        }
    }

}
