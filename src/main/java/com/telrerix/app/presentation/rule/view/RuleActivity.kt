/*
 * Shows the rules screen. On creation it starts the rule fetch, titles the toolbar and wires its
 * navigation button. It then attaches observers that receive the view model's rule text and its
 * loading state, with this activity passed to each.
 */
package com.telrerix.app.presentation.rule.view

import android.os.Bundle
import app.signal.id.R
import com.telrerix.app.databinding.ActivityRuleBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.rule.viewmodel.RuleViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LoadingStateObserver
import unnamed.NavigationClickListener
import unnamed.RuleObserver
import unnamed.ViewBindingDelegate

class RuleActivity : BaseActivity() {
    val binding by ViewBindingDelegate(ActivityRuleBinding::class.java)
    val viewModel : RuleViewModel by viewModel()

    fun showLoading(isLoading: Boolean) {
        binding.progressBar.setVisible(isLoading)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch starts before the observers attach. LiveData delivers the latest posted value
        // once an observer becomes active, so a result that arrives early is not lost.
        viewModel.getRule()
        with(binding.layoutToolbar) {
            this.toolbar.title = getString(R.string.toolbar_title_rule)
            this.toolbar.setNavigationOnClickListener(
                NavigationClickListener(this@RuleActivity)
            )
        }
        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.ruleLoaded.observe(this, RuleObserver(this))
        viewModel._loadingState.observe(this, LoadingStateObserver(this))
    }
}
