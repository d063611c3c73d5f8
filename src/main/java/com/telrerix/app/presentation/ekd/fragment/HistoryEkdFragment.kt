/*
 * Lists the selected vehicle's EKD entries as "E-KD <year>" rows under a title naming its plate,
 * and rebuilds both on every resume. Tapping a row stores it as selectedEKD and asks the activity
 * to move to page 2.
 */
package com.telrerix.app.presentation.ekd.fragment

import android.viewbinding.library.fragment.FragmentViewBindingDelegate

import app.signal.id.R

import com.telrerix.app.databinding.FragmentHistoryEkdBinding
import com.telrerix.app.databinding.ItemHistoryListBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setup
import com.telrerix.app.presentation.ekd.viewmodel.EKDViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HistoryEkdFragment : BaseFragment(R.layout.fragment_history_ekd) {
    private val binding by FragmentViewBindingDelegate(FragmentHistoryEkdBinding::class.java, this)
    private val viewModel: EKDViewModel by activityViewModel()

    override fun onResume() {
        super.onResume()
        // When no vehicle is selected, an empty plate string fills the title.
        binding.tvTitle.text =
            getString(R.string.etbpkp_history, viewModel.selectedVehicle?.nrkb_no.orEmpty())
        binding.rvHistory.setup(viewModel.eKDList, ItemHistoryListBinding::inflate, { b, item ->
            b?.tvYear?.text = "E-KD ${item.tax_history_year}"
        }, { ekd ->
            viewModel.selectedEKD = ekd
            viewModel._loadingState.removeObservers(viewLifecycleOwner)
            (activity as DialogFragmentCallback).onResultDialog(2)
        })
    }
}
