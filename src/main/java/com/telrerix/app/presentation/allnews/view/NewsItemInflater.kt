/*
 * Inflates an ItemNewsBinding, passing the inflater, the optional parent and the attach flag
 * straight through.
 */
package com.telrerix.app.presentation.allnews.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telrerix.app.databinding.ItemNewsBinding

class NewsItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemNewsBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemNewsBinding =
        ItemNewsBinding.inflate(inflater, parent, attach)
}
