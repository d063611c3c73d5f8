/*
 * Item handler shaped like setup's itemClick parameter that does nothing, so label rows ignore
 * taps.
 */
package com.telrerix.app.external.extension

import android.view.View

object ShowSignalRotateoItemSetup : (View, Int) -> Unit
{
    override fun invoke(
        one: View,
        two: Int,
    )
    {
        // Label items need no click handling.
    }
}
