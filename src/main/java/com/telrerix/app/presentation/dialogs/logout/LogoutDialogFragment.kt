/*
 * Shows a logout confirmation dialog with no frame that the back key or an outside tap cannot
 * dismiss, so it closes only through its own buttons. The binding delegate supplies the view, and
 * each of the two buttons gets a listener object that receives this fragment.
 */
package com.telrerix.app.presentation.dialogs.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.telrerix.app.databinding.DialogLogoutBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import unnamed.ViewBindingDelegate2
import unnamed.LogoutCancelClickListener
import unnamed.LogoutConfirmClickListener

class LogoutDialogFragment : BaseDialogFragment() {

    val binding: DialogLogoutBinding by ViewBindingDelegate2(DialogLogoutBinding::class.java)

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
        // The inflater and container go unused, because the root view comes from the binding
        // delegate.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setupDialogWindow()

        binding.apply {
            btnCancel.setOnClickListener(LogoutCancelClickListener(this@LogoutDialogFragment))
            btnLogout.setOnClickListener(LogoutConfirmClickListener(this@LogoutDialogFragment))
        }
    }

}
