/*
 * Observes the home's news feed and rebuilds the news recycler on every emission, pairing the
 * shared setup extension with the home's own inflater, binder and click handler.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.response.news.News
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setup
import com.telrerix.app.presentation.home.view.HomeFragment
import com.telrerix.app.presentation.home.view.HomeNewsBinder
import com.telrerix.app.presentation.home.view.HomeNewsClickHandler
import com.telrerix.app.presentation.home.view.HomeNewsInflater

/** Fills the home's news list; a null or empty list hides it. */
class HomeNewsObserver(private val fragment: HomeFragment) : Observer<List<News>?> {
    override fun onChanged(value: List<News>?) {
        val news = value.orEmpty()
        // rvNews is nullable in the binding, so both the visibility change and the setup are
        // skipped when the inflated layout has no news list.
        fragment.binding.rvNews?.setVisible(news.isNotEmpty())
        fragment.binding.rvNews?.setup(
            items = news,
            bindingClass = HomeNewsInflater(),
            bindHolder = HomeNewsBinder(fragment),
            itemClick = HomeNewsClickHandler(fragment),
        )
    }
}
