/*
 * Keeps the add-vehicle screen's continue button in step with a compound button: the continue
 * button is enabled while the compound button is checked and disabled when it is unchecked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity;

public final class ContinueButtonListener implements CompoundButton.OnCheckedChangeListener {
    public ContinueButtonListener(AddVehicleActivity activity) {
        this.activity = activity;
    }

    public final AddVehicleActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AddVehicleActivity activity = this.activity;
        KPropertyArray<Object>[] property = AddVehicleActivity.$$delegatedProperties;
        // Fails fast if the listener was built with a null activity.
        Checks.checkNotNullParameter(activity, "");
        activity.getBinding().btnContinue.setEnabled(isChecked);
    }
}
