/*
 * Binds each PaymentMethod to an expandable row that shows its name and image, plus info text
 * rendered from HTML that opens and closes on tap. Rows are read from the items list passed in.
 * The expanded state is kept in each item's own detailShown flag, so it survives view recycling
 * for as long as the same item objects stay in the list.
 */
package com.telrerix.app.presentation.carabayar.view

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrerix.app.data.model.response.payment.PaymentMethod
import com.telrerix.app.databinding.ItemCaraBayarBinding
import com.telrerix.app.external.extension.loadUrl
import com.telrerix.app.utils.sendCustomLog
import com.telrerix.app.external.extension.setVisible

class CaraBayarAdapter(val items: List<PaymentMethod>) :
    RecyclerView.Adapter<CaraBayarAdapter.ViewHolder>() {
    private val itemList = ArrayList<PaymentMethod>()

    inner class ViewHolder(val binding: ItemCaraBayarBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCaraBayarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            tvBankName.text = item.payment_name
            imageBank.loadUrl(item.payment_img)

            try {
                // Clears the text first so a recycled holder does not keep the previous row's info
                // when this item has none.
                tvContent.text = ""
                item.payment_info?.let {
                    // Null or whitespace-only info leaves the content text empty.
                    if (it.trim().isNotEmpty()) {
                        setupPaymentInfo(it)
                    }
                }
            } catch (e: Exception) {
                // A failure while converting the info is logged to Crashlytics with the screen
                // name and stack trace, and binding continues. The row keeps whatever text was set
                // before the failure.
                FirebaseCrashlytics.getInstance().sendCustomLog {
                    key("log", "Error while converting payment info to HTML format")
                    key("screen", CaraBayarAdapter::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
            }

            /**
             * Handle Content visibility based on detailShown
             **/
            tvContent.setVisible(item.detailShown)

            // OnClick
            root.setOnClickListener {
                // Flips the flag on the model object and applies it straight to this holder's
                // view, without notifying the adapter.
                item.detailShown = !item.detailShown
                tvContent.setVisible(item.detailShown)
            }
        }
    }

    private fun ItemCaraBayarBinding.setupPaymentInfo(it: String) {
        // The raw string is set before conversion, so if Html.fromHtml throws, the row still shows
        // the unconverted text.
        tvContent.text = it
        // Removes the literal four-character sequence backslash, r, backslash, n (not real line
        // breaks), then every remaining backslash. For example, <b>A</b>\r\n<p>B\"</p> becomes
        // <b>A</b><p>B"</p> before HTML parsing.
        val cleanText = it.replace("\\r\\n", "").replace("\\", "")
        tvContent.text = Html.fromHtml(cleanText)
    }

    override fun getItemCount(): Int = items.size
}
