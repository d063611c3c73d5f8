package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.presentation.epengesahan.fragments.EPengesahanDetailFragment

/** Shows the detail page's refresh spinner while a request of its view model runs. */
class DetailLoadingObserver(private val fragment: EPengesahanDetailFragment) : Observer<LoadingState> {
    override fun onChanged(value: LoadingState) {
        fragment.showLoading(value.status == LoadingState.Status.RUNNING)
    }
}
