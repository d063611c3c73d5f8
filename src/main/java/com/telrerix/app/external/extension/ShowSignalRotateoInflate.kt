/*
 * Exposes the ItemSignalLabelBinding inflater as a function object whose shape fits the
 * bindingClass parameter of RecyclerView.setup, forwarding all three arguments unchanged.
 */
package com.telrerix.app.external.extension

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telrerix.app.databinding.ItemSignalLabelBinding

object ShowSignalRotateoInflate :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemSignalLabelBinding
{
    override fun invoke(
        one: LayoutInflater,
        two: ViewGroup?,
        three: Boolean,
    ): ItemSignalLabelBinding
    {
        return ItemSignalLabelBinding.inflate(one, two, three)
    }
}
