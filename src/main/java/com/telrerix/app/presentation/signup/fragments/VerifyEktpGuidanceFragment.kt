/*
 * Explains how to photograph the e-KTP; the continue button opens the camera, and the photo taken is
 * kept in the shared view model as Base64 before the pager moves on to the photo preview.
 */
package com.telrerix.app.presentation.signup.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.activity.result.contract.ActivityResultContracts
import app.signal.id.R
import com.telrerix.app.databinding.FragmentVerifyEktpGuidanceBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.signup.viewmodel.SignupViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.ByteArrayOutputStream

class VerifyEktpGuidanceFragment : BaseFragment(R.layout.fragment_verify_ektp_guidance) {
    private val viewModel: SignupViewModel by activityViewModel()
    val binding by FragmentViewBindingDelegate(FragmentVerifyEktpGuidanceBinding::class.java, this)

    // A cancelled capture gives null and changes nothing.
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
            if (bitmap != null) {
                val out = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                viewModel.ektpPhoto = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
                (activity as DialogFragmentCallback).onResultDialog(2)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnContinue.setOnClickListener { cameraLauncher.launch(null) }
    }
}
