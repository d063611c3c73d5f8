/*
 * Lets the user pick a vehicle by its plate number and requests that vehicle's E-TBPKP list. On
 * resume the vehicle list is fetched only if the shared view model holds none yet. Each vehicle
 * emission rebuilds the dropdown from the plate numbers, and a pick resets the view model data and
 * then requests the list for that number. The list result is handled by EtbpkpNotFoundObserver.
 */
package com.telrerix.app.presentation.etbpkp.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.viewBinding
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.lifecycle.Observer

import app.signal.id.R

import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.databinding.FragmentEtbpkpBinding
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.etbpkp.viewmodel.EtbpkpViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.EtbpkpNotFoundObserver

class EtbpkpFragment : BaseFragment(R.layout.fragment_etbpkp) {

    private val binding: FragmentEtbpkpBinding by viewBinding()
    private val viewModel: EtbpkpViewModel by activityViewModel()

    override fun onResume() {
        super.onResume()
        // The view model is activity-scoped, so the vehicle list survives navigation and this
        // guard stops a refetch on every return.
        if (viewModel.vehicles.value == null) {
            viewModel.fetchVehicles()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadingState.observe(viewLifecycleOwner, Observer { handleLoadingState(it.status == LoadingState.Status.RUNNING) })
        viewModel.vehicles.observe(
            viewLifecycleOwner, Observer { setupNRKB(it) }
        )
        // A found list opens the history page (1); none found warns.
        viewModel.etbpkp.observe(viewLifecycleOwner, EtbpkpNotFoundObserver(this))
    }

    //region Observer
    private fun handleLoadingState(loading: Boolean) {
        showLoading(loading)
    }

    private fun setupNRKB(vehicles: List<Vehicle>) {
        // A new adapter is built for each emission, so the dropdown always mirrors the latest
        // vehicle list.
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.item_form_list,
            vehicles.map { it.nrkb_no }.toMutableList()
        )
        binding.atvNRKB.setAdapter(adapter)
        binding.atvNRKB.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            val nrkb = parent.getItemAtPosition(position).toString()
            // The reset runs before the request on every pick, including when the same number is
            // picked again.
            viewModel.resetData()
            viewModel.getListETBPKP(nrkb = nrkb)
        }
    }
    //endregion

    //region Function
    private fun showLoading(show: Boolean) = with(binding) {
        // Visibility of the progress layout follows the RUNNING status directly, with no
        // image-based suppression as on the detail screen.
        layoutLoading.layoutProgressbar.setVisible(show)
    }
    //endregion
}
