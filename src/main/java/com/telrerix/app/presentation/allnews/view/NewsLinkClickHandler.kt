/*
 * Opens a news item's link with an ACTION_VIEW intent, using the activity as the context that
 * starts it.
 */
package com.telrerix.app.presentation.allnews.view

import android.content.Intent
import android.net.Uri
import android.view.View
import com.telrerix.app.data.model.response.news.News

class NewsLinkClickHandler(
    private val activity: AllNewsActivity
) : (View, News) -> Unit {
    override fun invoke(view: View, entity: News) {
        with(activity) {
            entity.news_link?.let { url ->
                if (url.isNotEmpty()) {
                    // A null or empty link is ignored, so no intent is started.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
    }
}
