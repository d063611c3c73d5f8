/*
 * Shows a non-cancelable failure or notice dialog for a status string read from
 * pengeshan_stnk_status. Two fixed codes each pick their own icon, title and message from
 * resources. Any other status is treated as a compound string, and its text after the last tilde
 * becomes the message. The back-to-home button is wired whether or not arguments exist.
 */
package com.telrerix.app.presentation.dialogs.registerstnk.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.telrerix.app.databinding.DialogInformationBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import com.telrerix.app.external.extension.setVisible
import unnamed.ViewBindingDelegate2
import unnamed.RegisterStnkFailedClickListener

class RegisterStnkFailedDialogFragment : BaseDialogFragment() {

    val binding: DialogInformationBinding by ViewBindingDelegate2(DialogInformationBinding::class.java)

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

        binding.apply {
            val args = arguments
            if (args != null) {
                when (val stateStatus = args.getString("pengeshan_stnk_status")) {
                    "failed_not_registered" -> {
                        icStatusInfo.setVisible(false)
                        icStatusFailed.setVisible(true)
                        icStatusSuccess.setVisible(false)
                        tvRegisterStnkTitle.text = getString(R.string.register_stnk_not_registered)
                        tvRegisterStnkMessage.text = getString(R.string.register_stnk_not_registered_message)
                    }
                    "failed_not_yet_due" -> {
                        icStatusInfo.setVisible(true)
                        icStatusFailed.setVisible(false)
                        icStatusSuccess.setVisible(false)
                        tvRegisterStnkTitle.text = getString(R.string.register_stnk_due_date)
                        tvRegisterStnkMessage.text = getString(R.string.register_stnk_due_date_message)
                    }
                    else -> {
                        // A status containing code14 anywhere gets the info icon instead of the
                        // failure icon. For "E~code14~Try later" the info icon shows and the
                        // message becomes "Try later". A status with no tilde shows in full. A
                        // null status gets the failure icon and empty message text.
                        if (stateStatus?.contains("code14") == true) {
                            icStatusInfo.setVisible(true)
                            icStatusFailed.setVisible(false)
                        } else {
                            icStatusInfo.setVisible(false)
                            icStatusFailed.setVisible(true)
                        }
                        icStatusSuccess.setVisible(false)
                        tvRegisterStnkTitle.text = getString(R.string.register_stnk_not_registered)
                        // The message is the part after the last "~" of the status
                        tvRegisterStnkMessage.text = stateStatus?.split("~")?.lastOrNull()
                    }
                }
            }

            // This listener sits outside the arguments check, so the dialog can always be closed
            // even when no status was passed.
            btnBackToHome.setOnClickListener(RegisterStnkFailedClickListener(this@RegisterStnkFailedDialogFragment))
        }

    }
}
