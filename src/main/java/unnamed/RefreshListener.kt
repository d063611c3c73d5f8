package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telrerix.app.presentation.epengesahan.fragments.EPengesahanDetailFragment
import com.telrerix.app.presentation.notifications.fragments.infoterbaru.NotificationInfoTerbaruFragment
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity

/** Pull-to-refresh of a screen: runs that screen's reload. */
class RefreshListener(private val refresh: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {

    /** Reloads the detail of the transaction the screen was opened with. */
    constructor(activity: TransactionDetailActivity) : this(activity::getInitData)

    /** Stops the spinner and fetches the latest info notifications again. */
    constructor(fragment: NotificationInfoTerbaruFragment) : this({
        fragment.binding.swipeRefresh.isRefreshing = false
        fragment.parentViewModel.fetchNotificationInfo()
    })

    /** Fetches the chosen e-Pengesahan's picture again. */
    constructor(fragment: EPengesahanDetailFragment) : this({ DetailRefreshRunnable(fragment).run() })

    override fun onRefresh() = refresh()
}
