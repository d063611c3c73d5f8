/*
 * Given a photo file path and its Uri, stores the path on AddVehicleActivity, points the camera
 * intent's output at the Uri, and launches it under request code 500, whose result
 * onActivityResult compresses.
 */
package com.telrerix.app.presentation.addvehicle.view

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

internal class TakePictureResultHandler(
    private val activity: AddVehicleActivity,
    private val takePictureIntent: Intent
) : (String, Uri) -> Unit {

    override fun invoke(photoPath: String, uri: Uri) {
        activity.photoPath = photoPath
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activity.startActivityForResult(takePictureIntent, 500)
    }
}
