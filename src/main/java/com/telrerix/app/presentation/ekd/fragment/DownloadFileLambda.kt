/*
 * Two seconds after invocation, refetches the caller's selected EKD detail on the main thread,
 * unless none is selected.
 */
package com.telrerix.app.presentation.ekd.fragment

import android.os.Handler
import android.os.Looper

class DownloadFileLambda(private val caller: EKDDetailFragment) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).postDelayed({
            caller.viewModel.selectedEKD?.let { caller.viewModel.fetchKDDetail(it) }
        }, 2000L)
    }
}
