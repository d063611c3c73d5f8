/*
 * Shows transactions in tabs, taking data from the MainPageViewModel shared with the activity.
 * Picking a tab empties the list and asks the view model to fetch transactions for that tab's
 * status code. The view model's transaction LiveData then feeds setupList, which binds each row,
 * and its loading state drives the pull-to-refresh spinner. currentTab records the tab whose data
 * was last requested and decides the fetch made when the view is created. Tapping a row opens the
 * detail-transaction screen with that item attached.
 */
package com.telrerix.app.presentation.transaction.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.signal.id.R
import com.google.android.material.tabs.TabLayout
import com.telrerix.app.data.enums.TransactionStatusCode
import com.telrerix.app.data.model.response.transaction.Transaction
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.databinding.FragmentTransactionListBinding
import com.telrerix.app.databinding.ItemTransactionBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setup
import com.telrerix.app.external.utility.DateHelper
import com.telrerix.app.presentation.mainpage.viewmodel.MainPageViewModel
import org.koin.android.ext.android.inject
import unnamed.FragmentRefreshListener

class TransactionListFragment : BaseFragment(R.layout.fragment_transaction_list) {
    val binding: FragmentTransactionListBinding by FragmentViewBindingDelegate(FragmentTransactionListBinding::class.java, this)
    val viewModel: MainPageViewModel by activityViewModels()
    private val dateHelper: DateHelper by inject()
    /**
     * Lives on the fragment instance rather than in the view, so after the view is recreated
     * onViewCreated fetches the same tab again unless the transactionDone flag or the trx argument
     * changes it.
     */
    var currentTab = 0
    /**
     * Maps tab position to status code. For example, 1 gives TRX_EXPIRED, and any position other
     * than 0 or 1 falls to TRX_SELESAI. Rows from the previous tab are removed before the new
     * request starts.
     */
    fun fetchTransactionsData(selectedTab: Int) {
        when (selectedTab) {
            0 -> {
                setupList(emptyList())
                viewModel.fetchTransactions(TransactionStatusCode.TRX_BERJALAN.code)
            }
            1 -> {
                setupList(emptyList())
                viewModel.fetchTransactions(TransactionStatusCode.TRX_EXPIRED.code)
            }
            else -> {
                setupList(emptyList())
                viewModel.fetchTransactions(TransactionStatusCode.TRX_SELESAI.code)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a finished transaction, open the completed-transactions tab
        if (viewModel.transactionDone) {
            // The tab listener is not attached yet, so selecting tab 2 here fetches nothing.
            // Setting currentTab makes the fetch near the end of this method load tab 2.
            currentTab = 2
            binding.tbTransaction.getTabAt(2)?.select()
            // Clearing the shared flag keeps later view creations from jumping to this tab again.
            viewModel.transactionDone = false
        }
        binding.layoutToolbar.toolbar.apply {
            navigationIcon = null
            title = getString(R.string.toolbar_title_transaction_list)
        }
        binding.tbTransaction.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    currentTab = tab?.position ?: 0
                    fetchTransactionsData(tab?.position ?: 0)
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            },
        )
        val arg = arguments
        // Runs after the listener is attached. If tab 1 is not already selected, onTabSelected
        // sets currentTab to 1 and fetches. This overrides a transactionDone jump to tab 2.
        if (arg?.getBoolean("trx") == true) {
            binding.tbTransaction.getTabAt(1)?.select()
        }

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again on recreation.
        viewModel.transaction.observe(viewLifecycleOwner) { setupList(it) }
        viewModel._loadingState.observe(viewLifecycleOwner) { showLoading(it.status == LoadingState.Status.RUNNING) }
        // The spinner starts off and turns on only when the loading state reports RUNNING.
        showLoading(false)
        // Requests data for currentTab, after any change from the transactionDone flag or the trx
        // argument above.
        fetchTransactionsData(currentTab)

        binding.pullToRefresh.setOnRefreshListener(FragmentRefreshListener(this))
    }

