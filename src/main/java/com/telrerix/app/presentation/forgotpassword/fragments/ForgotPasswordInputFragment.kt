/*
 * Wires the password reset input page to helper objects instead of handling events inline. The
 * continue button goes to a ForgotPasswordClickListener and isUserPasswordResetted to a
 * ForgotPasswordResultObserver, and both receive this fragment.
 */
package com.telrerix.app.presentation.forgotpassword.fragments

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import app.signal.id.R
import com.telrerix.app.databinding.FragmentForgotPasswordInputBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.ForgotPasswordClickListener
import unnamed.ForgotPasswordResultObserver

class ForgotPasswordInputFragment : BaseFragment(R.layout.fragment_forgot_password_input) {

    val viewModel: ForgotPasswordViewModel by activityViewModel()
    val binding by FragmentViewBindingDelegate(FragmentForgotPasswordInputBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnContinue.setOnClickListener(ForgotPasswordClickListener(this))

        // This sets the activity's window, not the fragment's, so the hidden mode stays in effect
        // for later pages unless they change it. When no activity is attached, nothing is set.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The result goes to the host as its success or failure status dialog.
        viewModel.isUserPasswordResetted.observe(viewLifecycleOwner, ForgotPasswordResultObserver(this))
    }
}
