package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.response.info.Info
import com.telrerix.app.presentation.home.view.HomeFragment

/** Shows the information banners on the home; null counts as none. */
class HomeInformationsObserver(private val fragment: HomeFragment) : Observer<List<Info>?> {
    override fun onChanged(value: List<Info>?) = fragment.setupInformations(value.orEmpty())
}
