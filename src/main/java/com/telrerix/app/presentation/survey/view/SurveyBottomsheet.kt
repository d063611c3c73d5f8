/*
 * Bottom sheet that shows one button. The button's listener receives this fragment. Dependencies
 * are injected lazily through Koin. addBehaviorCallback returns a sheet callback that handles two
 * states: dragging stretches the root view to the full display height, and hiding the sheet routes
 * to the homepage and dismisses it. InAppReviewAction and ReviewSentAction work inside this
 * fragment's scope, using appSession and router to decide between opening the store page and
 * recording the review flag.
 */
package com.telrerix.app.presentation.survey.view

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrerix.app.databinding.BottomsheetSurveyBinding
import com.telrerix.app.domain.base.bottomsheet.BaseBottomSheetDialogFragment
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.telrerix.app.domain.router.RouterNavigation
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.external.utility.DateHelper
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity
import org.koin.android.ext.android.inject
import unnamed.FragmentViewBindingDelegate2
import unnamed.GoToPlaystoreClickListener
import com.google.android.play.core.review.ReviewManager

class SurveyBottomsheet : BaseBottomSheetDialogFragment() {

    val appSession by inject<AppSession>()
    private val crashlytics by inject<FirebaseCrashlytics>()
    private val reviewManager by inject<ReviewManager>()
    private val dateHelper by inject<DateHelper>()
    val router by inject<RouterNavigation>()
    val binding by FragmentViewBindingDelegate2(BottomsheetSurveyBinding::class.java)

    override fun addBehaviorCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                //no op
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // States not listed, and the listed no-op ones, change nothing.
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // stretch the sheet to the full screen height
                        val layoutParams = binding.root.layoutParams
                        // The safe call skips the resize when the root has no layout params yet.
                        // The height is the whole physical display, for example 2400 on a
                        // 1080x2400 screen.
                        layoutParams?.height = Resources.getSystem().displayMetrics.heightPixels
                        binding.root.layoutParams = layoutParams
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        //no op
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        //no op
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        //no op
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        router.goToHomepage(requireContext())
                        // dismissAllowingStateLoss does not throw if the host has already saved
                        // its state, which can happen when the sheet is swiped away during a
                        // transition.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /** Play's in-app review flow, then InAppReviewAction; a request that fails is logged. */
    fun requestReview() {
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) reviewManager.launchReviewFlow(requireActivity(), task.result!!)
                .addOnCompleteListener { InAppReviewAction(this).invoke() }
            else crashlytics.setCustomKeys(ReviewErrorLogger(task))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the binding delegate, so inflater and container are not used here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnGoToPlaystore.setOnClickListener(GoToPlaystoreClickListener(this))
        // A star given opens the survey page (SurveyActivity) for the transaction the host shows.
        binding.ratingSurvey.setOnRatingBarChangeListener { _, _, _ ->
            router.screenRouter.getScreenIntent(requireContext(), ScreenRouter.ActivityScreen.Survey.INSTANCE)
                ?.apply { putExtra("survey", (activity as? TransactionDetailActivity)?.viewModel?.transaction?.tax_code) }
                ?.let { startActivity(it); dismissAllowingStateLoss() }
        }
    }


}
