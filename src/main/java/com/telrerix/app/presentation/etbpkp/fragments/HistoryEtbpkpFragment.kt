/*
 * Lists the E-TBPKP entries held in the shared view model for the selected vehicle. Each resume
 * rebuilds the title and the recycler from etbpkpList. Tapping an entry stores it as
 * selectedETBPKP and asks the host activity, through DialogFragmentCallback, to move on with code
 * 2. EtbpkpDetailFragment then reads that selection when it resumes.
 */
package com.telrerix.app.presentation.etbpkp.fragments

import android.viewbinding.library.fragment.viewBinding

import app.signal.id.R

import com.telrerix.app.databinding.FragmentHistoryEtbpkpBinding
import com.telrerix.app.databinding.ItemHistoryListBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setup
import com.telrerix.app.presentation.etbpkp.viewmodel.EtbpkpViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HistoryEtbpkpFragment : BaseFragment(R.layout.fragment_history_etbpkp) {

    private val binding: FragmentHistoryEtbpkpBinding by viewBinding()
    private val viewModel: EtbpkpViewModel by activityViewModel()

    override fun onResume() {
        super.onResume()

        binding.tvTitle.text =
            getString(R.string.etbpkp_history, viewModel.selectedVehicle?.nrkb_no.orEmpty())

        binding.rvHistory.setup(
            items = viewModel.etbpkpList,
            bindingClass = ItemHistoryListBinding::inflate,
            bindHolder = { binding, item ->
                binding?.tvYear?.text = buildString {
                    append("E-TBPKP ")
                    append(item.tax_history_year)
                }
            },
            itemClick = { item ->
                viewModel.selectedETBPKP = item
                viewModel.loadingState.removeObservers(viewLifecycleOwner)
                (activity as DialogFragmentCallback).onResultDialog(2)
            },
        )
    }
}
