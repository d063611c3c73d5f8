package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.response.epengesahan.ImageEpengesahan
import com.telrerix.app.external.extension.downloadFile
import com.telrerix.app.presentation.epengesahan.fragments.DownloadFileAction
import com.telrerix.app.presentation.epengesahan.fragments.EPengesahanDetailFragment

/**
 * Each fetched picture of the chosen e-Pengesahan is downloaded, named from its year, for example
 * "E-Pengesahan-STNK-2023_.jpg"; the action refetches once it is queued.
 */
class ImageObserver(private val fragment: EPengesahanDetailFragment) : Observer<ImageEpengesahan> {
    override fun onChanged(value: ImageEpengesahan) {
        fragment.downloadFile(
            value.digital_tax_img,
            "E-Pengesahan-STNK-${fragment.viewModel.selectedEPengesahan?.tax_history_year}_",
            ".jpg",
            DownloadFileAction(fragment)
        )
    }
}
