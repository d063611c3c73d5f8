/*
 * Stand-in for the DraggableView library (not served by any registry here): makes a view
 * draggable inside its parent, optionally snapping to the nearer side on release, and lets the
 * caller hide and show it. Only the members the app calls.
 */
package io.github.hyuwah.draggableviewlib

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class DraggableView<T : View> private constructor(val view: T, private val animated: Boolean, private val mode: Mode) {

    enum class Mode { NON_STICKY, STICKY_X, STICKY_Y, STICKY_XY }

    class Builder<T : View>(private val view: T) {
        private var animated = true
        private var mode = Mode.NON_STICKY

        fun setAnimated(animated: Boolean) = apply { this.animated = animated }
        fun setStickyMode(mode: Mode) = apply { this.mode = mode }
        fun build(): DraggableView<T> = DraggableView(view, animated, mode).also { it.attach() }
    }

    fun hide() = setShown(false)

    fun show() = setShown(true)

    private fun setShown(shown: Boolean) {
        val alpha = if (shown) 1f else 0f
        if (animated) view.animate().alpha(alpha).setDuration(250).start() else view.alpha = alpha
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attach() {
        var dx = 0f; var dy = 0f; var startX = 0f; var startY = 0f
        view.setOnTouchListener { v, event ->
            val parent = v.parent as? View ?: return@setOnTouchListener false
            val maxX = (parent.width - v.width).toFloat()
            val maxY = (parent.height - v.height).toFloat()
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> { dx = v.x - event.rawX; dy = v.y - event.rawY; startX = v.x; startY = v.y }
                MotionEvent.ACTION_MOVE -> {
                    v.x = (event.rawX + dx).coerceIn(0f, maxX.coerceAtLeast(0f))
                    v.y = (event.rawY + dy).coerceIn(0f, maxY.coerceAtLeast(0f))
                }
                MotionEvent.ACTION_UP -> {
                    // A move of 16 px or less on both axes is a tap.
                    if (abs(v.x - startX) <= 16 && abs(v.y - startY) <= 16) v.performClick()
                    val snapX = if (v.x + v.width / 2f >= parent.width / 2f) maxX else 0f
                    val snapY = if (v.y + v.height / 2f >= parent.height / 2f) maxY else 0f
                    if (mode == Mode.STICKY_X || mode == Mode.STICKY_XY) v.animate().x(snapX).setDuration(if (animated) 250 else 0).start()
                    if (mode == Mode.STICKY_Y || mode == Mode.STICKY_XY) v.animate().y(snapY).setDuration(if (animated) 250 else 0).start()
                }
                else -> return@setOnTouchListener false
            }
            true
        }
    }
}

fun <T : View> T.setupDraggable(): DraggableView.Builder<T> = DraggableView.Builder(this)
