package com.telrerix.app.presentation.ekd.fragment

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import com.telrerix.app.data.model.response.ekd.ImageEKD

/**
 * Hands the E-KD picture at [image]'s address to the system download manager, saved in Downloads
 * as [prefix] + time + [suffix], then calls [onQueued]. An image without an address starts nothing.
 */
fun Fragment.downloadFile(image: ImageEKD, prefix: String, suffix: String, onQueued: () -> Unit) {
    val url = image.digital_kd_img ?: return
    val request = DownloadManager.Request(Uri.parse(url))
        .setTitle("$prefix$suffix")
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS, "$prefix${System.currentTimeMillis()}$suffix"
        )
    (requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    onQueued()
}
