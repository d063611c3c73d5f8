/*
 * Copies the bill code from the fragment's view model to the clipboard on click, then shows a long
 * confirmation toast.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanBankFragment

class BillCodeCopyListener(val fragment: PengesahanBankFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clipboard = fragment.requireActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The code is read at click time; if taxCommit holds no value, null is passed as the clip
        // text.
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                "text",
                fragment.viewModel.taxCommit.value?.bill_code
            )
        )
        Toast.makeText(fragment.context, "Kode bayar berhasil di salin", Toast.LENGTH_LONG)
            .show()
    }

}
