package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerix.app.presentation.transaction.fragments.TransactionListFragment;

/**
 * Pull-to-refresh handler that reloads the list for whichever tab is selected at refresh time.
 */
public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TransactionListFragment fragment;

    public FragmentRefreshListener(TransactionListFragment transactionListFragment) {
        this.fragment = transactionListFragment;
    }

    @Override
    public final void onRefresh() {
        TransactionListFragment transactionListFragment = this.fragment;
        DelegatedProperty<Object>[] delegatedProperties = TransactionListFragment.$$delegatedProperties;
        // Fails at once if the listener was built with a null fragment.
        KotlinChecks.checkParameterNotNull(transactionListFragment, "this$0");
        transactionListFragment.fetchTransactionsData(transactionListFragment.currentTab);
    }
}
