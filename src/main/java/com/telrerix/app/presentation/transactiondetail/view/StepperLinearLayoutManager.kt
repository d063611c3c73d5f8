/*
 * Lays stepper items out horizontally, not reversed, while refusing all horizontal scrolling.
 */
package com.telrerix.app.presentation.transactiondetail.view

import androidx.recyclerview.widget.LinearLayoutManager

class StepperLinearLayoutManager(activity: TransactionDetailActivity) :
    LinearLayoutManager(activity, HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean = false
}
