package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telrerix.app.presentation.epengesahan.fragments.EPengesahanDetailFragment

/** Pull to refresh on the detail page fetches the chosen e-Pengesahan's picture again. */
class RefreshListener(private val fragment: EPengesahanDetailFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        DetailRefreshRunnable(fragment).run()
    }
}
