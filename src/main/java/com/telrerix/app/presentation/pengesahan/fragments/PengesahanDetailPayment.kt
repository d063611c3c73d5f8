/*
 * Shows how to pay a committed tax bill: the bill code, the total, the deadline and the bank
 * details. The total depends on isAddressSet and the delivery service chosen earlier in the shared
 * view model. The bank fields are cleared first and are filled by PengesahanPaymentInfoObserver
 * when paymentInfo emits. onResume calls getPaymentInfo each time the fragment resumes.
 */
package com.telrerix.app.presentation.pengesahan.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import app.signal.id.R
import com.telrerix.app.databinding.FragmentPengesahanDetailPaymentBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.loadUrl
import com.telrerix.app.external.extension.toRupiah
import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel
import unnamed.PaymentCodeCopyListener
import unnamed.PengesahanPaymentBackClickListener
import unnamed.PengesahanPaymentInfoObserver
import unnamed.PengesahanPaymentNextClickListener

class PengesahanDetailPayment :
    BaseFragment(R.layout.fragment_pengesahan_detail_payment) {
    val viewModel by activityViewModels<PengesahanViewModel>()
    val binding by FragmentViewBindingDelegate(FragmentPengesahanDetailPaymentBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutToolbar.toolbar.run {
            navigationIcon = null
            title = getString(R.string.toolbar_title_pengesahan)
        }

        binding.btnNext.setOnClickListener(PengesahanPaymentNextClickListener(this))
        binding.btnBack.setOnClickListener(PengesahanPaymentBackClickListener(this))
        binding.btnCopy.setOnClickListener(PaymentCodeCopyListener(this))

        // taxCommit is read once here and not observed, so later changes to it do not update this
        // text.
        binding.vaNumber.text = viewModel.taxCommit.value?.bill_code

        val taxInfo = viewModel.checkTax

        // Delivery cost is added only when an address was set; with tax_total 100000 and
        // total_delivery 15000, toRupiah receives "115000".
        if (viewModel.isAddressSet) {
            binding.vaTotalPayment.text =
                ((taxInfo?.tax_total ?: 0) + (viewModel.selectedDeliveryService.value?.total_delivery
                    ?: 0)).toString().toRupiah()
        } else {
            binding.vaTotalPayment.text =
                (taxInfo?.tax_total ?: 0).toString().toRupiah()
        }

        // A missing date or time is shown as "-" in the deadline string.
        binding.tvLimitDate.text =
            getString(
                R.string.nrkb_deadline_payment,
                viewModel.taxCommit.value?.date ?: "-",
                viewModel.taxCommit.value?.time ?: "-"
            )

        // The bank logo and name are blanked so nothing stale is shown until the paymentInfo
        // observer fills them.
        binding.imgBank.loadUrl(null)
        binding.tvBankName.text = null

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and no observers
        // pile up across view recreations.
        viewModel.paymentInfo.observe(viewLifecycleOwner, PengesahanPaymentInfoObserver(this))
    }

    override fun onResume() {
        super.onResume()

        // Fetching here rather than in onViewCreated repeats the request each time the fragment
        // comes back to the foreground.
        viewModel.getPaymentInfo()
    }
}
