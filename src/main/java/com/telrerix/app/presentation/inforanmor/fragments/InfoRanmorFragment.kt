package com.telrerix.app.presentation.inforanmor.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.viewBinding
import app.signal.id.R
import com.telrerix.app.databinding.FragmentInformasiRanmorBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setClickableText
import com.telrerix.app.presentation.inforanmor.viewmodel.InfoRanmorViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shares its view model with the other ranmor screens, so state set in one fragment is seen here.
 */
class InfoRanmorFragment : BaseFragment(R.layout.fragment_informasi_ranmor){

    private val viewModel: InfoRanmorViewModel by sharedViewModel()

    val binding: FragmentInformasiRanmorBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigates to the input screen whenever ranmorLoaded becomes true.
        viewModel.ranmorLoaded.observe(viewLifecycleOwner) { isLoaded ->
            if (isLoaded) {
                router.goToInputRanmor()
            }
        }

        binding.btnBack.setOnClickListener {
            router.goBack()
        }

        // Only the "Klik disini" part of the text is clickable, and it opens the forgot-password
        // flow.
        binding.tvInformasi3.setClickableText(
            "Klik disini" to {
                router.forgotPassword(requireContext())
            }
        )
    }
}
