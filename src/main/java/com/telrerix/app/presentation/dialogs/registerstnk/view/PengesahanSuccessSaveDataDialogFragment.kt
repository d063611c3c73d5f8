/*
 * Shows a non-cancelable success dialog whose layout is switched by the status string under
 * nrkb_status_dialog. success_view shows the add_vehicle_nrkb value in its own row and hides the
 * title. success_transaction and every other value show the title and the payment message, and
 * differ only in the button label. The continue button's listener receives the same status string,
 * so its action can follow the variant shown. Without arguments nothing is configured and the
 * button gets no listener.
 */
package com.telrerix.app.presentation.dialogs.registerstnk.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.signal.id.R
import com.telrerix.app.databinding.DialogVerifyEktpStatusBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import com.telrerix.app.external.extension.setVisible
import unnamed.ViewBindingDelegate2
import unnamed.PengesahanSuccessClickListener

class PengesahanSuccessSaveDataDialogFragment : BaseDialogFragment() {

    val binding: DialogVerifyEktpStatusBinding by ViewBindingDelegate2(DialogVerifyEktpStatusBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setupDialogWindow()

        val args = arguments
        binding.apply {
            if (args != null) {
                val verificationType = args.getString("nrkb_status_dialog")
                val nrkb = args.getString("add_vehicle_nrkb")

                if (verificationType == "success_view") {
                    icStatusSuccess.setVisible(true)
                    btnContinue.setVisible(true)

                    layoutFailedBtn.setVisible(false)
                    icStatusFailed.setVisible(false)
                    // INVISIBLE hides the message but keeps the space it takes up in the layout.
                    tvVerifyEKTPStatusMessage.visibility = View.INVISIBLE

                    tvVerifyEKTPStatusTitle.setVisible(false)
                    // When add_vehicle_nrkb is missing, layoutNRKB keeps whatever visibility the
                    // layout gives it and tvNRKB keeps its layout text.
                    if (nrkb != null) {
                        layoutNRKB.setVisible(true)
                        tvNRKB.text = nrkb
                        tvNRKB.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_75))
                    }
                    tvVerifyEKTPStatusTitle.text = getString(R.string.nrkb_save_success_title)
                    btnContinue.text = getString(R.string.nrkb_save_success_button)

                } else if (verificationType == "success_transaction") {
                    icStatusSuccess.setVisible(true)
                    btnContinue.setVisible(true)

                    layoutFailedBtn.setVisible(false)
                    icStatusFailed.setVisible(false)
                    layoutNRKB.setVisible(false)
                    tvVerifyEKTPStatusTitle.setVisible(true)

                    tvVerifyEKTPStatusMessage.setVisible(true)

                    tvVerifyEKTPStatusTitle.text = getString(R.string.nrkb_save_success_title)
                    tvVerifyEKTPStatusMessage.text = getString(R.string.nrkb_payment_success_message)
                    btnContinue.text = getString(R.string.item_transaction_status_selesai)
                } else {
                    icStatusSuccess.setVisible(true)
                    btnContinue.setVisible(true)

                    layoutFailedBtn.setVisible(false)
                    icStatusFailed.setVisible(false)
                    layoutNRKB.setVisible(false)
                    tvVerifyEKTPStatusTitle.setVisible(true)

                    tvVerifyEKTPStatusMessage.setVisible(true)

                    tvVerifyEKTPStatusTitle.text = getString(R.string.nrkb_save_success_title)
                    tvVerifyEKTPStatusMessage.text = getString(R.string.nrkb_payment_success_message)
                    btnContinue.text = getString(R.string.nrkb_lihat_transaksi)
                }

                // verificationType is null here when the key is missing from the arguments, and
                // the listener receives it as is.
                btnContinue.setOnClickListener(PengesahanSuccessClickListener(this@PengesahanSuccessSaveDataDialogFragment,
                    verificationType))
            }
        }
    }
}
