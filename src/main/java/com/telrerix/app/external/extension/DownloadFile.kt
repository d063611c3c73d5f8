package com.telrerix.app.external.extension

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Hands the document picture at [url] to the system download manager, saved in Downloads as
 * [prefix] + [suffix], then calls [onQueued]. Nothing starts when there is no address or that file
 * is already saved, so a refetch after the download doesn't download it again.
 */
fun Fragment.downloadFile(url: String?, prefix: String, suffix: String, onQueued: () -> Unit) {
    if (url == null) return
    val name = "$prefix$suffix"
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    if (File(dir, name).exists()) return
    val request = DownloadManager.Request(Uri.parse(url))
        .setTitle(name)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
    (requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    onQueued()
}
