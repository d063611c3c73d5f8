/*
 * Shows the captured ektp photo for review, with retry and continue buttons whose listeners each
 * receive this fragment. The photo is read from the activity-shared view model every time the page
 * resumes, so a newly stored photo replaces the old one when the page comes back.
 */
package com.telrerix.app.presentation.signup.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import app.signal.id.R
import android.graphics.BitmapFactory
import android.util.Base64
import com.telrerix.app.databinding.FragmentVerifyEktpPreviewBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.loadBitmap
import com.telrerix.app.presentation.signup.viewmodel.SignupViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.VerifyEktpPhotoPreviewFirstClickListener
import unnamed.VerifyEktpPhotoPreviewSecondClickListener

class VerifyEktpPhotoPreviewFragment :
    BaseFragment(R.layout.fragment_verify_ektp_preview) {
    private val viewModel: SignupViewModel by activityViewModel()
    val binding by FragmentViewBindingDelegate(FragmentVerifyEktpPreviewBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnContinue.setOnClickListener(VerifyEktpPhotoPreviewSecondClickListener(this))
        binding.btnRetry.setOnClickListener(VerifyEktpPhotoPreviewFirstClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // A null bitmap from this call means there is nothing to show, so the error message
        // appears instead.
        val bitmap: Bitmap? = try {
            Base64.decode(viewModel.ektpPhoto, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        } catch (e: IllegalArgumentException) {
            null
        }
        if (bitmap != null) {
            // Clips the image to the view's outline, so a shaped background also trims the photo.
            binding.photoView.clipToOutline = true
            binding.photoView.loadBitmap(bitmap)
        } else {
            showLongMessage(getString(R.string.verify_ektp_photo_cannot_captured_image))
        }
    }
}
