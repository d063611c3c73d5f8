package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telrerix.app.presentation.home.view.HomeFragment

/** Pull-to-refresh of the home: fetches the initialization data again, as onResume does. */
class HomeRefreshListener(private val fragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.viewModel.fetchInitializationData("1.5.7")
}
