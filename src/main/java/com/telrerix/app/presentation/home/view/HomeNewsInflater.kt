/*
 * Wraps ItemNewsBinding.inflate as a function object that takes the inflater, an optional parent
 * and an attach flag, and returns the news binding.
 */
package com.telrerix.app.presentation.home.view

import android.view.LayoutInflater
import android.view.ViewGroup

import com.telrerix.app.databinding.ItemNewsBinding

class HomeNewsInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemNewsBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean,
    ): ItemNewsBinding = ItemNewsBinding.inflate(layoutInflater, viewGroup, attachToParent)
}
