/*
 * Binds a label row only by making its root visible, ignoring the view and the Int item; a null
 * binding does nothing.
 */
package com.telrerix.app.external.extension

import android.view.View
import com.telrerix.app.databinding.ItemSignalLabelBinding

object ShowSignalRotateoBind : (View, ItemSignalLabelBinding?, Int) -> Unit
{
    override fun invoke(
        one: View,
        two: ItemSignalLabelBinding?,
        three: Int,
    )
    {
        two?.root?.setVisible(true)
    }
}
