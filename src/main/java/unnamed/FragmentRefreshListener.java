/*
 * Swipe-to-refresh listener that reloads the fragment's transaction data for whichever tab is
 * current when the user pulls.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerix.app.presentation.transaction.fragments.TransactionListFragment;

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TransactionListFragment fragment;

    public FragmentRefreshListener(TransactionListFragment transactionListFragment) {
        this.fragment = transactionListFragment;
    }

    @Override
    public final void onRefresh() {
        TransactionListFragment transactionListFragment = this.fragment;
        // The tab is read again on each refresh, so switching tabs changes what the next pull
        // reloads.
        transactionListFragment.fetchTransactionsData(transactionListFragment.getCurrentTab());
    }
}
