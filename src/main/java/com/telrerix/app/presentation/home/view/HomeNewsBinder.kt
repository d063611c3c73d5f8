/*
 * Binds one news card. It clears the text view backgrounds, sets the title, description and
 * formatted date, and loads the image while the card's loading view is passed along.
 */
package com.telrerix.app.presentation.home.view

import android.view.View

import com.telrerix.app.data.model.response.news.News
import com.telrerix.app.databinding.ItemNewsBinding
import com.telrerix.app.external.extension.loadUrlWithPlaceholder

class HomeNewsBinder(private val fragment: HomeFragment) :
    (View, ItemNewsBinding?, News) -> Unit {
    override fun invoke(view: View, binding: ItemNewsBinding?, news: News) {
        // A resource id of 0 removes any background. tvNewsAuthor is cleared here but never gets
        // text.
        binding?.tvNewsTitle?.setBackgroundResource(0)
        binding?.tvNewsDate?.setBackgroundResource(0)
        binding?.tvNewsAuthor?.setBackgroundResource(0)
        binding?.tvNewsContent?.setBackgroundResource(0)

        binding?.tvNewsTitle?.text = news.news_title
        binding?.tvNewsContent?.text = news.news_desc
        // The pattern gives a two-digit day, the full month name and a four-digit year.
        binding?.tvNewsDate?.text = fragment.dateHelper.fromTimeStamp(news.news_date, "dd MMMM yyyy")

        // The arguments are evaluated only when binding is non-null, so binding.imageLoading is
        // safely reached without ?.
        binding?.imageNews?.loadUrlWithPlaceholder(news.news_img, binding.imageLoading.root)
    }
}
