/*
 * Shows a confirmation bottom sheet for either sending or taking the TBPKP, chosen by the boolean
 * "tbpkp_send" argument, which picks the image, title, message and next-button handler. The back
 * button gets the same handler in both cases. A behavior callback stretches the sheet's root to
 * the full display height while it is dragged, and dismisses the sheet once it is hidden.
 */
package com.telrerix.app.presentation.pengesahan.bottomsheet

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.viewbinding.library.bottomsheetdialogfragment.viewBinding
import app.signal.id.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.telrerix.app.databinding.BottomsheetSendTbpkpBinding
import com.telrerix.app.domain.base.bottomsheet.BaseBottomSheetDialogFragment
import unnamed.SendTbpkpBackClickListener
import unnamed.SendTbpkpBottomsheetClickListener
import unnamed.SendTbpkpNextClickListener

/**
 * [SendTBPKPBottomsheet] class is a Bottomsheet screen
 * that confirms sending or taking the TBPKP
 *
 * @property binding uses for initial view binding for certain layout
 * @see BaseBottomSheetDialogFragment basic class extension
 */
@Suppress("UNUSED")
class SendTBPKPBottomsheet : BaseBottomSheetDialogFragment() {

  /**
   * onCreateView returns this binding's root instead of using the supplied inflater, so the
   * sheet's view comes from this delegate.
   */
  val binding by viewBinding<BottomsheetSendTbpkpBinding>()

  /**
   * Only the dragging and hidden states are acted on; every other state change is ignored.
   */
  override fun addBehaviorCallback(): BottomSheetCallback {
    return object : BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
          BottomSheetBehavior.STATE_DRAGGING -> {
            // Setting the height to the system display height lets the sheet fill the screen as it
            // is dragged up. Reassigning layoutParams makes the view apply the change; if
            // layoutParams is null, the height assignment is skipped.
            val params = binding.root.layoutParams
            params?.height = Resources.getSystem().displayMetrics.heightPixels
            binding.root.layoutParams = params
          }
          BottomSheetBehavior.STATE_HIDDEN -> {
            // The state-loss variant avoids an exception when the sheet is hidden after the host's
            // state has already been saved.
            dismissAllowingStateLoss()
          }
        }
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // With no arguments, neither branch runs, so the layout's default image and texts stay and
    // btnNext gets no click listener.
    arguments?.let { argumentBundle ->
      val isSend = argumentBundle.getBoolean("tbpkp_send")
      if (isSend) {
        binding.img.setImageResource(R.drawable.img_send_tbpkp)
        binding.textTitle.setText(R.string.send_tbpkp_title_dialog)
        binding.textMessage.setText(R.string.send_tbpkp_send_message_dialog)
        binding.btnNext.setOnClickListener(SendTbpkpNextClickListener(this))
      } else {
        binding.img.setImageResource(R.drawable.img_take_tbpkp)
        binding.textTitle.setText(R.string.take_tbpkp_title_dialog)
        binding.textMessage.setText(R.string.take_tbpkp_send_message_dialog)
        binding.btnNext.setOnClickListener(SendTbpkpBottomsheetClickListener(this))
      }
    }

    // The back listener is set whether or not arguments exist.
    binding.btnBack.setOnClickListener(SendTbpkpBackClickListener(this))
  }
}
