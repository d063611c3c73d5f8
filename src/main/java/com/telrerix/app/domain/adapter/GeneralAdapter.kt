package com.telrerix.app.domain.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are bound by [bindHolder] with each row's own binding, and whose row
 * clicks go to [itemClick].
 */
class GeneralAdapter<T : ViewBinding, ITEM>(
    items: List<ITEM>,
    bindingClass: (LayoutInflater, ViewGroup, Boolean) -> T,
    private val bindHolder: (T?, ITEM) -> Unit,
    private val itemClick: (ITEM) -> Unit
) : AbstractAdapter<T, ITEM>(items, bindingClass) {

    private val rowBindings = HashMap<Holder, T>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = super.onCreateViewHolder(parent, viewType)
        rowBindings[holder] = binding
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bindHolder(rowBindings[holder], itemList[position])
    }

    override fun onItemClick(itemView: View, position: Int) {
        itemClick(itemList[position])
    }
}
