/*
 * Lets the user pick a vehicle by NRKB from a dropdown. It shares the activity-scoped
 * EPengesahanViewModel with the detail fragment. Vehicles are fetched on resume if not yet loaded,
 * then observed and turned into the dropdown's adapter. VehicleDropdownListener handles the
 * selection. The loading state drives a progress layout, and epengesahan results go to
 * EPengesahanNotFoundObserver.
 */
package com.telrerix.app.presentation.epengesahan.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import android.widget.ArrayAdapter
import app.signal.id.R
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.databinding.FragmentEpengesahanBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.epengesahan.viewmodel.EPengesahanViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.EPengesahanNotFoundObserver
import unnamed.PengesahanStateObserver
import unnamed.VehicleDropdownListener

class EPengesahanFragment : BaseFragment(R.layout.fragment_epengesahan) {

    val viewModel by activityViewModel<EPengesahanViewModel>()
    val binding by FragmentViewBindingDelegate(FragmentEpengesahanBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadingState.observe(viewLifecycleOwner, PengesahanStateObserver(this))
        // A null list becomes an empty one, which gives an empty dropdown.
        viewModel.vehicles.observe(viewLifecycleOwner) { setupNRKB(it.orEmpty()) }
        viewModel.epengesahan.observe(viewLifecycleOwner, EPengesahanNotFoundObserver(this))
    }

    override fun onResume() {
        super.onResume()

        // Null means the vehicles were never loaded; an empty list counts as loaded and is not
        // fetched again.
        if (viewModel.vehicles.value == null) viewModel.fetchVehicles()
    }

    fun setupNRKB(vehicles: List<Vehicle>) {
        binding.atvNRKB.setAdapter(
            ArrayAdapter(requireContext(),
                R.layout.item_form_list,
                ArrayList(vehicles.map { it.nrkb_no }))
        )
        binding.atvNRKB.setOnItemClickListener(VehicleDropdownListener(this))
    }

    fun showLoading(isLoading: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(isLoading)
    }
}
