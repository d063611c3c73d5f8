/*
 * Starts the home page via the activity's router, then finishes the onboarding activity.
 */
package com.telrerix.app.presentation.onboarding.view

import android.view.View

/**
 * Leaves onboarding for the home page.
 */
class BackToHomeClickListener(private val activity: OnboardingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.router.goToHomepage(activity)
        activity.finish()
    }
}
