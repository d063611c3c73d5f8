/*
 * Hosts the survey screen. onCreate reads an optional extra, wires the toolbar back button and the
 * send button, and subscribes to the view model's survey result and loading state, with this
 * activity as the lifecycle owner. A confirmation dialog reports back through onResultDialog,
 * which routes to the main page. showLoading toggles the progress overlay.
 */
package com.telrerix.app.presentation.survey.view

import android.os.Bundle
import app.signal.id.R
import com.telrerix.app.databinding.ActivitySurveyBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.survey.viewmodel.SurveyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LoadingStateObserver
import unnamed.NavigationClickListener
import unnamed.SendSurveyClickListener
import unnamed.SurveyDoneObserver
import unnamed.ViewBindingDelegate

class SurveyActivity : BaseActivity(), DialogFragmentCallback {

    val binding by ViewBindingDelegate(ActivitySurveyBinding::class.java)
    val viewModel: SurveyViewModel by viewModel()

    /**
     * Stays null when the activity starts without extras or without a "survey" string.
     */
    var taxCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey)
        intent.extras?.let {
            taxCode = it.getString("survey")
        }
        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_profile)
        // The listeners and observers receive this activity, so they can reach its members.
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        binding.btnSendSurvey.setOnClickListener(SendSurveyClickListener(this))
        viewModel.surveyResult.observe(this, SurveyDoneObserver(this))
        viewModel._loadingState.observe(this, LoadingStateObserver(this))
    }

    override fun <T> onResultDialog(data: T) {
        // Any data that is not exactly this string is ignored, so the user stays on the survey.
        if (data is String && data == "back_to_list_transaction") {
            router.goToMainpage(this, "direct_to_transaction_done")
            // finish() runs after the navigation call, so this screen is not left behind the main
            // page.
            finish()
        }
    }

    fun showLoading(isLoading: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(isLoading)
    }
}
