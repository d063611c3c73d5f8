/*
 * Swipe-to-refresh handler for the notification transactions fragment: it hides the spinner at
 * once and asks the parent view model to fetch notification transactions only for a logged-in
 * user.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerix.app.presentation.notifications.fragments.transactions.NotificationTransactionsFragment;

public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationTransactionsFragment fragment;

    public NotificationRefreshListener(NotificationTransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Hentikan animasi refresh
        fragment.getBinding().swipeRefresh.setRefreshing(false);

        // Ambil data baru
        if (fragment.getAppSession().isUserLoggedIn()) {
            // Logged-out users get no fetch, so the list stays as it is.
            fragment.getParentViewModel().fetchNotificationTransaction();
        }
    }
}
