package unnamed

import com.google.android.gms.tasks.OnSuccessListener

/** The SMS retriever started; the code arrives through SmsBroadcastReceiver. */
object OtpSuccessListener : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {}
}
