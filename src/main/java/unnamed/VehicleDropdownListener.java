/*
 * When a vehicle plate is picked from the dropdown, finds the matching vehicle in the fragment's
 * view model, records it as selected, asks the view model to fetch data for it, then hides the
 * keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.telrerix.app.data.model.response.vehicle.Vehicle;
import com.telrerix.app.external.extension.ViewExtensionKt;

import kotlin.jvm.internal.Intrinsics;
import com.telrerix.app.presentation.epengesahan.fragments.EPengesahanFragment;

import java.util.List;
import java.util.Objects;

// Pemilihan dropdown nombor kenderaan
public final class VehicleDropdownListener implements AdapterView.OnItemClickListener {

  public final EPengesahanFragment fragment;

  public VehicleDropdownListener(EPengesahanFragment ePengesahanFragment) {
    this.fragment = ePengesahanFragment;
  }

  @Override // android.widget.AdapterView.OnItemClickListener
  public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
    final EPengesahanFragment ePengesahanFragment = this.fragment;
    Intrinsics.checkNotNullParameter(ePengesahanFragment, "this$0");
    List<Vehicle> vehicles = ePengesahanFragment.getViewModel().getVehicles().getValue();
    // The plate picked at position i of the (possibly filtered) dropdown is looked up in the view
    // model's list. With no list loaded, null is stored and fetched.
    Object nrkb = ePengesahanFragment.getBinding().atvNRKB.getAdapter().getItem(i);
    Vehicle vehicle = null;
    // The first vehicle whose plate equals the adapter item wins, so duplicate plates resolve to
    // the earliest one; Objects.equals lets a null plate match a null item.
    if (vehicles != null) for (Vehicle v : vehicles) if (Objects.equals(v.getNrkb_no(), nrkb)) { vehicle = v; break; }
    // The selection is stored before the fetch is triggered, and both receive the same, possibly
    // null, vehicle.
    ePengesahanFragment.getViewModel().setSelectedVehicle(vehicle);
    ePengesahanFragment.getViewModel().fetchEPengesahan(vehicle);
    AutoCompleteTextView autoCompleteTextView = ePengesahanFragment.getBinding().atvNRKB;
    Intrinsics.checkNotNullExpressionValue(autoCompleteTextView, "binding.atvNRKB");
    Context requireContext = ePengesahanFragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
    // The keyboard is hidden last, after the view model is updated, using the fragment's context;
    // requireContext throws if the fragment is not attached.
    ViewExtensionKt.hideKeyboard(autoCompleteTextView, requireContext);
  }
}
