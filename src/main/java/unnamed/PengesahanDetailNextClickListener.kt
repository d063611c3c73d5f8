package unnamed

import android.view.View
import app.signal.id.R
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailFragment

/**
 * Offers sending or taking the TBPKP as the radio group says; the sheet reports "tbpkp_send_to_address"
 * or "tbpkp_take" to the host. With no choice made the error shows.
 */
class PengesahanDetailNextClickListener(private val fragment: PengesahanDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = fragment.binding
        if (binding.radioSendGroup.checkedRadioButtonId == View.NO_ID) {
            fragment.showLongMessage(fragment.getString(R.string.nrkb_error_selected_shipping_type))
            return
        }
        fragment.router.openTBPKPTakeSendBottomSheet(fragment.childFragmentManager, binding.radioYes.isChecked)
    }
}
