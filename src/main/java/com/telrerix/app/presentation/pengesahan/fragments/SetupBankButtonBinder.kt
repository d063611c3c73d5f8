package com.telrerix.app.presentation.pengesahan.fragments

import android.view.View
import com.telrerix.app.data.model.response.payment.PaymentMethod
import com.telrerix.app.databinding.ItemBankBinding
import com.telrerix.app.external.extension.loadUrl

/**
 * [SetupBankButtonBinder] is a local project detail helper that used to execute binder of bank button
 * after a [SetupBankButtonInflater] success run
 */
object SetupBankButtonBinder {
  operator fun invoke(view: View, binding: ItemBankBinding?, data: PaymentMethod) {
    // Each space becomes a line break, so "Bank A B" shows on three lines; a null name leaves the
    // text empty.
    val name = data.payment_name?.replace(" ", "\n")
    binding?.tvBankName?.text = name
    // A null binding skips both the name and the image.
    binding?.imgBank?.loadUrl(data.payment_img)
  }
}
