package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.response.news.News
import com.telrerix.app.external.extension.setup
import com.telrerix.app.presentation.allnews.view.AllNewsActivity
import com.telrerix.app.presentation.allnews.view.NewsItemBinder
import com.telrerix.app.presentation.allnews.view.NewsItemInflater
import com.telrerix.app.presentation.allnews.view.NewsLinkClickHandler

/**
 * Lists the fetched news in the activity's RecyclerView; a row click opens the news link.
 */
class AllNewsResultObserver(private val activity: AllNewsActivity) : Observer<List<News>> {
    override fun onChanged(value: List<News>) {
        activity.binding.rvNews.setup(
            value, NewsItemInflater(), NewsItemBinder(activity), NewsLinkClickHandler(activity)
        )
    }
}
