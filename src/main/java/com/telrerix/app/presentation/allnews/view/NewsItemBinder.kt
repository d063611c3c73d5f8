/*
 * Fills one news row from a News entity. It clears the placeholder backgrounds on the text views,
 * then sets the title and description. The date is formatted as "dd MMMM yyyy" through the
 * activity's DateHelper, and the image is loaded.
 */
package com.telrerix.app.presentation.allnews.view

import android.view.View
import com.telrerix.app.data.model.response.news.News
import com.telrerix.app.databinding.ItemNewsBinding
import com.telrerix.app.external.extension.loadUrlWithPlaceholder

class NewsItemBinder(
    private val activity: AllNewsActivity
) : (View, ItemNewsBinding?, News) -> Unit {
    override fun invoke(view: View, binding: ItemNewsBinding?, entity: News) {
        // clear placeholder backgrounds
        binding?.tvNewsTitle?.setBackgroundResource(0)
        // Every view access is null-safe, so a null binding makes the whole call do nothing.
        binding?.tvNewsDate?.setBackgroundResource(0)
        binding?.tvNewsAuthor?.setBackgroundResource(0)
        binding?.tvNewsContent?.setBackgroundResource(0)
        binding?.tvNewsTitle?.text       = entity.news_title
        binding?.tvNewsContent?.text     = entity.news_desc
        binding?.tvNewsDate?.text        = activity.dateHelper
            .fromTimeStamp(entity.news_date, "dd MMMM yyyy")

        // Double-quote characters are stripped from the image URL before loading, and a null URL
        // stays null.
        binding?.imageNews?.loadUrlWithPlaceholder(
            entity.news_img?.replace("\"", ""),
            binding.imageLoading.root
        )
    }
}
