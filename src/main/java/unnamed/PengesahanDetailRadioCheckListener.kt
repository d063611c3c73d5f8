package unnamed

import android.widget.RadioGroup
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailFragment

/** "Yes" means the TBPKP is sent to an address, so the delivery cost counts from here on. */
class PengesahanDetailRadioCheckListener(private val fragment: PengesahanDetailFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        fragment.viewModel.isAddressSet = checkedId == fragment.binding.radioYes.id
    }
}
