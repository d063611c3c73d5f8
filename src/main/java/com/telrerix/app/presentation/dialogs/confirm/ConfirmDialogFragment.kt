/*
 * Shows a frameless confirm dialog that the user cannot dismiss by back press or outside touch.
 * onCreate sets the style and cancelability. onViewCreated sizes the window, adapts the layout to
 * the "confirm_status" argument and hands this fragment to the confirm and cancel listeners.
 */
package com.telrerix.app.presentation.dialogs.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.telrerix.app.databinding.DialogConfirmBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import com.telrerix.app.external.extension.setVisible
import unnamed.ConfirmDialogCancelListener
import unnamed.ConfirmDialogClickListener
import unnamed.ViewBindingDelegate2

/**
 * A [DialogFragment] subclass for the confirm dialog screen
 *
 */
class ConfirmDialogFragment : BaseDialogFragment() {
    val binding by ViewBindingDelegate2(DialogConfirmBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        // Back press and outside taps do not dismiss this dialog, so the buttons are the way to
        // leave it.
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

        // Sizing runs only when dialog is non-null, i.e. when shown as a dialog rather than
        // embedded.
        dialog?.setupDialogWindow()

        arguments?.let {
            // Only "delete_vehicle" changes the layout, by showing the warning icon, hiding the
            // message and setting the title. Any other or missing status keeps the layout as
            // inflated.
            when (it.getString("confirm_status")) {
                "delete_vehicle" -> {
                    binding.icStatusSuccess.setVisible(false)
                    binding.icStatusFailed.setVisible(false)
                    binding.icStatusWarning.setVisible(true)
                    binding.tvMessage.setVisible(false)
                    binding.tvTitle.text = getString(R.string.etbpkp_confirm_title)
                }

                else -> {}
            }

            // Both listeners are set only inside the arguments block, so a fragment created
            // without arguments shows buttons with no click handling.
            binding.btnConfirm.setOnClickListener(ConfirmDialogClickListener(this))
            binding.btnCancel.setOnClickListener(ConfirmDialogCancelListener(this))
        }
    }
}
