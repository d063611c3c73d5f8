/*
 * Shows the FAQ screen. On creation it starts the view model's FAQ fetch and sets up the toolbar,
 * then mirrors the view model's loading flag onto a progress bar.
 */
package com.telrerix.app.presentation.faq.view

import android.os.Bundle
import app.signal.id.R
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.databinding.ActivityFaqBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.faq.viewmodel.FaqViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ViewBindingDelegate

class FaqActivity : BaseActivity() {

    val binding by ViewBindingDelegate(ActivityFaqBinding::class.java)
    val viewModel by viewModel<FaqViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.getFaq()

        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_faq)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }

        viewModel.faqLoaded.observe(this) {
            if (it != null) binding.wvFaq.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
        }

        // Each loading value from the view model toggles the progress bar through showLoading.
        viewModel._loadingState.observe(this) {
            showLoading(it.status == LoadingState.Status.RUNNING)
        }
    }

    /**
     * True shows the progress bar and false hides it.
     */
    fun showLoading(isShow: Boolean) {
        binding.progressBar.setVisible(isShow)
    }
}
