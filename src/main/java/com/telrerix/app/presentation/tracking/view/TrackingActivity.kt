/*
 * Shows the tracking entries for one transaction handed over in the launching intent. On create it
 * sets up the toolbar, reads the Transaction stored under the "tracking" extra and asks
 * TrackingViewModel to load tracking for its tax_code. It then attaches observer objects to the
 * view model's tracking list and loading state. showLoading toggles the progress bar in the
 * loading layout.
 */
package com.telrerix.app.presentation.tracking.view

import android.os.Bundle
import app.signal.id.R
import com.telrerix.app.data.model.response.transaction.Transaction
import com.telrerix.app.databinding.ActivityTrackingBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.tracking.viewmodel.TrackingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.TrackingListObserver
import unnamed.TrackingStateObserver
import unnamed.ViewBindingDelegate

class TrackingActivity : BaseActivity() {

    val binding by ViewBindingDelegate(ActivityTrackingBinding::class.java)
    val viewModel: TrackingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tracking)
        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_tracking)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener {
            finish()
        }

        // If the intent has no extras at all, nothing is requested and no message is shown. If
        // extras exist but hold no Transaction, the empty-data error is shown instead. A
        // transaction with a null tax_code is still requested, with an empty string.
        intent.extras?.let { extras ->
            extras.getParcelable<Transaction>("tracking")?.let { data ->
                viewModel.getTracking(data.tax_code ?: "")
            } ?: run {
                showMessage(getString(R.string.error_empty_vehicle_data))
            }
        }

        // Registering the observers after the request starts is enough, because the view model
        // posts its results to the main thread and they arrive after onCreate returns.
        viewModel.getTracking.observe(this, TrackingListObserver(this))

        viewModel._loadingState.observe(this, TrackingStateObserver(this))

    }

    /**
     * Passing true shows the progress bar and false hides it.
     */
    fun showLoading(shouldShow: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(shouldShow)
    }

}
