/*
 * On each emitted list, binds the pages to rvOnboarding through the setup extension, using the
 * item inflater, the per-item setup and a horizontal, non-reversed layout manager. It then keeps
 * the returned adapter as the activity's onboardingAdapter.
 */
package com.telrerix.app.presentation.onboarding.view

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrerix.app.data.model.response.onboarding.Onboarding
import com.telrerix.app.external.extension.setup

/**
 * Shows each new list of onboarding pages in the activity's horizontal page list.
 */
class OnboardingItemsObserver(private val activity: OnboardingActivity) : Observer<List<Onboarding>> {
    override fun onChanged(value: List<Onboarding>) {
        val list = activity.binding.rvOnboarding
        activity.onboardingAdapter = list.setup(
            value,
            ItemOnboardingInflater,
            OnboardingItemSetup(activity),
            OnboardingItemNoOpSetup,
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        )
    }
}
