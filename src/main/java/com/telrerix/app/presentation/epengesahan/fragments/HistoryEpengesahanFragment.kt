/*
 * Lists the selected vehicle's E-Pengesahan history. Tapping an entry stores it in the
 * activity-shared view model and asks the host activity to switch to page 2.
 */
package com.telrerix.app.presentation.epengesahan.fragments

import android.viewbinding.library.fragment.viewBinding
import app.signal.id.R
import com.telrerix.app.databinding.FragmentHistoryEpengesahanBinding
import com.telrerix.app.databinding.ItemHistoryListBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setup
import com.telrerix.app.presentation.epengesahan.viewmodel.EPengesahanViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HistoryEpengesahanFragment : BaseFragment(R.layout.fragment_history_epengesahan) {
    /**
     * Scoped to the activity, so a selection made here can be read by other fragments of the same
     * activity.
     */
    val viewModel by activityViewModel<EPengesahanViewModel>()
    private val binding: FragmentHistoryEpengesahanBinding by viewBinding()

    override fun onResume() {
        super.onResume()

        // Refilled on every resume from the view model's current state. With no selected vehicle,
        // the title gets an empty plate number.
        binding.tvTitle.text = getString(R.string.etbpkp_history, viewModel.selectedVehicle?.nrkb_no ?: "")

        binding.rvHistory.setup(
            viewModel.epengesahanList,
            ItemHistoryListBinding::inflate,
            { binding, data ->
                binding?.tvYear?.text = "E-Pengesahan STNK ${data.tax_history_year}"
            },
            {
                viewModel.selectedEPengesahan = it
                // Drops this view's loading observers before leaving. The cast requires the host
                // activity to implement DialogFragmentCallback.
                viewModel._loadingState.removeObservers(viewLifecycleOwner)
                (activity as DialogFragmentCallback).onResultDialog(2)
            }
        )
    }
}
