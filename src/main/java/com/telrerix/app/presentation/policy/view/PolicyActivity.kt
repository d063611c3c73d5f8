/*
 * Shows the privacy policy screen: onCreate starts the fetch, sets the toolbar title and back
 * navigation, then observes the view model's policy text and loading state through separate
 * observer objects, while showLoading toggles the progress bar.
 */
package com.telrerix.app.presentation.policy.view

import android.os.Bundle
import app.signal.id.R
import com.telrerix.app.databinding.ActivityPolicyBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.policy.viewmodel.PolicyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LoadingStateObserver
import unnamed.NavigationClickListener
import unnamed.PolicyObserver

class PolicyActivity : BaseActivity() {
    val binding by viewBinding(ActivityPolicyBinding::class.java)
    private val viewModel by viewModel<PolicyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting the fetch before observing works because LiveData hands its latest value to an
        // observer once that observer becomes active.
        viewModel.getPolicy()

        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_policy)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        viewModel.policyLoaded.observe(this, PolicyObserver(this))
        viewModel.loadingState.observe(this, LoadingStateObserver(this))
    }

    fun showLoading(show: Boolean) {
        binding.progressBar.setVisible(show)
    }
}
