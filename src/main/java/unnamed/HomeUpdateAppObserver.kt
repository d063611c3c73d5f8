package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.telrerix.app.presentation.home.view.HomeFragment

/** The server's "update the app" answer (code 30): opens the app's store page. */
class HomeUpdateAppObserver(private val fragment: HomeFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value != true) return
        val uri = Uri.parse("market://details?id=" + fragment.requireContext().packageName)
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No store on the device: the home stays as it is.
        }
    }
}
