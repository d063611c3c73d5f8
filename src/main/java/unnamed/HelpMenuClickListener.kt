package unnamed

import android.view.View
import app.signal.id.R
import com.telrerix.app.presentation.mainpage.view.MainPageActivity

/** The bottom bar's help button: opens the complaint (pengaduan) page and marks its icon active. */
class HelpMenuClickListener(private val activity: MainPageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mainViewModel.buttonState = "btn_help"
        activity.navController.navigate(R.id.pengaduanFragment)
        activity.refreshBottomBarState()
    }
}
