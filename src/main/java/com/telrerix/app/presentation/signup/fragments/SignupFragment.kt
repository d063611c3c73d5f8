/*
 * Shows the signup form page: it wires the continue button, two linked phrases in the statement
 * text, and two observers of the view model it shares with the hosting activity. Each listener and
 * observer receives this fragment, and showLoading is the one hook here for the progress layout.
 */
package com.telrerix.app.presentation.signup.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import app.signal.id.R
import com.telrerix.app.databinding.FragmentSignupFormBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setClickableLinks
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.signup.viewmodel.SignupViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.PrivacyPolicyClickListener
import unnamed.SignupClickListener
import unnamed.SignupEktpObserver
import unnamed.SignupLoadingObserver
import unnamed.TermsClickListener

class SignupFragment :
    BaseFragment(R.layout.fragment_signup_form) {
    val viewModel: SignupViewModel by activityViewModel()
    val binding by FragmentViewBindingDelegate(FragmentSignupFormBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnContinue.setOnClickListener(SignupClickListener(this))

        // Each Pair ties one phrase to the listener built for it.
        binding.tvStatement.setClickableLinks(
            Pair(
                "Ketentuan",
                TermsClickListener(this)
            ),
            Pair(
                "Kebijakan Privasi",
                PrivacyPolicyClickListener(this)
            )
        )

        viewModel._loadingState.observe(viewLifecycleOwner, SignupLoadingObserver(this))
        viewModel.isUserRegistered.observe(
            viewLifecycleOwner,
            SignupEktpObserver(this)
        )

        // Starts with the progress layout hidden until the loading observer reports otherwise.
        showLoading(false)
    }

    override fun onDestroyView() {
        // The shared view model outlives this view, so its registered and KTP-verification values
        // are reset here rather than carried into a later view.
        viewModel.clearRegisteredAndVerifyKTPValue()
        super.onDestroyView()
    }

    fun showLoading(show: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(show)
    }
}
