/*
 * Lists nearby Samsat offices once location permission is granted, and otherwise offers a shortcut
 * to the system location settings. onCreate wires the view model's loading and office-list
 * LiveData to the UI. onResume requests fine and coarse location, and on success asks the view
 * model to find the nearest offices with the injected Geocoder. The resulting list reaches
 * setupInfoSamsat, which binds each row and opens a map query for the tapped office.
 */
package com.telrerix.app.presentation.infosamsat.view

import android.Manifest
import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import app.signal.id.R
import com.telrerix.app.data.model.response.infosamsat.InfoSamsat
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.databinding.ActivityInfoSamsatBinding
import com.telrerix.app.databinding.ItemInfoSamsatBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.utils.sendCustomLog
import com.telrerix.app.external.extension.setup
import com.telrerix.app.external.extension.showAndHideSmooth
import com.telrerix.app.presentation.infosamsat.viewmodel.InfoSamsatViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.PermissionRequester
import unnamed.ViewBindingDelegate

class InfoSamsatActivity : BaseActivity() {

    val binding: ActivityInfoSamsatBinding by ViewBindingDelegate(ActivityInfoSamsatBinding::class.java)
    val viewModel: InfoSamsatViewModel by viewModel()
    private val geocoder by inject<Geocoder>()

    /**
     * Back closes the activity, the same as the toolbar's navigation button.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The spinner shows only while the status is RUNNING, and any other status hides it.
        viewModel.loadingState.observe(this) { showLoading(it.status == LoadingState.Status.RUNNING) }
        viewModel.infoSamsat.observe(this, ::setupInfoSamsat)

        binding.layoutToolbar.toolbar.apply {
            title = getString(R.string.toolbar_title_info_samsat)
            setNavigationOnClickListener{
                finish()
            }
        }

        // Returning from the settings screen triggers onResume, which runs the permission check
        // again.
        binding.btnActivateLocation.setOnClickListener{
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }

        // The spinner starts hidden until the view model reports a running load.
        showLoading(false)
    }

    override fun onResume() {
        // This runs on every resume, so a permission granted while the user was in settings takes
        // effect on return.
        val permissionRequest = PermissionRequester(this)
            .permissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        permissionRequest.explainReasonBeforeRequest = true
        permissionRequest.request { allGranted, _, _ ->
            if (allGranted) {
                binding.layoutPermissionLocation.showAndHideSmooth(false)
                binding.btnActivateLocation.showAndHideSmooth(false)
                viewModel.findNearestSamsatOffices(geocoder)
            } else {
                // On denial the list is hidden too, so earlier results are not shown beside the
                // permission prompt.
                binding.rvSamsat.showAndHideSmooth(false)
                binding.layoutPermissionLocation.showAndHideSmooth(true)
                binding.btnActivateLocation.showAndHideSmooth(true)
            }
        }

        super.onResume()
    }

    fun setupInfoSamsat(infoSamsat: List<InfoSamsat>) {
        // An empty result hides the list instead of showing an empty view.
        binding.rvSamsat.showAndHideSmooth(infoSamsat.isNotEmpty())
        // Rows format the distance to two decimals, so 1.234 becomes 1.23 with the default
        // locale's separator. A null distance prints as null.
        binding.rvSamsat.setup(
            items = infoSamsat,
            bindingClass = ItemInfoSamsatBinding::inflate,
            bindHolder = { binding, data ->
                val dist = String.format("%.2f", data.distance?.toFloat())

                binding?.apply {
                    tvSamsatName.text = data.samsat_name
                    tvSamsatAddress.text = data.samsat_address
                    tvSamsatDistance.text = getString(R.string.info_samsat_distance, dist)
                }
            },
            itemClick = {
                val lonLat = it.samsat_longlat
                try {
                    // The URI centres on the current location (0,0 when unknown) and queries the
                    // office's stored coordinates, encoded with their comma kept.
                    val uri: Uri = Uri.parse("geo:" + (viewModel.currentLocation?.let { "${it.latitude},${it.longitude}" } ?: "0,0") + "?q=" + Uri.encode(lonLat, ","))
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Pinning the package means a device without Google Maps throws when the
                    // intent starts, and the catch below handles it.
                    intent.setPackage("com.google.android.apps.maps")
                    startActivity(intent)
                } catch (e: Exception) {
                    // A failure is only logged with the screen name and error text, and the user
                    // gets no visible message.
                    crashlytics.sendCustomLog(appSession) {
                        key("log", "Error while navigating to Google Map")
                        key("screen", InfoSamsatActivity::class.simpleName.toString())
                        e.printStackTrace()
                        key("error", e.toString())
                    }
                }
            }
        )
    }

    fun showLoading(show: Boolean) {
        binding.layoutLoading.layoutProgressbar.showAndHideSmooth(show)
    }

}
