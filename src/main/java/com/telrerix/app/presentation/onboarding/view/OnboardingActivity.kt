/*
 * Shows onboarding pages in a RecyclerView that snaps one page at a time, with an indicator linked
 * to the same snap helper. onCreate subscribes OnboardingItemsObserver to the view model's
 * loadOnboardingItems live data. Every onResume then calls loadOnboardingData again.
 */
package com.telrerix.app.presentation.onboarding.view

import android.os.Bundle

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

import com.telrerix.app.data.model.response.onboarding.Onboarding
import com.telrerix.app.databinding.ActivityOnboardingBinding
import com.telrerix.app.databinding.ItemOnboardingBinding
import com.telrerix.app.domain.adapter.GeneralAdapter
import com.telrerix.app.domain.base.activity.BaseActivity
import unnamed.ViewBindingDelegate
import com.telrerix.app.presentation.onboarding.viewmodel.OnboardingViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingActivity : BaseActivity() {
    private val viewModel: OnboardingViewModel by viewModel()
    val binding: ActivityOnboardingBinding by ViewBindingDelegate(ActivityOnboardingBinding::class.java)
    lateinit var onboardingAdapter: GeneralAdapter<ItemOnboardingBinding, Onboarding>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loadOnboardingItems.observe(this, OnboardingItemsObserver(this))

        //indicator setting
        val snapHelper: SnapHelper = PagerSnapHelper()
        // PagerSnapHelper throws if the RecyclerView already has a fling listener, so this check
        // stops it from being attached a second time.
        if (binding.rvOnboarding.onFlingListener == null) {
            snapHelper.attachToRecyclerView(binding.rvOnboarding)
            binding.rvIndicator.attachToRecyclerView(binding.rvOnboarding, snapHelper)
        }

        // Sets the first_install session flag to false whenever this screen is created.
        appSession.put("first_install", false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadOnboardingData()
    }

    override fun onBackPressed() {
        // Finishes this activity and the ones beneath it in the task, so Back exits instead of
        // returning to an earlier screen.
        finishAffinity()
    }
}
