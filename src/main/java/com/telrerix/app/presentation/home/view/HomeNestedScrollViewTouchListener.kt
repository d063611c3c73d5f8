/*
 * Attached to the home scroll view by HomeFragment. It reads fragment.dvImageDraggable on touches,
 * so that field must be initialized before any touch arrives.
 */
package com.telrerix.app.presentation.home.view

import android.os.Handler
import android.view.MotionEvent
import android.view.View

// Hides the draggable button while the user scrolls and shows it again shortly after the touch ends.
class HomeNestedScrollViewTouchListener(private val fragment: HomeFragment) : View.OnTouchListener {
    /**
     * A Handler built without a Looper binds to the constructing thread, which is the main thread
     * here because it is created in onViewCreated.
     */
    private val handler = Handler()
    private var isScrolled = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_SCROLL -> {
                // Cancels a delayed show left from an earlier release, so a new touch within 500
                // ms keeps the button hidden.
                handler.removeCallbacksAndMessages(null)
                fragment.dvImageDraggable.hide()
                isScrolled = true
            }

            MotionEvent.ACTION_MOVE -> {
                handler.removeCallbacksAndMessages(null)
                // The flag stops hide from being called on every move event after DOWN has already
                // hidden the button.
                if (!isScrolled) {
                    fragment.dvImageDraggable.hide()
                    isScrolled = true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // For example, a release at time t shows the button at t+500 ms, unless a later
                // DOWN or MOVE removes the pending callback.
                handler.postDelayed({ fragment.dvImageDraggable.show() }, 500L)
                isScrolled = false
            }
        }
        // Returning false lets the scroll view still receive and handle the event itself.
        return false
    }
}
