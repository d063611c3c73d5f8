/*
 * Shows the list of all news. On creation it asks the view model to load news in the activity's
 * lifecycle scope and sets the toolbar title and navigation click. It then observes the result and
 * loading LiveData, handing this activity to each observer. showLoading toggles the progress
 * layout, and the item binder reads dateHelper to format dates.
 */
package com.telrerix.app.presentation.allnews.view

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.signal.id.R
import com.telrerix.app.databinding.ActivityAllNewsBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.utility.DateHelper
import com.telrerix.app.presentation.allnews.viewmodel.AllNewsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AllNewsResultObserver
import unnamed.LoadingStateObserver
import unnamed.NavigationClickListener
import unnamed.ViewBindingDelegate

class AllNewsActivity : BaseActivity() {
    val binding: ActivityAllNewsBinding by ViewBindingDelegate(ActivityAllNewsBinding::class.java)
    val viewModel: AllNewsViewModel by viewModel()
    val dateHelper: DateHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the observers are attached, but LiveData delivers the latest value
        // once observation begins.
        viewModel.getAllNews(lifecycleScope)
        binding.layoutToolbar.toolbar.apply {
            title         = getString(R.string.toolbar_title_all_news)
            setNavigationOnClickListener(NavigationClickListener(this@AllNewsActivity))
        }
        viewModel.allNewsResult.observe(this, AllNewsResultObserver(this))
        viewModel._loadingState.observe(this, LoadingStateObserver(this))
    }

    fun showLoading(visible: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(visible)
    }
}
