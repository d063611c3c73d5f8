package unnamed

import android.view.View
import app.signal.id.R
import com.telrerix.app.presentation.mainpage.view.MainPageActivity

/** The bottom bar's home button: opens the home page and marks its icon active. */
class HomeMenuClickListener(private val activity: MainPageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mainViewModel.buttonState = "btn_home"
        activity.navController.navigate(R.id.homeFragment)
        activity.refreshBottomBarState()
    }
}
