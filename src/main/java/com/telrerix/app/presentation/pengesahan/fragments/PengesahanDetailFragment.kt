/*
 * Shows the tax details of the vehicle held in the activity-scoped PengesahanViewModel and routes
 * on to shipping or resume depending on a dialog result. onViewCreated reads checkTax once, fills
 * the labels, clears isAddressSet and hands this fragment to the button and radio listeners. A
 * dialog result then reaches onResultDialog, which picks the next destination.
 */
package com.telrerix.app.presentation.pengesahan.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.signal.id.R
import com.telrerix.app.databinding.FragmentPengesahanDetailBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.toDisplayDate
import com.telrerix.app.external.extension.toRupiah
import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel
import unnamed.AppLogger
import unnamed.PengesahanDetailBackClickListener
import unnamed.PengesahanDetailNextClickListener
import unnamed.PengesahanDetailRadioCheckListener

class PengesahanDetailFragment : BaseFragment(R.layout.fragment_pengesahan_detail),
    DialogFragmentCallback {
    /**
     * Scoped to the activity, so checkTax and isAddressSet are the same values
     * PengesahanDetailPayment reads later.
     */
    val viewModel by activityViewModels<PengesahanViewModel>()
    val binding by FragmentViewBindingDelegate(FragmentPengesahanDetailBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutToolbar.toolbar.run {
            navigationIcon = null
            title = getString(R.string.toolbar_title_pengesahan)
        }

        val checkedVehicle = viewModel.checkTax

        // Clearing the flag means the payment screen leaves delivery cost out of its total unless
        // the flag is set true again after this screen.
        viewModel.isAddressSet = false

        // Each label uses safe calls, so a null checkTax leaves the text empty instead of
        // throwing.
        binding.tvNrkb.text = checkedVehicle?.nrkb_no
        binding.tvNewPKBDate.text = checkedVehicle?.pkb_date_new?.toDisplayDate()
        binding.tvOldPKBDate.text = checkedVehicle?.pkb_date_old?.toDisplayDate()
        binding.tvBelongTo.text = checkedVehicle?.belong_to
        binding.tvRegion.text = checkedVehicle?.wilayah
        binding.tvPKBPokok.text = checkedVehicle?.pkb_pkk?.toRupiah()
        binding.tvPKBDenda.text = checkedVehicle?.pkb_dd?.toRupiah()
        binding.tvSwdklljPokok.text = checkedVehicle?.swdklj_pkk?.toRupiah()
        binding.tvSwdklljDenda.text = checkedVehicle?.swdklj_dd?.toRupiah()
        // Unlike the fields above, a null vehicle or total still reaches toRupiah, as zero.
        binding.tvTotalPembayaran.text = (checkedVehicle?.tax_total ?: 0).toString().toRupiah()

        // The parking row is shown only when is_parking is exactly true; false or null hides it.
        binding.layoutParkir.setVisible(checkedVehicle?.is_parking == true)
        binding.tvParkir.text = checkedVehicle?.parking?.toRupiah()

        binding.btnNext.setOnClickListener(PengesahanDetailNextClickListener(this))
        binding.btnBack.setOnClickListener(PengesahanDetailBackClickListener(this))
        viewModel.isAddressSet = false
        binding.radioSendGroup.setOnCheckedChangeListener(PengesahanDetailRadioCheckListener(this))
    }

    /**
     * Every result is logged, but only the Strings "tbpkp_send_to_address" (to shipping) and
     * "tbpkp_take" (to the resume screen) navigate; any other value or type leaves the screen as
     * is.
     */
    override fun <T> onResultDialog(result: T) {
        AppLogger.log(result.toString())

        if (result is String) {
            if (result == "tbpkp_send_to_address") {
                findNavController().navigate(PengesahanDetailFragmentDirections.actionPengesahanDetailFragmentToShippingFragment())
            } else if (result == "tbpkp_take") {
                findNavController().navigate(PengesahanDetailFragmentDirections.actionPengesahanDetailFragmentToPengesahanResumeFragment())
            }
        }
    }
}
