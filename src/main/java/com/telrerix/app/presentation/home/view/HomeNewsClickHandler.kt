/*
 * Opens a news item's news_link in whatever app handles ACTION_VIEW for that URI. A null or empty
 * link does nothing when tapped.
 */
package com.telrerix.app.presentation.home.view

import android.content.Intent
import android.net.Uri
import android.view.View

import com.telrerix.app.data.model.response.news.News

class HomeNewsClickHandler(private val fragment: HomeFragment) : (View, News) -> Unit {
    override fun invoke(view: View, news: News) {
        val link = news.news_link
        if (link != null && link.isNotEmpty()) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
