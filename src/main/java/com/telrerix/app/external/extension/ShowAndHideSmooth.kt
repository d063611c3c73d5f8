package com.telrerix.app.external.extension

import android.view.View

/** Fades the view in and shows it ([show]), or fades it out and then removes it from the layout. */
fun View.showAndHideSmooth(show: Boolean) {
    animate().cancel()
    if (show) {
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200L).start()
    } else {
        animate().alpha(0f).setDuration(200L).withEndAction { visibility = View.GONE }.start()
    }
}
