/*
 * Shows the result of a vehicle check, read from an InfoRanmorViewModel shared at activity scope.
 * When the view model reports that data has loaded, the fragment sends 0 to the host through
 * DialogFragmentCallback. Each ranmor update rewrites five text fields, and a null record blanks
 * all of them. A link in the info text opens the forgot-password flow.
 */
package com.telrerix.app.presentation.inforanmor.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.viewBinding
import app.signal.id.R
import com.telrerix.app.databinding.FragmentInformasiRanmorBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import android.view.View.OnClickListener
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setClickableLinks
import com.telrerix.app.presentation.inforanmor.viewmodel.InfoRanmorViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.InfoRanmorClickListener

class InfoRanmorFragment : BaseFragment(R.layout.fragment_informasi_ranmor){

    /**
     * Because it is scoped to the activity, this is the same instance InputRanmorFragment posts
     * to, so its results appear here.
     */
    private val viewModel: InfoRanmorViewModel by activityViewModel()

    val binding: FragmentInformasiRanmorBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must implement DialogFragmentCallback, or this cast throws
        // ClassCastException.
        viewModel.ranmorLoaded.observe(viewLifecycleOwner) { isLoaded ->
            if (isLoaded) {
                (requireActivity() as DialogFragmentCallback).onResultDialog(0)
            }
        }

        viewModel.ranmor.observe(viewLifecycleOwner) { ranmor ->
            binding.tvNrkb.text = ranmor?.nrkb
            binding.tvNoRangka.text = ranmor?.vehicleChassisNo
            binding.tvPeriodSTNK.text = ranmor?.stnkDate
            binding.tvResult.text = ranmor?.result
            binding.tvResultDesc.text = ranmor?.resultDesc
        }

        binding.btnBack.setOnClickListener(InfoRanmorClickListener(this))

        // Only the "Klik disini" span becomes clickable, and it routes to the forgot-password
        // screen.
        binding.tvInformasi3.setClickableLinks(
            "Klik disini" to OnClickListener {
                router.forgotPassword(requireContext())
            }
        )
    }
}
