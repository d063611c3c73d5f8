/*
 * On click, copies the transaction's resi_no to the system clipboard as plain text and shows a
 * confirmation message.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity

class TransactionDetailCopyResiListener(
    @JvmField val activity: TransactionDetailActivity,
    @JvmField val transactionDetail: TransactionDetail?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // If transactionDetail is null, the clip text is null.
        val clipData = ClipData.newPlainText("text", transactionDetail?.resi_no);
        clipboard.setPrimaryClip(clipData)
        // The message is shown after the clip is set, whether or not a number was present.
        activity.showLongMessage("Nomor resi berhasil di salin")
    }
}
