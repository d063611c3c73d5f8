/*
 * Wraps ItemOnboardingBinding.inflate in a plain function object, so it can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package com.telrerix.app.presentation.onboarding.view

import android.view.LayoutInflater
import android.view.ViewGroup

import com.telrerix.app.databinding.ItemOnboardingBinding

object ItemOnboardingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemOnboardingBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOnboardingBinding {
        return ItemOnboardingBinding.inflate(inflater, parent, attachToParent)
    }
}
