/*
 * When invoked, posts DetailRefreshRunnable for the given detail fragment on the main thread after
 * 2000 ms.
 */
package com.telrerix.app.presentation.epengesahan.fragments

import android.os.Handler
import android.os.Looper
import unnamed.DetailRefreshRunnable

class DownloadFileAction(private val fragment: EPengesahanDetailFragment): () -> Unit {

    override fun invoke() {
        Handler(Looper.getMainLooper()).postDelayed(DetailRefreshRunnable(fragment), 2000)
    }
}
