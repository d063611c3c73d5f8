/*
 * Called with the permission outcome, it opens a two-item chooser whose handler routes to
 * takePicture or pickImage; the first hands intent, file path and content URI to
 * TakePictureResultHandler, the second launches its picker on AddVehicleActivity.
 */
package unnamed

import android.content.Intent
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.signal.id.R
import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity
import com.telrerix.app.presentation.addvehicle.view.TakePictureErrorHandler
import com.telrerix.app.presentation.addvehicle.view.TakePictureResultHandler
import java.io.File

/**
 * Once the camera and image permissions are granted, offers the e-KTP photo sources: item 0 takes
 * a picture (the result comes back under code 500), any other item picks an image (code 400).
 * A denied permission shows nothing.
 */
class PermissionResultCallback(private val activity: AddVehicleActivity) :
    (Boolean, List<String>, List<String>) -> Unit {

    override fun invoke(allGranted: Boolean, granted: List<String>, denied: List<String>) {
        // Only the all-granted flag is read; the granted and denied lists go unused.
        if (!allGranted) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.profile_choose_photo_title)
            .setItems(R.array.profile_choose_photo_options) { _, which ->
                if (which == 0) takePicture() else pickImage()
            }
            .show()
    }

    private fun takePicture() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Each capture gets a fresh clock-based name under cacheDir/images, which mkdirs
            // creates when it is absent.
            val file = File(File(activity.cacheDir, "images").apply { mkdirs() }, "ektp_${System.currentTimeMillis()}.jpg")
            // The authority must match a FileProvider declared by the app and cover this
            // directory, otherwise getUriForFile throws IllegalArgumentException and the catch
            // below logs it.
            val uri = FileProvider.getUriForFile(activity, "app.signal.id.fileprovider", file)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            TakePictureResultHandler(activity, intent)(file.path, uri)
        } catch (e: Exception) {
            // Failures are only logged; no dialog or message reaches the user.
            activity.sendCustomLog(activity.crashlytics, activity.appSession, TakePictureErrorHandler(e))
        }
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, 400)
    }
}
