package unnamed

import android.view.View
import android.widget.AdapterView
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanFragment

/** Picking a plate remembers the picked plate's index into the vehicle list and clears the error. */
class NrkbItemClickListener(private val fragment: PengesahanFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.selectedVehiclePosition = fragment.viewModel.vehicles.value?.map { it.nrkb_no }?.indexOf(fragment.binding.selectorRNKB.adapter.getItem(position)) ?: position
        fragment.binding.tlSelectorNRKB.error = null
    }
}
