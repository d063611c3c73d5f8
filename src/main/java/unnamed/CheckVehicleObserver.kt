package unnamed

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.telrerix.app.data.model.response.duedate.DueDate
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanFragment
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanFragmentDirections

/** A checked vehicle (its due tax) moves the pengesahan flow on to the detail step. */
class CheckVehicleObserver(private val fragment: PengesahanFragment) : Observer<DueDate?> {
    override fun onChanged(value: DueDate?) {
        if (value != null) {
            fragment.findNavController().navigate(PengesahanFragmentDirections.actionPengesahanFragmentToPengesahanDetailFragment())
        }
    }
}
