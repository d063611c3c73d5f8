/*
 * Styles and configures a bottom sheet dialog when it is shown: it finds the sheet container,
 * gives it the rounded background, sets automatic peek height and the collapsed state, then
 * attaches any callback the owning fragment supplies.
 */
package unnamed

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.signal.id.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrerix.app.domain.base.bottomsheet.BaseBottomSheetDialogFragment

/**
 * OnShowListener untuk BottomSheetDialog.
 * - background bottomsheet rounded
 * - konfigurasi BottomSheet behavior dan callback
 */
class BottomSheetShowListener(val frag: BaseBottomSheetDialogFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val frag = this.frag

        val bottomSheetDialog = di as BottomSheetDialog

        // Null when the dialog has no view with this id; every later step on the sheet or its
        // behavior then becomes a no-op through the safe calls.
        val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        )

        val behavior = bottomSheetInternal?.let { BottomSheetBehavior.from(it) }

        bottomSheetInternal?.let {
            val whiteBgDrawable =
                ResourcesCompat.getDrawable(
                    frag.resources,
                    R.drawable.bg_bottomsheet_rounded,
                    null /* default theme */
                )



            it.background = whiteBgDrawable
        }

        behavior?.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO

        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        // addBehaviorCallback is called even without a behavior; a null result attaches nothing.
        frag.addBehaviorCallback()?.let { behavior?.addBottomSheetCallback(it) }

    }
}
