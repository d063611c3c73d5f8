/*
 * Shows the result of adding a vehicle in a frameless dialog that cannot be cancelled. The
 * "add_vehicle_status" argument picks one of three states: success with the plate number, already
 * registered, or a generic failure for any other value. In the success state a button dismisses
 * the dialog and reports "see_vehicles" to the host activity. The other states offer only a back
 * button, which just dismisses.
 */
package com.telrerix.app.presentation.dialogs.addvehiclestatus.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.signal.id.R
import com.telrerix.app.databinding.DialogAddVehicleStatusBinding
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import com.telrerix.app.external.extension.setVisible
import unnamed.ViewBindingDelegate2

class AddVehicleStatusDialogFragment : BaseDialogFragment() {

    val binding: DialogAddVehicleStatusBinding by ViewBindingDelegate2(DialogAddVehicleStatusBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle90)
        // Back presses and outside taps do not close the dialog, so the visible button is the only
        // way out: success shows only btnSeeDocuments, and the other states show only btnBack.
        isCancelable = false
    }

    /**
     * The view comes from the binding delegate, so the inflater and container passed in are not
     * used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        with(binding){
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setupDialogWindow()

        // Without arguments, no branch runs and the views keep their layout defaults.
        arguments?.let { bundle ->
            val addVehicleStatus = bundle.getString("add_vehicle_status")
            val addVehicleMessage = bundle.getString("add_vehicle_message")
            val selectedKBNR = bundle.getString("add_vehicle_nrkb")

            with(binding) {
                // A null or unrecognised status falls through to the failure branch.
                when (addVehicleStatus) {
                    "success_view" -> {
                        icStatusSuccess.setVisible(true)
                        btnSeeDocuments.setVisible(true)
                        btnBack.setVisible(false)
                        icStatusFailed.setVisible(false)
                        tvStatusMessage.setVisible(false)
                        layoutNRKB.setVisible(true)
                        // This shows the "add_vehicle_nrkb" argument, which is null when it was
                        // not supplied.
                        tvNRKB.text = selectedKBNR
                        tvNRKB.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_75))
                        tvStatusTitle.text = getString(R.string.add_digital_document_success_dialog_title)
                    }
                    "vehicle_registered" -> {
                        btnBack.setVisible(true)
                        icStatusFailed.setVisible(true)
                        tvStatusMessage.setVisible(true)
                        icStatusSuccess.setVisible(false)
                        btnSeeDocuments.setVisible(false)
                        tvStatusTitle.text = getString(R.string.add_digital_document_registered)
                        tvStatusMessage.text = getString(R.string.add_digital_document_registered_message)
                    }
                    else -> {
                        btnBack.setVisible(true)
                        icStatusFailed.setVisible(true)
                        tvStatusMessage.setVisible(true)
                        icStatusSuccess.setVisible(false)
                        btnSeeDocuments.setVisible(false)
                        tvStatusTitle.text = getString(R.string.add_digital_document_failed_dialog_title)
                        tvStatusMessage.text = getString(R.string.add_digital_document_failed_dialog_message)
                    }
                }
            }
        }

        // The host activity shows the vehicle list on "see_vehicles".
        binding.btnSeeDocuments.setOnClickListener {
            // The cast throws ClassCastException if the host activity does not implement
            // DialogFragmentCallback.
            dismiss()
            (activity as DialogFragmentCallback).onResultDialog("see_vehicles")
        }

        binding.btnBack.setOnClickListener {
            dismiss()
        }
    }
}
