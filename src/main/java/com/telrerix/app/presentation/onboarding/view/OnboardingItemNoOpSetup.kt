/*
 * An item callback that does nothing with the view or item it receives.
 */
package com.telrerix.app.presentation.onboarding.view

import android.view.View

import com.telrerix.app.data.model.response.onboarding.Onboarding

object OnboardingItemNoOpSetup : (View, Onboarding) -> Unit {
    override fun invoke(view: View, item: Onboarding) {}
}
