package com.telrerix.app.presentation.forgotpassword.fragments

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import app.signal.id.R
import com.telrerix.app.databinding.FragmentForgotPasswordInputBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Final reset step where the new password is submitted.
 */
class ForgotPasswordInputFragment : BaseFragment(R.layout.fragment_forgot_password_input) {

    val viewModel: ForgotPasswordViewModel by sharedViewModel()
    val binding by FragmentViewBindingDelegate(FragmentForgotPasswordInputBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnContinue.setOnClickListener {
            viewModel.onProcessChangePassword()
        }

        // Keeps the soft keyboard hidden when the screen opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The loading dialog is closed before the result is handled, so a success goes back to
        // login and a failure shows its message.
        viewModel.isUserPasswordResetted.observe(viewLifecycleOwner) {
            onDismissLoadingDialog()
            it.doSuccess { _, _ ->
                navigateToLogin()
            }
            it.doFailed { _, msg ->
                showBasicDialog(msg)
            }
        }
    }
}
