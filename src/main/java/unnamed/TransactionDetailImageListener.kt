/*
 * Keeps the transaction given at construction and opens its image on tap.
 */
package unnamed

import android.view.View
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity

/** Shows the transaction's digital e-TBPKP image full screen. */
class TransactionDetailImageListener(
    private val activity: TransactionDetailActivity,
    private val transaction: TransactionDetail
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reloaded data is not seen here: the detail is the one captured at construction.
        activity.router.showFullImage(activity, transaction.digital_tbpkp_img)
    }
}
