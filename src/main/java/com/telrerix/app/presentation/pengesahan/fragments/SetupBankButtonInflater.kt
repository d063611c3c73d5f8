package com.telrerix.app.presentation.pengesahan.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telrerix.app.databinding.ItemBankBinding

/**
 * [SetupBankButtonInflater] is a local project detail helper that used for inflate
 * bank ui as item
 */
object SetupBankButtonInflater {
  /**
   * The third argument is passed through as attachToRoot.
   */
  operator fun invoke(context: LayoutInflater, root: ViewGroup?, state: Boolean): ItemBankBinding {
    return ItemBankBinding.inflate(context, root, state)
  }
}
