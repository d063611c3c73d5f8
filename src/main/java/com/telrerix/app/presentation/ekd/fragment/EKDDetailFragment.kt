/*
 * Shows one selected EKD's detail and refetches it on resume, on pull-to-refresh, and two seconds
 * after any system download completes. The view model is shared with the activity, so the
 * selectedEKD set on the history list drives every fetch here, and nothing is fetched while it is
 * null. When imageKD emits, its image URL goes to downloadFile with a tax-year file prefix and a
 * ".jpg" suffix, and DownloadFileLambda is passed as the follow-up. The loading state drives the
 * pull-to-refresh spinner.
 */
package com.telrerix.app.presentation.ekd.fragment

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

import com.telrerix.app.databinding.FragmentEkdDetailBinding
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.downloadFile
import com.telrerix.app.presentation.ekd.viewmodel.EKDViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EKDDetailFragment : BaseFragment(R.layout.fragment_ekd_detail) {
    val viewModel: EKDViewModel by activityViewModel()
    private val binding by FragmentViewBindingDelegate(FragmentEkdDetailBinding::class.java, this)

    /**
     * This receiver fires for any DownloadManager download that completes, not only this screen's,
     * because the filter carries no download id.
     */
    private val onDownloadComplete = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.selectedEKD?.let { viewModel.fetchKDDetail(it) }
            }, 2000L)
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is set only when a selection exists; otherwise the screen keeps its layout
        // text and fetches nothing.
        viewModel.selectedEKD?.let { selectedEKD ->
            viewModel.fetchKDDetail(selectedEKD)
            setupView()
        }
    }

    override fun onDestroyView() {
        // This balances the registration made in onViewCreated, so each created view registers and
        // unregisters the receiver exactly once.
        activity?.unregisterReceiver(onDownloadComplete)
        viewModel._loadingState.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel._loadingState.observe(viewLifecycleOwner) { loading ->
            showLoading(loading.status == LoadingState.Status.RUNNING)
        }
        binding.pullToRefresh.setOnRefreshListener {
            viewModel.selectedEKD?.let { viewModel.fetchKDDetail(it) }
        }
        activity?.registerReceiver(
            onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        // With year 2023 the file name prefix is "E-KD-2023_"; a null selection produces
        // "E-KD-null_".
        viewModel.imageKD.observe(viewLifecycleOwner) { image ->
            downloadFile(
                image.digital_kd_img,
                "E-KD-${viewModel.selectedEKD?.tax_history_year}_",
                ".jpg",
                DownloadFileLambda(this)
            )
        }
    }

    private fun setupView() {
        viewModel.selectedEKD?.let { selectedEKD ->
            binding.tvTitle.text = "E-KD ${selectedEKD.tax_history_year}"
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.pullToRefresh.isRefreshing = isLoading
    }
}
