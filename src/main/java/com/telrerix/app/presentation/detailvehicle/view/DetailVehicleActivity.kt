/*
 * Shows one vehicle passed in the launching intent and lets the user delete it after confirming.
 * The activity observes three LiveData streams of DetailVehicleViewModel: loading state, the
 * vehicle to display, and the delete result. At startup it hands the parceled vehicle to
 * fetchDetailVehicle. The fields are then filled from the vehicle stream, not directly from the
 * intent. The delete button opens ConfirmDialogFragment, whose answer comes back through
 * onResultDialog; a confirmed answer calls deleteVehicle, and a successful result closes the
 * screen.
 */
package com.telrerix.app.presentation.detailvehicle.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.signal.id.R
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.databinding.ActivityDetailVehicleBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.dialogs.confirm.ConfirmDialogFragment
import com.telrerix.app.presentation.detailvehicle.viewmodel.DetailVehicleViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LoadingStateObserver
import unnamed.ViewBindingDelegate

class DetailVehicleActivity : BaseActivity(), DialogFragmentCallback {

    val binding by ViewBindingDelegate(ActivityDetailVehicleBinding::class.java)
    val viewModel by viewModel<DetailVehicleViewModel>()

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three observers are tied to this activity's lifecycle, so updates arrive only while
        // it is active and stop once it is destroyed.
        viewModel.loadingState.observe(this, LoadingStateObserver(this))

        viewModel.vehicle.observe(this, Observer {
            showVehicleData(it)
        })

        viewModel.vehicleDeleteResult.observe(this, Observer {
            showResultDelete(it)
        })

        with(binding) {
            layoutToolbar.toolbar.title = getString(R.string.toolbar_title_detail_vehicle)
            layoutToolbar.toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // With no extras at all, nothing is fetched and no message appears; with extras but no
        // "detail_vehicle" parcel, the empty-data message is shown instead.
        intent.extras?.let { extras ->
            extras.getParcelable<Vehicle>("detail_vehicle")?.let { vehicle ->
                viewModel.fetchDetailVehicle(vehicle)
            } ?: showMessage(getString(R.string.error_empty_vehicle_data))
        }

        binding.btnDelete.setOnClickListener {
            // The same tag is used when the dialog is shown below, so a second tap while it is
            // open finds it and returns, which keeps two confirm dialogs from stacking.
            val alertDialogConfirm = supportFragmentManager.findFragmentByTag("alertDialogConfirm")
            if (alertDialogConfirm != null){
                return@setOnClickListener
            }

            val confirmDialogFragment = ConfirmDialogFragment().apply {
                arguments = bundleOf("confirm_status" to "delete_vehicle")
            }
            confirmDialogFragment.show(supportFragmentManager, "alertDialogConfirm")
        }
    }

    /**
     * Only the String "confirm" starts deletion; any other value, or a non-String result, is
     * ignored. deleteVehicle takes no argument, so the view model decides which vehicle is
     * removed.
     */
    override fun <T> onResultDialog(result: T) {
        if (result is String && result == "confirm"){
           viewModel.deleteVehicle()
        }
    }

    private fun showVehicleData(vehicle: Vehicle) {
        with(binding.layoutDocument) {
            tvNrkb.text = getString(R.string.digital_document_value, vehicle.nrkb_no)
            tvNama.text = getString(R.string.digital_document_value, vehicle.owner_name)
            tvNoRangka.text = getString(R.string.digital_document_value, vehicle.vehicle_chassis_no)
            // Only the brand name goes through the format string; " / " and the brand type are
            // appended afterwards, so brand "A" and type "B" give the formatted "A" followed by "
            // / B".
            tvMerk.text = getString(R.string.digital_document_value, vehicle.vehicle_brand_name) + " / " + vehicle.vehicle_brand_type
            tvModel.text = getString(R.string.digital_document_value, vehicle.vehicle_model_name)
            tvWarna.text = getString(R.string.digital_document_value, vehicle.vehicle_color_name)
        }
        with(binding.layoutDetail) {
            tvDetailNrkb.text = getString(R.string.digital_document_value, vehicle.nrkb_no)
            tvDetailNIK.text = getString(R.string.digital_document_value, vehicle.nik)
            tvDetailNama.text = getString(R.string.digital_document_value, vehicle.owner_name)
            tvDetailNoRangka.text = getString(R.string.digital_document_value, vehicle.vehicle_chassis_no)
            tvDetailMerk.text = getString(R.string.digital_document_value, vehicle.vehicle_brand_name) + " / " + vehicle.vehicle_brand_type
            tvDetailModel.text = getString(R.string.digital_document_value, vehicle.vehicle_model_name)
            tvDetailWarna.text = getString(R.string.digital_document_value, vehicle.vehicle_color_name)
        }
    }

    private fun showResultDelete(isSuccess: Boolean) {
        // showMessage(null) below runs whether or not the deletion succeeded.
        if (isSuccess){
            this.finish()
        }
        showMessage(null)
    }

    fun showLoading(isLoading: Boolean) {
        with(binding) {
            layoutLoading.layoutProgressbar.setVisible(isLoading)
        }
    }
}
