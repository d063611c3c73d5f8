/*
 * Bottom sheet that shows payment instructions taken from CaraBayarViewModel, which it shares with
 * the hosting activity. onViewCreated makes a tap on the title expand the sheet, and makes the
 * back button step it down from expanded to collapsed to hidden. It then observes paymentInfo and
 * asks the view model to load it. The behavior callback stretches the root to the full display
 * height once dragging starts, and dismisses the fragment when the sheet becomes hidden.
 */
package com.telrerix.app.presentation.carabayar.view

import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrerix.app.databinding.BottomsheetDialogCaraBayarBinding
import com.telrerix.app.domain.base.bottomsheet.BaseBottomSheetDialogFragment
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.utils.sendCustomLog
import com.telrerix.app.presentation.carabayar.viewmodel.CaraBayarViewModel
import org.koin.android.ext.android.inject
import unnamed.FragmentViewBindingDelegate2

class CaraBayarBottomsheet : BaseBottomSheetDialogFragment() {

    private val binding by FragmentViewBindingDelegate2(BottomsheetDialogCaraBayarBinding::class.java)
    /**
     * Casts the fragment's dialog on every access, so it only works while the dialog exists and is
     * a BottomSheetDialog. A null dialog makes the cast throw.
     */
    private val bottomSheetDialog get() = dialog as BottomSheetDialog
    private val appSession: AppSession by inject()
    private val crashlytics: FirebaseCrashlytics by inject()

    private val viewModel: CaraBayarViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dialogTitle.setOnClickListener {
            if (bottomSheetDialog.behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Each tap steps down one level: expanded goes to collapsed, and collapsed goes to hidden.
        // Reaching hidden then dismisses the sheet through the behavior callback. Taps during
        // other states, such as dragging or settling, do nothing.
        binding.btnBack.setOnClickListener {
            when(bottomSheetDialog.behavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED -> bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_HIDDEN
                else -> {}
            }
        }

        viewModel.paymentInfo.observe(viewLifecycleOwner) { data ->
            try {
                // A null emission leaves the previously shown text in place.
                data?.let {
                    // A null payment_info becomes an empty string. Escaped line-break sequences
                    // and backslashes are then stripped, the same way the list adapter does,
                    // before the text is parsed as HTML.
                    val cleanText = it.payment_info.orEmpty().replace("\\r\\n", "").replace("\\", "")
                    binding.tvInfoCaraBayar.text = Html.fromHtml(cleanText)
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog {
                    key("log", "Error while converting payment info to HTML format")
                    key("screen", CaraBayarBottomsheet::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
            }
        }

        // Called after the observer is registered, so the result is shown when paymentInfo emits.
        viewModel.getPaymentInfo()
    }

    override fun addBehaviorCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    val params = binding.root.layoutParams
                    // Uses the display height in pixels from the system Resources, not this
                    // window's, so a dragged sheet can reach the full screen. If layoutParams is
                    // null, no height is set.
                    params?.height = Resources.getSystem().displayMetrics.heightPixels
                    binding.root.layoutParams = params
                } else {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN)
                        // Dismissing while allowing state loss lets the sheet close even if the
                        // fragment state has already been saved.
                        dismissAllowingStateLoss()
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) { }
        }
    }
}
