package unnamed

import android.app.Activity
import android.view.View

/**
 * The toolbar's navigation (back arrow) click: goes back from the activity, as the Back key does.
 */
class NavigationClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
