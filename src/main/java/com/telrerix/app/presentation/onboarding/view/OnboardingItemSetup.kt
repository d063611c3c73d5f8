/*
 * Fills one onboarding page's binding from an Onboarding item. The title and message are string
 * resource ids and the image is a drawable id. The item's flags show or hide the homepage and
 * register controls, and both buttons get click listeners that hold the activity.
 */
package com.telrerix.app.presentation.onboarding.view

import android.view.View

import com.telrerix.app.data.model.response.onboarding.Onboarding
import com.telrerix.app.databinding.ItemOnboardingBinding
import com.telrerix.app.external.extension.setVisible
import unnamed.OnboardingSignupClickListener

class OnboardingItemSetup(private val activity: OnboardingActivity) : (View, ItemOnboardingBinding?, Onboarding) -> Unit {
    override fun invoke(view: View, binding: ItemOnboardingBinding?, item: Onboarding) {
        // A null binding leaves the view unchanged.
        binding?.apply {
            tvOnboardingTitle.text = activity.getString(item.title)
            tvOnboardingMessage.text = activity.getString(item.message)
            imageOnboarding.setImageResource(item.image)
            icLogin.setVisible(item.isShowHomepageBtn)
            btnBackToHome.setVisible(item.isShowHomepageBtn)
            layoutRegister.setVisible(item.isShowRegister)
            btnBackToHome.setOnClickListener(BackToHomeClickListener(activity))
            tvRegistration.setOnClickListener(OnboardingSignupClickListener(activity))
        }
    }
}
