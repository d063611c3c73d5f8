/*
 * Shows the bank-transfer confirmation screen, filling the bill code, amount to pay and due date
 * from the activity-scoped PengesahanViewModel. It asks that view model for payment methods and
 * observes the result and the loading state. The CaraBayarViewModel is shared at activity scope so
 * that a bank selection made here can be read elsewhere.
 */
package com.telrerix.app.presentation.pengesahan.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.viewBinding
import androidx.fragment.app.activityViewModels
import app.signal.id.R
import com.telrerix.app.databinding.FragmentPengesahanBankBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.toRupiah
import com.telrerix.app.presentation.carabayar.viewmodel.CaraBayarViewModel
import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel
import unnamed.BankListObserver
import unnamed.BillCodeCopyListener
import unnamed.LoadingStateObserver
import unnamed.NextButtonListener

/**
 * [PengesahanBankFragment] is a class that handle payment via bank transfer
 */
class PengesahanBankFragment : BaseFragment(R.layout.fragment_pengesahan_bank) {

  val binding by viewBinding<FragmentPengesahanBankBinding>()
  val viewModel by activityViewModels<PengesahanViewModel>()
  /**
   * SetupBankButtonSelect writes the chosen bank into this view model before opening the CaraBayar
   * sheet.
   */
  val caraBayarViewModel by activityViewModels<CaraBayarViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The payment method list arrives later through the paymentMethod observer registered at the
    // end of this method.
    viewModel.getPaymentMethod()

    binding.layoutToolbar.toolbar.navigationIcon = null
    binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_pengesahan)

    binding.btnCopy.setOnClickListener(BillCodeCopyListener(this))
    // A null taxConfirm leaves the bill code text empty.
    binding.vaNumber.text = viewModel.taxConfirm?.bill_code

    val tax = viewModel.tax
    if (viewModel.isAddressSet) {
      // The delivery cost is added only when an address is set, and missing values count as 0. For
      // example, tax_total 100000 plus total_delivery 15000 gives 115000 before rupiah formatting.
      val grandTotal = (tax?.tax_total ?: 0) + (viewModel.selectedDeliveryService.value?.total_delivery?:0)
      binding.tvTotalBayar.text = grandTotal.toString().toRupiah()
    } else {
      binding.tvTotalBayar.text = (tax?.tax_total ?: 0).toString().toRupiah()
    }

    // "-" stands in for a missing date or time in the deadline text.
    val mDate = viewModel.taxConfirm?.date ?: "-"
    val mTime = viewModel.taxConfirm?.time ?: "-"
    binding.tvDueDate.text = getString(R.string.nrkb_deadline_payment, mDate, mTime)

    binding.btnNext.setOnClickListener(NextButtonListener(this))
    // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
    viewModel.paymentMethod.observe(viewLifecycleOwner, BankListObserver(this))
    viewModel._loadingState.observe(viewLifecycleOwner, LoadingStateObserver(this))
  }

  /**
   * [showLoading] method is a operation to show and
   * hide loading progressbar[loading]
   * on call
   */
  @Suppress("SAME_PARAMETER_VALUE")
  fun showLoading(loading: Boolean) {
    binding.layoutLoading.layoutProgressbar.setVisible(loading)
  }

}
