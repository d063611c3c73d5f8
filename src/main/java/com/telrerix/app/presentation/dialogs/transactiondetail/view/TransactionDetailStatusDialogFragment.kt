/*
 * Shows a frameless, non-cancelable dialog with the result of a transaction step, using the
 * DialogVerifyEktpStatusBinding layout. The "trax_detail" argument chooses one of three branches,
 * "payment_success", "payment_failed" or anything else, and each branch sets icon visibility, the
 * title, the message and the continue button's label. The nested apply blocks do not use their
 * receivers, so their bodies run in order just as flat statements would. The continue button's
 * listener receives the same status string, letting its action follow the branch that was shown.
 */
package com.telrerix.app.presentation.dialogs.transactiondetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.signal.id.R

import com.telrerix.app.databinding.DialogVerifyEktpStatusBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import com.telrerix.app.external.extension.setVisible

import unnamed.TransactionDetailStatusClickListener
import unnamed.ViewBindingDelegate2

class TransactionDetailStatusDialogFragment : BaseDialogFragment() {

    val binding by ViewBindingDelegate2(DialogVerifyEktpStatusBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        // Turning cancelling off blocks dismissal by back press or outside tap, leaving the
        // continue button as the way out.
        isCancelable = false
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setupDialogWindow()
        // Inside this block the receiver is the Bundle, so getString with a String key reads an
        // argument, while getString with an R.string id resolves to the fragment's resource lookup
        // because Bundle has no Int overload.
        arguments?.apply {
            val tvStatusTransactionDetail = getString("trax_detail")
            if (tvStatusTransactionDetail == "payment_success") {
                binding.icStatusSuccess.setVisible(true).apply {
                    binding.layoutFailedBtn.setVisible(false).apply {
                        binding.icStatusFailed.setVisible(false).apply {
                            // layoutNRKB and layoutFailedBtn are hidden in all three branches;
                            // only the icons and texts differ.
                            binding.layoutNRKB.setVisible(false).apply {
                                binding.tvVerifyEKTPStatusTitle.setVisible(true).apply {
                                    binding.tvVerifyEKTPStatusMessage.setVisible(true)
                                }
                            }
                        }
                    }
                }
                binding.btnContinue.setVisible(true).apply {
                    // The apply on the title string sets the message as a side effect and returns
                    // the same string, so the title still receives the title text.
                    binding.tvVerifyEKTPStatusTitle.text =
                        getString(R.string.transaction_detail_success_payment_title).apply {
                            binding.tvVerifyEKTPStatusMessage.text =
                                getString(R.string.transaction_detail_success_payment_message)
                        }
                    binding.btnContinue.text = getString(R.string.back_title)
                }
            } else if (tvStatusTransactionDetail == "payment_failed") {
                // The failure branch swaps which icon is visible but keeps the continue button as
                // the only action.
                binding.icStatusSuccess.setVisible(false).apply {
                    binding.layoutFailedBtn.setVisible(false).apply {
                        binding.icStatusFailed.setVisible(true).apply {
                            binding.layoutNRKB.setVisible(false).apply {
                                binding.tvVerifyEKTPStatusTitle.setVisible(true).apply {
                                    binding.tvVerifyEKTPStatusMessage.setVisible(true)
                                }
                            }
                        }
                    }
                }
                binding.btnContinue.setVisible(true).apply {
                    binding.tvVerifyEKTPStatusTitle.text =
                        getString(R.string.transaction_detail_failed_payment_title).apply {
                            binding.tvVerifyEKTPStatusMessage.text =
                                getString(R.string.transaction_detail_failed_payment_message)
                        }
                    binding.btnContinue.text = getString(R.string.back_title)
                }
            } else {
                binding.icStatusSuccess.setVisible(true).apply {
                    binding.layoutFailedBtn.setVisible(false).apply {
                        binding.icStatusFailed.setVisible(false).apply {
                            binding.layoutNRKB.setVisible(false).apply {
                                binding.tvVerifyEKTPStatusTitle.setVisible(true).apply {
                                    binding.tvVerifyEKTPStatusMessage.setVisible(true)
                                }
                            }
                        }
                    }
                }
                binding.btnContinue.setVisible(true).apply {
                    binding.tvVerifyEKTPStatusTitle.text =
                        getString(R.string.transaction_detail_done_transaction).apply {
                            binding.tvVerifyEKTPStatusMessage.text =
                            getString(R.string.transaction_detail_done_transaction_message)
                        }
                    // Example: "survey_done" gives the back-to-main-page label, while any other
                    // value here, including null, gives the transaction-history label.
                    binding.btnContinue.text =
                    if (tvStatusTransactionDetail == "survey_done") {
                        getString(R.string.back_to_mainpage_title)
                    } else {
                        getString(R.string.transaction_detail_transaction_history_button)
                    }
                }
            }
            // The qualified this is needed because the plain receiver inside apply is the Bundle;
            // the status passed on may be null.
            binding.btnContinue.setOnClickListener(TransactionDetailStatusClickListener(this@TransactionDetailStatusDialogFragment, tvStatusTransactionDetail))
        }
    }
}
