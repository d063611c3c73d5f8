package unnamed

import com.telrerix.app.presentation.epengesahan.fragments.EPengesahanDetailFragment

/** Fetches the picture of the chosen e-Pengesahan again; nothing when none is chosen. */
class DetailRefreshRunnable(private val fragment: EPengesahanDetailFragment) : Runnable {
    override fun run() {
        fragment.viewModel.selectedEPengesahan?.let { fragment.viewModel.fetchPengesahanDetail(it) }
    }
}