    /**
     * The RecyclerView is hidden when the list is empty. Each row shows one of three panels: the
     * done panel for done, FailBapenda or refund items, the expired panel for expired items, and
     * the on-process panel for everything else.
     */
    fun setupList(list: List<Transaction>) {
        binding.rvTransactionList.setVisible(list.isNotEmpty())

        binding.rvTransactionList.setup(
            items = list,
            bindingClass = ItemTransactionBinding::inflate,
            bindHolder = { binding, item ->
                if (item.isStatusDone || item.isStatusFailBapenda || item.isRefund) {
                    binding?.viewOnProcess?.setVisible(false)
                    binding?.viewExpired?.setVisible(false)
                    binding?.viewDone?.setVisible(true)
                } else if (item.isStatusExpired) {
                    binding?.viewOnProcess?.setVisible(false)
                    binding?.viewExpired?.setVisible(true)
                    binding?.viewDone?.setVisible(false)
                } else {
                    binding?.viewOnProcess?.setVisible(true)
                    binding?.viewExpired?.setVisible(false)
                    binding?.viewDone?.setVisible(false)
                }
                binding?.tvNRKB?.text = getString(R.string.item_transaction_nrkb, item.nrkb_no)
                binding?.tvRegNumber?.text = getString(R.string.item_transaction_reg_number, item.tax_code)
                binding?.tvDoneRegNumber?.text = getString(R.string.item_transaction_reg_number, item.tax_code)
                binding?.tvExpiredRegNumber?.text = getString(R.string.item_transaction_reg_number, item.tax_code)
                if (item.status == -1) {
                    // A status of -1 blanks all three status labels. Any other value goes to
                    // getString, so it must be a string resource id.
                    binding?.tvStatus?.text = ""
                    binding?.tvDoneStatus?.text = ""
                    binding?.tvExpiredStatus?.text = ""
                } else {
                    binding?.tvStatus?.text = getString(item.status)
                    binding?.tvDoneStatus?.text = getString(item.status)
                    binding?.tvExpiredStatus?.text = getString(item.status)
                }
                binding?.tvDate?.text = dateHelper.fromTimeStamp(item.last_updated_at, "dd MMMM yyyy")
                binding?.tvCLock?.text = dateHelper.fromTimeStamp(item.last_updated_at, "kk:mm")
                binding?.tvDoneDate?.text = dateHelper.fromTimeStamp(item.last_updated_at, "dd MMMM yyyy")
                binding?.tvDoneCLock?.text = dateHelper.fromTimeStamp(item.last_updated_at, "kk:mm")
                binding?.tvExpiredDate?.text = dateHelper.fromTimeStamp(item.last_updated_at, "dd MMMM yyyy")
                binding?.tvExpiredCLock?.text = dateHelper.fromTimeStamp(item.last_updated_at, "kk:mm")
                binding?.tvProgress?.setVisible(!item.isStatusDone)
                binding?.progressStatus?.setVisible(!item.isStatusDone)
                if (!item.isStatusDone && !item.isStatusExpired && !item.isStatusFailBapenda && !item.isRefund) {
                    // Only rows with none of the four flags take this branch. They get the blue
                    // NRKB background and a progress value, shown for example as "40%" when
                    // progress is 40.
                    binding?.tvNRKB?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue_text))
                    binding?.progressStatus?.progress = item.progress
                    binding?.tvProgress?.text = item.progress.toString() + "%"
                } else if (item.isStatusExpired) {
                    binding?.parentView?.setBackgroundColor(ContextCompat.getColor(this.context, R.color.expired_bg))
                    binding?.tvExpiredStatus?.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_expired))
                    // Replaces the status text set from item.status with the fixed expire string,
                    // but only on the expired panel.
                    binding?.tvExpiredStatus?.text = getString(R.string.expire)
                } else if (item.isStatusFailBapenda) {
                    binding?.parentView?.setBackgroundColor(ContextCompat.getColor(this.context, R.color.fail_bg))
                    binding?.tvDoneStatus?.setTextColor(ContextCompat.getColor(requireContext(), R.color.fail_bold))
                    // For FailBapenda rows the done panel shows the failed string in fail colours.
                    // Refund rows below get the same colours with the refund string.
                    binding?.tvDoneStatus?.text = getString(R.string.failed)
                } else if (item.isRefund) {
                    binding?.parentView?.setBackgroundColor(ContextCompat.getColor(this.context, R.color.fail_bg))
                    binding?.tvDoneStatus?.setTextColor(ContextCompat.getColor(requireContext(), R.color.fail_bold))
                    binding?.tvDoneStatus?.text = getString(R.string.refund)
                } else {
                    binding?.parentView?.setBackgroundColor(ContextCompat.getColor(this.context, R.color.success_bg))
                    binding?.tvDoneStatus?.setTextColor(ContextCompat.getColor(requireContext(), R.color.success_bold))
                    // The remaining case is a done item. Its progress bar and label were already
                    // hidden above.
                    binding?.tvDoneStatus?.text = getString(R.string.done)
                }
            },
            itemClick = { item ->
                requireContext().run {
                    // getScreenIntent can return null, and then nothing starts. Otherwise the
                    // tapped item is added under "detail_transaction" before the activity starts.
                    router.screenRouter.getScreenIntent(this, ScreenRouter.ActivityScreen.DetailTransaction.INSTANCE)
                        ?.apply { putExtra("detail_transaction", item) }
                        ?.let { startActivity(it) }
                }
            },
        )
    }
    /**
     * Shows or hides the spinner. It is driven by the view model's loading state and set to false
     * once during view creation.
     */
    fun showLoading(isLoading: Boolean) {
        binding.pullToRefresh.isRefreshing = isLoading
    }
}
