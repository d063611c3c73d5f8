/*
 * Shows the E-Pengesahan selected in the EPengesahanViewModel scoped to the activity, so it shares
 * state with EPengesahanFragment. View creation links the loading state to the pull-to-refresh
 * spinner, the refresh gesture to RefreshListener and image results to ImageObserver. It also
 * registers a receiver for finished downloads. Each resume fetches the selected item again and
 * fills the vehicle fields, and nothing happens if no item is selected. The receiver is registered
 * in onViewCreated and unregistered in onDestroyView, so those two calls must stay paired.
 */
package com.telrerix.app.presentation.epengesahan.fragments

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import app.signal.id.R
import com.telrerix.app.data.model.response.epengesahan.EPengesahan
import com.telrerix.app.databinding.FragmentEpengesahanDetailBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setupRecyclerView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.telrerix.app.presentation.epengesahan.viewmodel.EPengesahanViewModel
import unnamed.DetailLoadingObserver
import unnamed.DetailRefreshRunnable
import unnamed.ImageObserver
import unnamed.RefreshListener

class EPengesahanDetailFragment : BaseFragment(R.layout.fragment_epengesahan_detail) {

    val viewModel by activityViewModel<EPengesahanViewModel>()
    val binding by FragmentViewBindingDelegate(FragmentEpengesahanDetailBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadingState.observe(viewLifecycleOwner, DetailLoadingObserver(this))

        binding.pullToRefresh.setOnRefreshListener(RefreshListener(this))

        // The filter matches only the download-complete action, with no download id, so any
        // finished download triggers the delayed refresh.
        activity?.registerReceiver(
            onDownloadComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        viewModel.imagePengesahan.observe(viewLifecycleOwner, ImageObserver(this))
    }

    override fun onResume() {
        super.onResume()

        // Fetching and view setup happen on every resume, so coming back to this fragment reloads
        // the detail.
        viewModel.selectedEPengesahan?.let {
            viewModel.fetchPengesahanDetail(it)
            setupView(it)
        }
    }

    fun setupView(it: EPengesahan) {

        binding.tvTitle.text = "E-Pengesahan STNK ${viewModel.selectedEPengesahan?.tax_history_year}"
        binding.layoutSignalRotateo.rvSignalRotateo.setupRecyclerView(requireContext())

        binding.layoutDetailVehicle.tvDetailNrkb.text = it.nrkb_no
        binding.layoutDetailVehicle.tvDetailNama.text = it.owner_name
        binding.layoutDetailVehicle.tvDetailNIK.text = it.nik
        binding.layoutDetailVehicle.tvDetailNoRangka.text = it.vehicle_chassis_no
        // Brand name and type are joined as "name / type".
        binding.layoutDetailVehicle.tvDetailMerk.text =
            "${it.vehicle_brand_name} / ${it.vehicle_brand_type}"
        binding.layoutDetailVehicle.tvDetailModel.text = it.vehicle_model_name
        binding.layoutDetailVehicle.tvDetailWarna.text = it.vehicle_color_name
    }

    fun showLoading(isLoading: Boolean) {
        binding.pullToRefresh.isRefreshing = isLoading
    }

    /**
     * Posts DetailRefreshRunnable 2000 ms after a download finishes, with the same delay
     * DownloadFileAction uses.
     */
    private val onDownloadComplete = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context?, intent: Intent?) {
            Handler(Looper.getMainLooper()).postDelayed(DetailRefreshRunnable(this@EPengesahanDetailFragment), 2000)
        }
    }

    override fun onDestroyView() {
        activity?.unregisterReceiver(onDownloadComplete)
        // Observers are removed before super.onDestroyView, while viewLifecycleOwner can still be
        // read.
        viewModel.loadingState.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }
}
