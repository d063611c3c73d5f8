/*
 * Validates the shipping form when the submit control is clicked and, if every check passes,
 * builds a PostPengesahanWithDelivery from the form and the view model selections, stores it on
 * the fragment's view model and navigates to the resume screen. Checks run over the samsat,
 * province and city selections, then seven text fields. Each failure sets an error on its own
 * layout and clears a shared flag, so every invalid field is marked in one click. Only after all
 * checks does the flag decide between stopping and building the request. Missing ids become -1 and
 * a total that doesn't parse becomes 0.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.signal.id.R;

import com.telrerix.app.data.model.postdata.pengesahan.PostPengesahanWithDelivery;
import com.telrerix.app.data.model.response.delivery.Delivery;
import com.telrerix.app.data.model.response.delivery.DeliveryService;
import com.telrerix.app.data.model.response.duedate.DueDate;
import com.telrerix.app.data.model.response.province.City;
import com.telrerix.app.data.model.response.samsat.Samsat;
import com.telrerix.app.databinding.FragmentShippingBinding;
import com.telrerix.app.presentation.pengesahan.fragments.ShippingFragment;
import com.telrerix.app.presentation.pengesahan.fragments.ShippingFragmentDirections;
import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel;

import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShippingSubmitClickListener implements View.OnClickListener {
    
    /**
     * The fragment whose binding, view model and string resources the handler reads and writes;
     * one listener serves one fragment.
     */
    public final /* synthetic */ ShippingFragment fragment;

    public ShippingSubmitClickListener(final ShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final ShippingFragment fragment = this.fragment;
        // The captured fragment is null-checked first, so a null one throws before any field is
        // read.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Starts true and is only ever set to false. A single missing value blocks submission but
        // does not stop the remaining checks, which is what lets all errors show together.
        boolean allow = true;
        // The three selections are judged by whether the view model holds a value, not by what the
        // dropdown text shows.
        if (fragment.getViewModel().getSelectedSamsat() == null) {
            fragment.getBinding().layoutSelectSamsat.setErrorEnabled(true);
            fragment.getBinding().layoutSelectSamsat.setError(fragment.getString(R.string.nrkb_error_selected_samsat));
            allow = false;
        }
        if (fragment.getViewModel().getSelectedProvince() == null) {
            fragment.getBinding().layoutProvinsi.setErrorEnabled(true);
            fragment.getBinding().layoutProvinsi.setError(fragment.getString(R.string.nrkb_error_selected_province));
            allow = false;
        }
        if (fragment.getViewModel().getSelectedCity() == null) {
            fragment.getBinding().layoutCity.setErrorEnabled(true);
            fragment.getBinding().layoutCity.setError(fragment.getString(R.string.nrkb_error_selected_province));
            allow = false;
        }
        // A text field counts as empty only when its EditText and its text both exist and the text
        // has length zero. If the layout has no EditText or the text is null, the Boolean stays
        // null and the field passes. Text of a single space has length one and also passes.
        final EditText editText = fragment.getBinding().layoutSubDistrict.getEditText();
        Boolean b;
        if (editText == null) {
            b = null;
        }
        else {
            final Editable text = editText.getText();
            if (text == null) {
                b = null;
            }
            else {
                b = (text.length() == 0);
            }
        }
        // The value is a boxed Boolean, so the null test must come first; comparing it with true
        // unboxes it and would throw on null.
        if (b != null) {
            if (b == true) {
                fragment.getBinding().layoutSubDistrict.setErrorEnabled(true);
                fragment.getBinding().layoutSubDistrict.setError(fragment.getString(R.string.nrkb_error_sub_district));
                allow = false;
            }
        }
        // Same empty-text rule as the sub-district check, applied to the urban village field.
        final EditText editText2 = fragment.getBinding().layoutUrbanVillage.getEditText();
        Boolean b2;
        if (editText2 == null) {
            b2 = null;
        }
        else {
            final Editable text2 = editText2.getText();
            if (text2 == null) {
                b2 = null;
            }
            else {
                b2 = (text2.length() == 0);
            }
        }
        if (b2 != null) {
            if (b2 == true) {
                fragment.getBinding().layoutUrbanVillage.setErrorEnabled(true);
                fragment.getBinding().layoutUrbanVillage.setError(fragment.getString(R.string.nrkb_error_urban_village));
                allow = false;
            }
        }
        // Same empty-text rule, applied to the address field.
        final EditText editText3 = fragment.getBinding().layoutAddress.getEditText();
        Boolean b3;
        if (editText3 == null) {
            b3 = null;
        }
        else {
            final Editable text3 = editText3.getText();
            if (text3 == null) {
                b3 = null;
            }
            else {
                b3 = (text3.length() == 0);
            }
        }
        if (b3 != null) {
            if (b3 == true) {
                fragment.getBinding().layoutAddress.setErrorEnabled(true);
                fragment.getBinding().layoutAddress.setError(fragment.getString(R.string.nrkb_error_selected_address));
                allow = false;
            }
        }
        // Same empty-text rule, applied to the postal code field.
        final EditText editText4 = fragment.getBinding().layoutPosCode.getEditText();
        Boolean b4;
        if (editText4 == null) {
            b4 = null;
        }
        else {
            final Editable text4 = editText4.getText();
            if (text4 == null) {
                b4 = null;
            }
            else {
                b4 = (text4.length() == 0);
            }
        }
        if (b4 != null) {
            if (b4 == true) {
                fragment.getBinding().layoutPosCode.setErrorEnabled(true);
                fragment.getBinding().layoutPosCode.setError(fragment.getString(R.string.nrkb_error_selected_poscode));
                allow = false;
            }
        }
        // Same empty-text rule, applied to the receiver name field.
        final EditText editText5 = fragment.getBinding().layoutReceiverName.getEditText();
        Boolean b5;
        if (editText5 == null) {
            b5 = null;
        }
        else {
            final Editable text5 = editText5.getText();
            if (text5 == null) {
                b5 = null;
            }
            else {
                b5 = (text5.length() == 0);
            }
        }
        if (b5 != null) {
            if (b5 == true) {
                fragment.getBinding().layoutReceiverName.setErrorEnabled(true);
                fragment.getBinding().layoutReceiverName.setError(fragment.getString(R.string.nrkb_error_selected_name));
                allow = false;
            }
        }
        // Same empty-text rule, applied to the phone number field.
        final EditText editText6 = fragment.getBinding().layoutPhoneNumber.getEditText();
        Boolean b6;
        if (editText6 == null) {
            b6 = null;
        }
        else {
            final Editable text6 = editText6.getText();
            if (text6 == null) {
                b6 = null;
            }
            else {
                b6 = (text6.length() == 0);
            }
        }
        if (b6 != null) {
            if (b6 == true) {
                fragment.getBinding().layoutPhoneNumber.setErrorEnabled(true);
                fragment.getBinding().layoutPhoneNumber.setError(fragment.getString(R.string.nrkb_error_selected_hp));
                allow = false;
            }
        }
        // Same empty-text rule, applied to the shipment type field, which is checked through its
        // EditText text rather than a view model selection.
        final EditText editText7 = fragment.getBinding().layoutShipmentType.getEditText();
        Boolean b7;
        if (editText7 == null) {
            b7 = null;
        }
        else {
            final Editable text7 = editText7.getText();
            if (text7 == null) {
                b7 = null;
            }
            else {
                b7 = (text7.length() == 0);
            }
        }
        if (b7 != null) {
            if (b7 == true) {
                fragment.getBinding().layoutShipmentType.setErrorEnabled(true);
                fragment.getBinding().layoutShipmentType.setError(fragment.getString(R.string.nrkb_error_selected_shipping_type));
                allow = false;
            }
        }
        // Returning here leaves the errors set above on screen and neither stores a request nor
        // navigates.
        if (!allow) {
            return;
        }
        final FragmentShippingBinding binding = fragment.getBinding();
        final PengesahanViewModel viewModel = fragment.getViewModel();
        // The tax history id comes from the checked vehicle's due date; -1 is used both when there
        // is no due date and when it has no id.
        final DueDate dueDate = fragment.getViewModel().getCheckVehicle().getValue();
        int intValue;
        if (dueDate != null) {
            final Integer tax_history_id = dueDate.getTax_history_id();
            if (tax_history_id != null) {
                intValue = tax_history_id;
            }
            else {
                intValue = -1;
            }
        }
        else {
            intValue = -1;
        }
        // Form values are read through the binding's et fields; String.valueOf turns a null text
        // into the string "null".
        final String string = String.valueOf(binding.etReceiverName.getText());
        final String string2 = String.valueOf(binding.etNoHp.getText());
        // Commas in the address are handled before sending. When it contains a comma followed by a
        // space, every comma is dropped, so "Main St, 5" becomes "Main St 5"; otherwise each comma
        // becomes a space, so "A,B" becomes "A B".
        String replace_nya = String.valueOf(binding.etAddress.getText());
        Intrinsics.checkNotNullParameter(replace_nya, "<this>");
        String s2;
        try {
            if (StringsKt.contains(replace_nya, ", ", false)) {
                replace_nya = StringsKt.replace(replace_nya, ",", "", false);
            } else {
                replace_nya = StringsKt.replace(replace_nya, ",", " ", false);
            }
            s2 = replace_nya;

        }
        catch (Exception ex) {
            // If the replacement throws, the address is sent as an empty string and submission
            // carries on.
            s2 = "";
        }
        final String string3 = String.valueOf(binding.etEmail.getText());
        final String string4 = String.valueOf(binding.etPosCode.getText());
        // Only the first delivery provider in the view model's list is used; an empty list gives
        // null, so the provider id is sent as the text "null".
        final Delivery k = CollectionsKt.firstOrNull(fragment.getViewModel().getDeliveryProvider());
        final String string5 = String.valueOf((k == null) ? null : k.getDelivery_provider_id());
        // The selected delivery service is read again for each of its text fields; when nothing is
        // selected, the service id, fee, insurance, fee tax and insurance tax each become "null".
        final DeliveryService deliveryService = fragment.getViewModel().getSelectedDeliveryService().getValue();
        final String string6 = String.valueOf((deliveryService == null) ? null : deliveryService.getService_id());
        final DeliveryService deliveryService2 = fragment.getViewModel().getSelectedDeliveryService().getValue();
        final String string7 = String.valueOf((deliveryService2 == null) ? null : deliveryService2.getFee());
        final DeliveryService deliveryService3 = fragment.getViewModel().getSelectedDeliveryService().getValue();
        final String string8 = String.valueOf((deliveryService3 == null) ? null : deliveryService3.getInsurance());
        final DeliveryService deliveryService4 = fragment.getViewModel().getSelectedDeliveryService().getValue();
        final String string9 = String.valueOf((deliveryService4 == null) ? null : deliveryService4.getFee_tax());
        final DeliveryService deliveryService5 = fragment.getViewModel().getSelectedDeliveryService().getValue();
        final String string10 = String.valueOf((deliveryService5 == null) ? null : deliveryService5.getInsurance_tax());
        final DeliveryService deliveryService6 = fragment.getViewModel().getSelectedDeliveryService().getValue();
        // The total delivery goes through its text form before parsing: a total of 25000 gives
        // 25000, while a missing service gives "null", which toIntOrNull rejects, so 0 is sent.
        final Integer e = StringsKt.toIntOrNull(String.valueOf((deliveryService6 == null) ? null : deliveryService6.getTotal_delivery()));
        int intValue2;
        if (e != null) {
            intValue2 = e;
        }
        else {
            intValue2 = 0;
        }
        // Samsat and city ids fall back to -1 when the selection or its id is missing, as the tax
        // history id does. Both selections were checked non-null above, so here -1 can only come
        // from a null id.
        final Samsat selectedSamsat = fragment.getViewModel().getSelectedSamsat();
        int intValue3;
        if (selectedSamsat != null) {
            final Integer samsat_id = selectedSamsat.getSamsat_id();
            if (samsat_id != null) {
                intValue3 = samsat_id;
            }
            else {
                intValue3 = -1;
            }
        }
        else {
            intValue3 = -1;
        }
        final City selectedCity = fragment.getViewModel().getSelectedCity();
        int intValue4;
        if (selectedCity != null) {
            final Integer city_id = selectedCity.getCity_id();
            if (city_id != null) {
                intValue4 = city_id;
            }
            else {
                intValue4 = -1;
            }
        }
        else {
            intValue4 = -1;
        }
        // The request arguments are positional, in order: tax history id, receiver name, phone,
        // cleaned address, email, postal code, provider id, service id, fee, insurance, fee tax,
        // insurance tax, total delivery, samsat id, city id, sub-district and urban village. The
        // request is stored before navigation starts.
        viewModel.setPostPengesahanWithDelivery(new PostPengesahanWithDelivery(intValue, string, string2, s2, string3, string4, string5, string6, string7, string8, string9, string10, intValue2, intValue3, intValue4, String.valueOf(binding.etSubDistrict.getText()), String.valueOf(binding.etUrbanVillage.getText())));
        // Navigation uses the NavController that hosts this fragment.
        final NavController d = NavHostFragment.findNavController(fragment);
        Intrinsics.checkNotNullExpressionValue(d, "NavHostFragment.findNavController(this)");
        Objects.requireNonNull(ShippingFragmentDirections.Companion);
        // ActionOnlyNavDirections carries no arguments, so the request reaches the next
        // destination only through the view model.
        d.navigate(new ActionOnlyNavDirections(R.id.action_shippingFragment_to_pengesahanResumeFragment));
    }
}
