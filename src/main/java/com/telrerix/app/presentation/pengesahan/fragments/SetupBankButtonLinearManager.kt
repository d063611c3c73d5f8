package com.telrerix.app.presentation.pengesahan.fragments

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * [SetupBankButtonLinearManager] is a local project detail helper that used as
 * non vertically scrollable RecyclerView layout manager for [PaymentMethod] items
 */
class SetupBankButtonLinearManager(context: Context) : GridLayoutManager(context, 3) {
  /**
   * Vertical scrolling is turned off, so a parent view must do the scrolling.
   */
  override fun canScrollVertically(): Boolean {
    return false
  }
}
