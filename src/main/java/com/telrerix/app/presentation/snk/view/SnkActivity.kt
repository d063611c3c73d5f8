/*
 * Screen that asks SnkViewModel to fetch its content as soon as it is created, sets the toolbar
 * title and back navigation, then passes LiveData updates to SnkObserver and LoadingStateObserver,
 * each given this activity. The content string arrives through snkLoaded and the request progress
 * through _loadingState. showLoading shows or hides the progress bar.
 */
package com.telrerix.app.presentation.snk.view

import android.os.Bundle
import app.signal.id.R
import com.telrerix.app.databinding.ActivitySnkBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.snk.viewmodel.SnkViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LoadingStateObserver
import unnamed.NavigationClickListener
import unnamed.SnkObserver
import unnamed.ViewBindingDelegate

class SnkActivity : BaseActivity() {

    val binding by ViewBindingDelegate(ActivitySnkBinding::class.java)

    val viewModel by viewModel<SnkViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch can start before the observers are attached because LiveData keeps its latest
        // value and delivers it to a new observer once the activity is started.
        viewModel.getSnk()
        with(binding) {
            layoutToolbar.toolbar.title = getString(R.string.toolbar_title_snk)
            layoutToolbar.toolbar.setNavigationOnClickListener(NavigationClickListener(this@SnkActivity))
        }

        with(viewModel) {
            snkLoaded.observe(this@SnkActivity, SnkObserver(this@SnkActivity))
            _loadingState.observe(this@SnkActivity, LoadingStateObserver(this@SnkActivity))
        }
    }

    /**
     * Shows or hides the progress bar through the setVisible extension.
     */
    fun showLoading(visible: Boolean) {
        binding.progressBar.setVisible(visible)
    }
}
