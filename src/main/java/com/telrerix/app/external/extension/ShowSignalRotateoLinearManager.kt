/*
 * LinearLayoutManager that always reports vertical scrolling as allowed, whatever orientation the
 * base class was given.
 */
package com.telrerix.app.external.extension

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ShowSignalRotateoLinearManager(context: Context) : LinearLayoutManager(context)
{
    override fun canScrollVertically(): Boolean
    {
        return true
    }
}
