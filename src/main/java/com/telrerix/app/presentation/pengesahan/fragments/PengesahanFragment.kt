/*
 * First screen of the flow, where the user picks a vehicle by its registration number.
 * onViewCreated observes the view model's vehicles, loading state and checkVehicle through
 * listener classes that receive this fragment. Those observers can call setupNRKB to fill the
 * dropdown and showLoading to toggle the progress layout.
 */
package com.telrerix.app.presentation.pengesahan.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import app.signal.id.R
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.databinding.FragmentPengesahanBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel
import unnamed.CheckVehicleObserver
import unnamed.LoadingStateObserver
import unnamed.NrkbItemClickListener
import unnamed.PengesahanNextClickListener
import unnamed.VehiclesObserver

class PengesahanFragment : BaseFragment(R.layout.fragment_pengesahan) {
    val viewModel by activityViewModels<PengesahanViewModel>()
    val binding by FragmentViewBindingDelegate(FragmentPengesahanBinding::class.java, this)
    /**
     * Starts at -1, which matches no adapter position.
     */
    var selectedVehiclePosition = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutToolbar.toolbar.run {
            navigationIcon = null
            title = getString(R.string.toolbar_title_pengesahan)
        }

        binding.btnNext.setOnClickListener(PengesahanNextClickListener(this))

        viewModel.run {
            vehicles.observe(viewLifecycleOwner, VehiclesObserver(this@PengesahanFragment))
            _loadingState.observe(viewLifecycleOwner, LoadingStateObserver(this@PengesahanFragment))
            checkVehicle.observe(viewLifecycleOwner, CheckVehicleObserver(this@PengesahanFragment))
        }
    }

    /**
     * The number list keeps the order of data and keeps null numbers, so a dropdown position is
     * also the index of the matching Vehicle. An empty list gives an empty dropdown.
     */
    fun setupNRKB(data: List<Vehicle>) {
        val nrkbs = mutableListOf<String?>()

        data.forEach {
            nrkbs.add(it.nrkb_no)
        }

        val adapter = ArrayAdapter(
            requireContext(), R.layout.item_form_list, ArrayList(nrkbs)
        )

        // Setting a fresh adapter replaces the old entries, so a repeated vehicles emission does
        // not duplicate them.
        binding.selectorRNKB.setAdapter(adapter)

        binding.selectorRNKB.setOnItemClickListener(NrkbItemClickListener(this))
    }

    /**
     * Only the progress layout's visibility changes; the other controls stay as they are.
     */
    fun showLoading(show: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(show)
    }
}
