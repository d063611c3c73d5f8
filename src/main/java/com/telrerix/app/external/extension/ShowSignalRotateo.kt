/*
 * Fills the rotated "signal" label strip of the document screens: a fixed number of label rows,
 * built with the ShowSignalRotateo inflater, binder, no-op click and vertical manager.
 */
package com.telrerix.app.external.extension

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** How many label rows the strip shows. */
private const val SIGNAL_LABEL_ROWS = 20

fun RecyclerView.setupRecyclerView(context: Context) {
    setup(
        (0 until SIGNAL_LABEL_ROWS).toList(),
        ShowSignalRotateoInflate,
        ShowSignalRotateoBind,
        ShowSignalRotateoItemSetup,
        ShowSignalRotateoLinearManager(context),
    )
}
