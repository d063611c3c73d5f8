/*
 * Handles a click on a bank item. It stores the clicked PaymentMethod as the selected bank in the
 * fragment's CaraBayarViewModel, then opens the CaraBayar bottom sheet in the fragment's child
 * fragment manager.
 */
package com.telrerix.app.presentation.pengesahan.fragments

import android.view.View
import com.telrerix.app.data.model.response.payment.PaymentMethod
import com.telrerix.app.domain.router.ScreenRouter

/**
 * [SetupBankButtonSelect] is the CaraBayar bottomsheet trigger on any bank
 * item[PaymentMethod] clicked
 */
class SetupBankButtonSelect(private val pengesahanBankFragment: PengesahanBankFragment) {
  operator fun invoke(view: View, data: PaymentMethod) {
    pengesahanBankFragment.caraBayarViewModel.selectedBank = data
    val bottomSheet =
      pengesahanBankFragment.router.screenRouter.getBottomSheetDialogFragmentScreenLayout(
        ScreenRouter.BottomSheetScreen.CaraBayar.INSTANCE
      )
    // If the router returns no sheet, nothing is shown, but the selection stays stored.
    bottomSheet?.show(pengesahanBankFragment.childFragmentManager, "cara_bayar")
  }
}
