/*
 * Lists the vehicle documents from VehicleViewModel and opens a detail screen for the tapped
 * entry. The activity gets its view model from Koin and registers observer objects for the loading
 * state and the vehicle list, each given this activity. It asks for the list again on every
 * resume. Toolbar and add-document clicks go to listener objects. Back goes to the main page
 * instead of the previous screen.
 */
package com.telrerix.app.presentation.vehicle.view

import android.os.Bundle
import app.signal.id.R
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.databinding.ActivityDigitalDocumentBinding
import com.telrerix.app.databinding.ItemDocumentListBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setup
import com.telrerix.app.presentation.vehicle.viewmodel.VehicleViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddDocumentClickListener
import unnamed.LoadingStateObserver
import unnamed.NavigationClickListener
import unnamed.VehicleDocumentsObserver
import unnamed.ViewBindingDelegate

class VehicleActivity : BaseActivity() {

    /**
     * The binding for the digital-document layout comes from the generated binding class, through
     * ViewBindingDelegate.
     */
    val binding: ActivityDigitalDocumentBinding by ViewBindingDelegate(ActivityDigitalDocumentBinding::class.java)
    val viewModel: VehicleViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With this activity as lifecycle owner, updates reach these observers only while it is
        // active.
        viewModel.loadingState.observe(this, LoadingStateObserver(this))
        viewModel.vehicles.observe(this, VehicleDocumentsObserver(this))


        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_detail_vehicle)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        binding.btnAddDocument.setOnClickListener(AddDocumentClickListener(this))
    }

    override fun onResume() {
        // Fetching on resume rather than once in onCreate refreshes the list whenever the screen
        // returns to the foreground, such as after the detail screen closes.
        viewModel.fetchVehicles()
        super.onResume()
    }

    fun setupDocuments(vehicles: List<Vehicle>) = with(binding) {
        // With zero vehicles the list is hidden, but it is still set up with the empty list.
        rvDocuments.setVisible(vehicles.isNotEmpty())
        // The brand type is added after " / " without the format string. On click, a null intent
        // skips both the extra and the launch. The whole Vehicle goes under the key
        // detail_vehicle.
        rvDocuments.setup(
            items = vehicles,
            bindingClass = ItemDocumentListBinding::inflate,
            bindHolder = { binding, item ->
                binding?.tvNrkb?.text = getString(R.string.digital_document_value, item.nrkb_no)
                binding?.tvNama?.text = getString(R.string.digital_document_value, item.owner_name)
                binding?.tvNoRangka?.text = getString(R.string.digital_document_value, item.vehicle_chassis_no)
                binding?.tvMerk?.text = getString(R.string.digital_document_value, item.vehicle_brand_name) + " / " + item.vehicle_brand_type
                binding?.tvModel?.text = getString(R.string.digital_document_value, item.vehicle_model_name)
                binding?.tvWarna?.text = getString(R.string.digital_document_value, item.vehicle_color_name)
            },
            itemClick = { item ->
                val intent = router.screenRouter.getScreenIntent(
                    this@VehicleActivity,
                    ScreenRouter.ActivityScreen.DetailVehicle.INSTANCE
                )
                intent?.putExtra("detail_vehicle", item)
                intent?.let { startActivity(it) }
            }
        )
    }

    /**
     * Only the progress layout changes here; the list's visibility is left as it is.
     */
    fun showLoading(state: Boolean) = with(binding.layoutLoading) {
        layoutProgressbar.setVisible(state)
    }

    /**
     * Super is not called, so back always goes to the main page and finishes this activity.
     */
    override fun onBackPressed() {
        router.goToMainpage(this)
        finish()
    }
}
