package unnamed

import com.google.android.gms.tasks.OnFailureListener

/** The SMS retriever could not start; the code is then typed by hand. */
object OtpFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {}
}
