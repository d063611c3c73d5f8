package com.telrerix.app.presentation.transactiondetail.view

import android.os.CountDownTimer

/**
 * Ticks every second; the expired state is shown when onFinish runs or a tick reports zero
 * remaining.
 */
class TickerCountDownTimer(startTime: Long, val activity: TransactionDetailActivity) :
    CountDownTimer(startTime, 1000) {
    override fun onFinish() {
        activity.isExpired = true
        activity.showExpired()
    }

    override fun onTick(millisUntilFinished: Long) {
        if (millisUntilFinished > 0) {
            val second = (millisUntilFinished / 1000) % 60
            val minute = ((millisUntilFinished / (1000 * 60)) % 60)
            // Hours wrap at 24, so 90,061,000 ms (25h 1m 1s) shows as "1:1:1" with no zero
            // padding.
            val hour = ((millisUntilFinished / (1000 * 60 * 60)) % 24)
            val sb = "$hour:$minute:$second"
            activity.binding.tvTicker.text = sb
        } else {
            activity.isExpired = true
            activity.showExpired()
        }
    }
}
