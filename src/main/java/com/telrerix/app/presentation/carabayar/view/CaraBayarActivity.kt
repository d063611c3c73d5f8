/*
 * Shows the payment methods from CaraBayarViewModel in a RecyclerView under a titled toolbar.
 * onCreate makes the toolbar's back arrow finish the screen and passes loading updates to
 * LoadingStateObserver. Each time paymentMethod emits, setupBanks rebuilds the list with a fresh
 * CaraBayarAdapter.
 */
package com.telrerix.app.presentation.carabayar.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.signal.id.R
import com.telrerix.app.data.model.response.payment.PaymentMethod
import com.telrerix.app.databinding.ActivityCaraBayarBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.carabayar.viewmodel.CaraBayarViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LoadingStateObserver

class CaraBayarActivity : BaseActivity(), DialogFragmentCallback{

    private val binding by viewBinding(ActivityCaraBayarBinding::class.java)

    private val viewModel: CaraBayarViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_cara_bayar)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }

        viewModel.loadingState.observe(this, LoadingStateObserver(this))

        viewModel.paymentMethod.observe(this) { methods ->
            setupBanks(methods)
        }
    }

    /**
     * Sets a new layout manager and adapter on every emission, so the whole list is rebuilt rather
     * than updated in place. An empty list hides the RecyclerView.
     */
    fun setupBanks(data: List<PaymentMethod>) {
        binding.rvCaraBayar.setVisible(data.isNotEmpty())
        binding.rvCaraBayar.layoutManager = LinearLayoutManager(this@CaraBayarActivity)
        binding.rvCaraBayar.adapter = CaraBayarAdapter(data)
    }

    override fun <T> onResultDialog(data: T) { }

    /**
     * Closes the screen directly instead of running the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Shows the progress overlay in layoutLoading when state is true and hides it otherwise.
     */
    fun showLoading(state: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(state)
    }
}
