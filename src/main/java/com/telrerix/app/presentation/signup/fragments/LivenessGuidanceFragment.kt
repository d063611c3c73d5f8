/*
 * Explains the liveness check; the continue button moves the signup pager on to the liveness camera.
 */
package com.telrerix.app.presentation.signup.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import app.signal.id.R
import com.telrerix.app.databinding.FragmentLivenessGuidanceBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import unnamed.LivenessGuidanceClickListener

class LivenessGuidanceFragment : BaseFragment(R.layout.fragment_liveness_guidance) {
    val binding by FragmentViewBindingDelegate(FragmentLivenessGuidanceBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnContinue.setOnClickListener(LivenessGuidanceClickListener(this))
    }
}
