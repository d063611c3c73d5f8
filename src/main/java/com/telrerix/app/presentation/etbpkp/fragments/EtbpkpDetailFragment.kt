/*
 * Shows the detail of the E-TBPKP entry selected in the shared EtbpkpViewModel, and lets the user
 * download it. Each resume fetches the detail again and fills the title and vehicle fields. The
 * loading-state observer drives the pull-to-refresh spinner, and the image observer reveals the
 * preview, download button and info title once a URL arrives. Spinner clears are posted to a
 * main-thread handler 2000 ms after a download callback or a download-complete broadcast. The
 * receiver is registered in onViewCreated, and onDestroyView unregisters it and drops the pending
 * posts.
 */
package com.telrerix.app.presentation.etbpkp.fragments

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.viewbinding.library.fragment.viewBinding

import androidx.lifecycle.Observer

import app.signal.id.R

import com.telrerix.app.data.model.response.etbpkp.ETBPKP
import com.telrerix.app.databinding.FragmentEtbpkpDetailBinding
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.loadUrl
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setupRecyclerView
import com.telrerix.app.presentation.etbpkp.viewmodel.EtbpkpViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EtbpkpDetailFragment : BaseFragment(R.layout.fragment_etbpkp_detail) {

    private val binding: FragmentEtbpkpDetailBinding by viewBinding()
    /**
     * Activity-scoped, so this is the same instance the history list wrote selectedETBPKP into
     * before opening this screen.
     */
    private val viewModel: EtbpkpViewModel by activityViewModel()
    /**
     * Bound to the main looper so the delayed spinner clears run on the UI thread, where touching
     * the binding is allowed.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onResume() {
        super.onResume()

        // With no selection nothing is fetched or filled; with one, every return to the screen
        // triggers a fresh fetch.
        viewModel.selectedETBPKP?.let {
            viewModel.fetchETBPKPDetail(it)
            setupView(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadingState.observe(viewLifecycleOwner, Observer { handleLoadingState(it.status == LoadingState.Status.RUNNING) })
        viewModel.imageETBPKP.observe(viewLifecycleOwner, Observer { handleImageState(it.digital_tbpkp_img) })
        binding.btnDownload.setOnClickListener { downloadFile() }

        activity?.registerReceiver(
            onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        binding.pullToRefresh.setOnRefreshListener {
            viewModel.selectedETBPKP?.let { viewModel.fetchETBPKPDetail(it) }
        }
    }

    //region Observer
    private fun handleLoadingState(loading: Boolean) {
        // Once any image value is held, a running load never shows the spinner again, so a
        // pull-to-refresh after the image has loaded stops at once.
        if (viewModel.imageETBPKP.value != null) {
            showLoading(false)
        } else {
            showLoading(loading)
        }
    }

    private fun handleImageState(image: String?) {
        // A null URL changes nothing, so the preview, button and title keep whatever visibility
        // they already had.
        if (image != null) {
            showLoading(false)
            binding.imageEtbpkpPreview.setVisible(true)
            binding.imageEtbpkpPreview.loadUrl(image)
            binding.btnDownload.setVisible(true)
            binding.tvInfoTitle.setVisible(true)
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated; each view creation registers once, and
        // this removes it once.
        activity?.unregisterReceiver(onDownloadComplete)
        handler.removeCallbacksAndMessages(null)

        viewModel.loadingState.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }
    //endregion

    //region Function
    private fun setupView(item: ETBPKP) {
        binding.tvTitle.text = buildString {
            append("E-TBPKP ")
            // Reads the same selection that onResume passed in as item, so the year matches the
            // fields below.
            append(viewModel.selectedETBPKP?.tax_history_year)
        }

        binding.layoutSignalRotateo.rvSignalRotateo.setupRecyclerView(requireContext())

        binding.layoutDetailVehicle.tvDetailNrkb.text = item.nrkb_no
        binding.layoutDetailVehicle.tvDetailNama.text = item.owner_name
        binding.layoutDetailVehicle.tvDetailNIK.text = item.nik
        binding.layoutDetailVehicle.tvDetailNoRangka.text = item.vehicle_chassis_no
        // Brand name and type are joined with " / ", for example "X / Y".
        binding.layoutDetailVehicle.tvDetailMerk.text =
            "${item.vehicle_brand_name} / ${item.vehicle_brand_type}"
        binding.layoutDetailVehicle.tvDetailModel.text = item.vehicle_model_name
        binding.layoutDetailVehicle.tvDetailWarna.text = item.vehicle_color_name
    }

    private fun showLoading(isShow: Boolean) {
        // The pull-to-refresh indicator doubles as the loading spinner for this screen.
        binding.pullToRefresh.isRefreshing = isShow
    }

    private fun downloadFile() {
        viewModel.selectedETBPKP?.let {
            viewModel.downloadFile(it) {
                // Runs when the view model invokes the callback, then hides the spinner 2000 ms
                // later.
                handler.postDelayed({ showLoading(false) }, 2000)
            }
        }
    }

    private val onDownloadComplete = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            // Also clears the spinner 2000 ms after any download completes; pending clears are
            // dropped when the view is destroyed.
            handler.postDelayed({ showLoading(false) }, 2000)
        }
    }
    //endregion
}
