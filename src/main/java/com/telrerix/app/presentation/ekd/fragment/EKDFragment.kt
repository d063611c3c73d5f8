/*
 * Lets the user pick a vehicle by plate number from an autocomplete list, then looks up its EKD
 * records. Vehicles are fetched only while the activity-scoped view model holds none, and each
 * emission rebuilds the suggestion adapter. Picking a suggestion stores the vehicle as
 * selectedVehicle and requests its EKD list. When that list arrives, a null or empty result shows
 * a not-found warning naming the plate; otherwise the activity switches to page 1. The loading
 * state toggles a progress overlay.
 */
package com.telrerix.app.presentation.ekd.fragment

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import android.widget.ArrayAdapter

import app.signal.id.R

import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.databinding.FragmentEkdBinding
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.ekd.viewmodel.EKDViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EKDFragment : BaseFragment(R.layout.fragment_ekd) {
    private val viewModel: EKDViewModel by activityViewModel()
    private val binding by FragmentViewBindingDelegate(FragmentEkdBinding::class.java, this)

    override fun onResume() {
        super.onResume()
        // Returning to this screen therefore does not refetch, because the list stays in the
        // shared view model.
        if (viewModel.vehicles.value == null) {
            viewModel.fetchVehicles()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel._loadingState.observe(viewLifecycleOwner) { loading ->
            showLoading(loading.status == LoadingState.Status.RUNNING)
        }
        viewModel.vehicles.observe(viewLifecycleOwner) { vehicles ->
            setupNRKB(vehicles)
        }
        viewModel.ekd.observe(viewLifecycleOwner) { ekd ->
            val nrkb = viewModel.selectedVehicle?.nrkb_no ?: return@observe
            if (ekd.isNullOrEmpty()) router.openWarningMessageDialog(
                parentFragmentManager, getString(R.string.failed), getString(R.string.not_found_ekd, nrkb)
            )
            // The history is page 1 of the activity's pager, which has no navigation host.
            else (activity as DialogFragmentCallback).onResultDialog(1)
        }
    }

    /**
     * The clicked suggestion's plate number is looked up in the unfiltered list to find its vehicle.
     */
    private fun setupNRKB(vehicles: List<Vehicle>) {
        val nrkbs = vehicles.map { it.nrkb_no }.toMutableList()
        ArrayAdapter(requireContext(), R.layout.item_form_list, nrkbs).also { adapter ->
            binding.atvNRKB.setAdapter(adapter)
            binding.atvNRKB.setOnItemClickListener { _, _, position, _ ->
                val vehicle = vehicles[nrkbs.indexOf(adapter.getItem(position))]
                viewModel.selectedVehicle = vehicle
                viewModel.fetchEKD(vehicle)
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(isLoading)
    }
}
