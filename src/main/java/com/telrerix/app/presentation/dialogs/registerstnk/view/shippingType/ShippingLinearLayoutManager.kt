/*
 * LinearLayoutManager for the shipping list that always reports vertical scrolling as allowed,
 * whatever the base class would decide.
 */
package com.telrerix.app.presentation.dialogs.registerstnk.view.shippingType

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ShippingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean = true
}
