package unnamed

import android.view.View
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity

/** Shows the transaction's digital e-TBPKP image full screen. */
class TransactionDetailImageListener(
    private val activity: TransactionDetailActivity,
    private val transaction: TransactionDetail
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.router.screenRouter
            .getScreenIntent(activity, ScreenRouter.ActivityScreen.ShowFullImage.INSTANCE)
            ?.apply { putExtra("image", transaction.digital_tbpkp_img) }
            ?.let { activity.startActivity(it) }
    }
}
