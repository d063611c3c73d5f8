/*
 * Shows one transaction's detail screen. onCreate reads the Transaction passed in the launching
 * intent, hands it to TransactionDetailViewModel, and observes the view model's loading, detail,
 * payment status and delivery-accepted LiveData through separate observer objects. Toolbar
 * navigation and pull-to-refresh are wired the same way, each through a listener given this
 * activity. Those helpers and TickerCountDownTimer reach back into the public binding, isExpired
 * flag, showExpired and showLoading, so these members act as state shared with other classes. The
 * dialog result callback does nothing.
 */
package com.telrerix.app.presentation.transactiondetail.view

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.signal.id.R
import com.google.android.play.core.review.ReviewManager
import com.telrerix.app.data.model.response.transaction.Transaction
import com.telrerix.app.databinding.ActivityTransactionDetailBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.utility.DateHelper
import com.telrerix.app.presentation.transactiondetail.adapter.StepperAdapter
import com.telrerix.app.presentation.transactiondetail.viewmodel.TransactionDetailViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.NavigationClickListener
import unnamed.PaymentStatusObserver
import unnamed.RefreshListener
import unnamed.TransactionDetailObserver
import unnamed.TransactionLoadingObserver
import unnamed.TransactionSurveyObserver
import unnamed.ViewBindingDelegate

class TransactionDetailActivity : BaseActivity(), DialogFragmentCallback {
    /**
     * Starts false for each activity instance and is set true by TickerCountDownTimer when the
     * countdown finishes or a tick reports zero remaining.
     */
    var isExpired = false
    val binding by ViewBindingDelegate(ActivityTransactionDetailBinding::class.java)
    val viewModel: TransactionDetailViewModel by viewModel()
    private val reviewManager by inject<ReviewManager>()
    private val dateHelper by inject<DateHelper>()
    lateinit var adapter: StepperAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_detail)

        // The request can start before the observers below exist, because LiveData passes its
        // latest value to an observer once it becomes active.
        getInitData()
        with(binding.layoutToolbar.toolbar) {
            title = getString(R.string.toolbar_title_transaction_detail)
            setNavigationOnClickListener(NavigationClickListener(this@TransactionDetailActivity))
        }
        viewModel._loadingState.observe(this, TransactionLoadingObserver(this))
        viewModel.transactionDetail.observe(this, TransactionDetailObserver(this))
        viewModel.paymentStatus.observe(this, PaymentStatusObserver(this))
        viewModel.deliveryAccepted.observe(this, TransactionSurveyObserver(this))
        binding.pullToRefresh.setOnRefreshListener(RefreshListener(this))
    }

    fun getInitData() {
        // With no extras at all nothing happens and no message appears; only a missing
        // "detail_transaction" parcelable shows the error.
        intent.extras?.let { it ->
            it.getParcelable<Transaction>("detail_transaction")?.let { transaction ->
                viewModel.transaction = transaction
                viewModel.getTransactionDetail(transaction)
            } ?: showMessage(getString(R.string.error_empty_vehicle_data))
        }
    }

    /**
     * Switches the countdown area to its expired form and colours the time-limit label red;
     * running it twice gives the same result.
     */
    fun showExpired() {
        binding.labelDaftarUlang.setVisible(true)
        binding.labelTimeLimit.setVisible(true)
        binding.divTicker.setVisible(true)
        binding.divTrax.setVisible(true)
        binding.tvTicker.text = getString(R.string.transaction_detail_expired)
        binding.labelTimeLimit.text = getString(R.string.transaction_detail_expired_title)
        binding.labelDaftarUlang.text = getString(R.string.transaction_detail_expired_daftar)
        binding.labelTimeLimit.setTextColor(ContextCompat.getColor(this, R.color.red_500))
        binding.btnConfirm.text = getString(R.string.transaction_detail_title_info)
    }

    fun showLoading(loading: Boolean) {
        // The refresh indicator doubles as the loading spinner for every view-model load, not only
        // user pulls.
        binding.pullToRefresh.isRefreshing = loading
    }

    override fun <T> onResultDialog(result: T) {

    }
}
