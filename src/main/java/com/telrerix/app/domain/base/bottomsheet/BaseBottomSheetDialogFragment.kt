package com.telrerix.app.domain.base.bottomsheet

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.BottomSheetShowListener

/**
 * Base of the View app's bottom sheets: on show the sheet gets its rounded background and the
 * behavior callback that the sheet gives (none by default).
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    open fun addBehaviorCallback(): BottomSheetBehavior.BottomSheetCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(BottomSheetShowListener(this@BaseBottomSheetDialogFragment))
        }
}
