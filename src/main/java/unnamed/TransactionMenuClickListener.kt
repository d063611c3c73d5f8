package unnamed

import android.view.View
import app.signal.id.R
import com.telrerix.app.presentation.mainpage.view.MainPageActivity

/**
 * The bottom bar's transaction button: a logged-in user gets the transaction list with its icon
 * active; a guest goes to the login page, since the list belongs to an account.
 */
class TransactionMenuClickListener(private val activity: MainPageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!activity.appSession.isUserLoggedIn()) {
            activity.router.goToLoginPage(activity)
            return
        }
        activity.mainViewModel.buttonState = "btn_trx"
        activity.navController.navigate(R.id.transactionListFragment)
        activity.refreshBottomBarState()
    }
}
