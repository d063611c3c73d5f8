/*
 * Shows the liveness photo for review. Retry goes back to the liveness camera; continue sends the
 * ektp and liveness photos for verification and shows the verification result dialog.
 */
package com.telrerix.app.presentation.signup.fragments

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.lifecycle.Observer
import app.signal.id.R
import com.telrerix.app.databinding.FragmentLivenessPreviewBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.loadBitmap
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.signup.viewmodel.SignupViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.LivenessLoadingObserver

class LivenessPreviewFragment : BaseFragment(R.layout.fragment_liveness_preview) {
    /**
     * The host activity's SignupViewModel, shared with the other signup pages, which holds the
     * liveness photo and the verification result.
     */
    private val viewModel: SignupViewModel by activityViewModel()
    val binding by FragmentViewBindingDelegate(FragmentLivenessPreviewBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadingState.observe(viewLifecycleOwner, LivenessLoadingObserver(this))
        // Each non-null result opens the status dialog with "success_view" or "failed_view", the
        // values that dialog reads to choose its layout.
        viewModel.isVerifiedUserKTP.observe(viewLifecycleOwner, Observer { verified ->
            // null is the reset value, not a result.
            if (verified != null) {
                router.openVerifyEKTPStatusDialog(
                    parentFragmentManager, if (verified) "success_view" else "failed_view"
                )
            }
        })
        binding.btnRetry.setOnClickListener { (activity as DialogFragmentCallback).onResultDialog(4) }
        // Starts verification; its result arrives through isVerifiedUserKTP above.
        binding.btnContinue.setOnClickListener { viewModel.verifyEktp() }
    }

    /**
     * Decoding in onResume rereads livenessPhoto each time the page returns to the front, not only
     * when the view is first built.
     */
    override fun onResume() {
        super.onResume()
        // Malformed Base64 throws IllegalArgumentException and becomes null, and bytes that are
        // not an image make decodeByteArray return null; in either case nothing is loaded.
        val bitmap = try {
            Base64.decode(viewModel.livenessPhoto, Base64.DEFAULT)
                .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        } catch (e: IllegalArgumentException) {
            null
        }
        if (bitmap != null) binding.photoView.loadBitmap(bitmap)
    }

    fun showLoading(show: Boolean) {
        binding.layoutLoading.root.setVisible(show)
    }
}
