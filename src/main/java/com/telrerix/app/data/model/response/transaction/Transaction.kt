/*
 * Describes one tax transaction, which Android components can pass between them as a Parcelable,
 * and derives display values from its status code. writeToParcel and CREATOR.createFromParcel must
 * agree on field order: three strings, a presence-flagged int, then a string. The status id is
 * compared with TransactionStatusCode codes to give a progress percentage, a string resource for
 * the label, and boolean checks for the refund, done, expired and failed states.
 */
package com.telrerix.app.data.model.response.transaction

import android.os.Parcel
import android.os.Parcelable

import app.signal.id.R

import com.telrerix.app.data.enums.TransactionStatusCode

data class Transaction(
   val nrkb_no: String?,
   val tax_code: String?,
   val tax_history_id: String?,
   val tax_status_id: Int?,
   val last_updated_at: String?,

   ) : Parcelable {

   /**
    * createFromParcel reads the fields back in this write order, so reordering either side shifts
    * every later field.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(nrkb_no)
      parcel.writeString(tax_code)
      parcel.writeString(tax_history_id)
      // Presence flag (0 = null, 1 = value follows) before the nullable status id
      if (tax_status_id == null) {
         parcel.writeInt(0)
      } else {
         parcel.writeInt(1)
         parcel.writeInt(tax_status_id)
      }
      parcel.writeString(last_updated_at)
   }

   override fun describeContents(): Int {
      return 0
   }

   /**
    * Maps the status code to a percentage; for example, SUCCESS_BAPENDA gives 75. FAIL_BAPENDA
    * shares 51 with PROCESS, while a null id, REFUND, EXPIRE or any unlisted code gives 0.
    */
   val progress
      get() = when {
         // The ?.let … == true form turns a null id into false, so a null id never matches a
         // branch.
         tax_status_id?.let { it == TransactionStatusCode.PENDAFTARAN.code } == true -> 17
         tax_status_id?.let { it == TransactionStatusCode.PAYMENT.code } == true -> 34
         tax_status_id?.let { it == TransactionStatusCode.PROCESS.code } == true -> 51
         tax_status_id?.let { it == TransactionStatusCode.FAIL_BAPENDA.code } == true -> 51
         tax_status_id?.let { it == TransactionStatusCode.SUCCESS_BAPENDA.code } == true -> 75
         tax_status_id?.let { it == TransactionStatusCode.DELIVERY.code } == true -> 85
         tax_status_id?.let { it == TransactionStatusCode.SELESAI.code } == true -> 100
         else -> 0
      }

   /**
    * Returns a string resource id for the status label; a null id or any unlisted code,
    * TRX_EXPIRED included, returns -1, which is not a usable resource id.
    */
   val status
      get() = when {
         tax_status_id?.let { it == TransactionStatusCode.PENDAFTARAN.code } == true -> R.string.transaction_detail_status_register
         tax_status_id?.let { it == TransactionStatusCode.PAYMENT.code } == true -> R.string.transaction_detail_status_payment
         tax_status_id?.let { it == TransactionStatusCode.DELIVERY.code } == true -> R.string.transaction_detail_status_delivery
         tax_status_id?.let { it == TransactionStatusCode.PROCESS.code } == true -> R.string.transaction_detail_status_process
         tax_status_id?.let { it == TransactionStatusCode.SUCCESS_BAPENDA.code } == true -> R.string.transaction_detail_status_success_bapenda
         tax_status_id?.let { it == TransactionStatusCode.FAIL_BAPENDA.code } == true -> R.string.transaction_detail_status_failed_bapenda
         tax_status_id?.let { it == TransactionStatusCode.REFUND.code } == true -> R.string.transaction_detail_status_refund
         tax_status_id?.let { it == TransactionStatusCode.SELESAI.code } == true -> R.string.transaction_detail_status_done
         tax_status_id?.let { it == TransactionStatusCode.EXPIRE.code } == true -> R.string.transaction_detail_status_expire
         else -> -1
      }

   val isRefund
      get() = tax_status_id?.let { it == TransactionStatusCode.REFUND.code } == true

   val isStatusDone
      get() = tax_status_id?.let { it == TransactionStatusCode.SELESAI.code } == true

   /**
    * True for either of two expiry codes, EXPIRE or TRX_EXPIRED.
    */
   val isStatusExpired
      get() = tax_status_id?.let { it == TransactionStatusCode.EXPIRE.code } == true || tax_status_id?.let { it == TransactionStatusCode.TRX_EXPIRED.code } == true

   val isStatusFailBapenda
      get() = tax_status_id?.let { it == TransactionStatusCode.FAIL_BAPENDA.code } == true

   /**
    * Rebuilds a Transaction by reading in write order; Kotlin evaluates arguments left to right,
    * so each read lands in its matching constructor slot.
    */
   companion object CREATOR : Parcelable.Creator<Transaction> {
      override fun createFromParcel(parcel: Parcel): Transaction {
         return Transaction(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
         )
      }

      /**
       * Returns a null-filled array of the requested size.
       */
      override fun newArray(size: Int): Array<Transaction?> {
         return arrayOfNulls(size)
      }
   }
}
