/*
 * Shows the confirmation summary for a vehicle tax. Its data comes from the PengesahanViewModel
 * that the activity shares, and delivery rows and the delivery fee are added only when an address
 * is set. The next button starts the commit. A value on taxCommit then opens the success dialog
 * with the plate number saved from tax. The loadingState observer drives the progress overlay and
 * shows failure toasts, and the back button hands control to the previous step.
 */
package com.telrerix.app.presentation.pengesahan.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.viewBinding

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import app.signal.id.R

import com.telrerix.app.databinding.FragmentPengesahanResumeBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.constant.Const
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.toRupiah
import com.telrerix.app.data.state.LoadingState
import kotlinx.coroutines.launch
import com.telrerix.app.presentation.pengesahan.viewmodel.taxConfirmation
import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel

class PengesahanResumeFragment : BaseFragment(R.layout.fragment_pengesahan_resume) {
    val binding by viewBinding<FragmentPengesahanResumeBinding>()
    /**
     * The view model is scoped to the activity, so tax, selectedSamsat, the delivery choices and
     * the receiver data set by earlier steps are read here from the same instance.
     */
    val viewModel: PengesahanViewModel by activityViewModels()
    /**
     * Copied from tax in onViewCreated and passed to the success dialog by the taxCommit observer.
     * It stays null when tax is null.
     */
    var noNrkb: String?=null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutToolbar.toolbar.navigationIcon = null
        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_pengesahan)
        binding.btnNext.setOnClickListener {
            // Sends a null "pengesahan" result before the commit starts. The coroutine runs on
            // viewModelScope rather than the view's scope, so it keeps running after this view is
            // gone, and its errors go to requestErrorHandler.
            setFragmentResult(Const.REQUEST_KEY_PENGESAHAN, bundleOf("pengesahan" to null))
            // Commits the tax (with delivery when an address is set); the answer arrives on taxCommit.
            viewModel.viewModelScope.launch(viewModel.requestErrorHandler) { viewModel.taxConfirmation(this) }
        }
        binding.btnBack.setOnClickListener {
            // Signals the "loading_result" listener and calls stateData before the stack is
            // popped.
            setFragmentResult("loading_result", bundleOf("loading_key" to true))
            viewModel.stateData()
            // The steps live in the main page's NavHost, so going back pops its stack.
            findNavController().popBackStack()

        }
        // taxCommit carries only a confirmed commit (a refusal comes as a failed loading state): the
        // success dialog then leads on to the bank choice ("select_to_payment").
        viewModel.taxCommit.observe(viewLifecycleOwner) { data ->
            data?.let {
                // The observer is tied to viewLifecycleOwner, so it stops with the view. If data
                // is null, nothing is sent and no dialog opens.
                setFragmentResult("loading_result", bundleOf("loading_key" to true))
                router.openNrkbSuccessDialog(requireActivity().supportFragmentManager, "success_view", noNrkb)
            }
        }
        // The same isAddressSet flag hides these four views and picks the branch below that fills
        // them.
        binding.layoutInfoPengiriman.setVisible(viewModel.isAddressSet)
        binding.hidealbSignal.setVisible(viewModel.isAddressSet)
        binding.tvDeliveryFee.setVisible(viewModel.isAddressSet)
        binding.tvDeliveryFeeTitle.setVisible(viewModel.isAddressSet)
        val tax = viewModel.tax
        binding.tvNRKB.text = tax?.nrkb_no
        binding.tvName.text = tax?.owner_name
        binding.tvNik.text = tax?.nik
        binding.tvNoRangka.text = tax?.vehicle_chassis_no
        binding.tvMerk.text = "${tax?.vehicle_brand_name} / ${tax?.vehicle_brand_type}"
        binding.tvModel.text = tax?.vehicle_model_name
        binding.tvWarna.text = tax?.vehicle_color
        binding.tvDueDate.text = tax?.stnk_date
        binding.tvDueDate.text = tax?.stnk_date
        noNrkb = tax?.nrkb_no
        if(viewModel.isAddressSet){
            binding.tvSamsat.text = viewModel.selectedSamsat?.samsat_name
            binding.tvDeliveryProvider.text = viewModel.deliveryProvider.firstOrNull()?.delivery_provider_name
            binding.tvDeliveryService.text = viewModel.selectedDeliveryService.value?.service_name
            binding.tvReceiverName.text=viewModel.postPengesahanWithDelivery?.receiver_name
            binding.tvReceiverPhoneNumber.text=viewModel.postPengesahanWithDelivery?.receiver_phone
            binding.tvEmail.text=viewModel.postPengesahanWithDelivery?.receiver_email
            binding.tvAddress.text=viewModel.postPengesahanWithDelivery?.receiver_address
            binding.tvPosCode.text=viewModel.postPengesahanWithDelivery?.receiver_zip
            // With no delivery service selected, the fee shows as 0. For example, a tax_total of
            // 500000 plus a total_delivery of 25000 gives 525000 before toRupiah formats it.
            binding.tvDeliveryFee.text= ((viewModel.selectedDeliveryService.value?.total_delivery ?: 0).toString()).toRupiah()
            val totalPayment = (tax?.tax_total ?: 0) +(viewModel.selectedDeliveryService.value?.total_delivery?:0)
            binding.tvTotalPembayaran.text = (totalPayment.toString()).toRupiah()
        }else{
            // Without an address, the total is only the tax.
            val totalPayment = (tax?.tax_total ?: 0)
            binding.tvTotalPembayaran.text = (totalPayment.toString()).toRupiah()
        }
        // The parking row appears only when is_parking is exactly true, so a null tax or a null
        // flag hides it.
        binding.layoutParkir.setVisible(tax?.is_parking==true)
        binding.tvParkir.text = tax?.parking?.toRupiah()
        // A null tax_total reaches the formatter as zero.
        binding.tvSkkpPkbSwdkll.text = (tax?.tax_total ?: 0).toString().toRupiah()

        viewModel.loadingState.observe(viewLifecycleOwner) {
            // The overlay shows only while the status is RUNNING. A FAILED status also toasts its
            // message.
            showLoading(it.status == LoadingState.Status.RUNNING)
            if (it.status == LoadingState.Status.FAILED) toast(it.message)
        }


    }

    /**
     * Toggles the progress bar inside the included loading layout.
     */
    fun showLoading(isLoading: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(isLoading)
    }


}
