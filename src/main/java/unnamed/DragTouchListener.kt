/*
 * Lets a view be dragged inside its parent and, on release, optionally snaps it to an edge.
 * ACTION_DOWN stores the grab offset and start position in the caller's FloatRef holders, which
 * keep their values across events. ACTION_MOVE adds that offset to the finger's raw position,
 * clamps the result between the min and max bounds and notifies moveListener. ACTION_UP snaps
 * according to stickyAxis, either at once or with a 250 ms animation, and then treats a release
 * near the start position as a click on viewClickTarget.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import io.github.hyuwah.draggableviewlib.DraggableView
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The four FloatRef arguments are written on ACTION_DOWN and read on later events, so one set
 * serves one drag at a time. marginRight and marginBottom shrink the upper bounds, and minX and
 * minY are the lower bounds.
 */
class DragTouchListener(
    val marginRight: Float,
    val marginBottom: Float,
    val widgetDX: Ref.FloatRef,
    val widgetDY: Ref.FloatRef,
    val widgetInitialX: Ref.FloatRef,
    val widgetInitialY: Ref.FloatRef,
    val minX: Float,
    val minY: Float,
    val moveListener: DragMoveListener?,
    val stickyAxis: DraggableView.Mode,
    val animateSnap: Boolean,
    val viewClickTarget: View) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {

        // The touched view's parent must itself be a View, or this cast throws ClassCastException.
        // The bounds are recomputed on every event, so a resized parent is picked up.
        val parent = view.parent as View
        val containerHeight = parent.height
        val containerWidth = parent.width
        // Example: a parent 1080 wide, a view 200 wide and a marginRight of 16 give a maxX of 864.
        val maxX = containerWidth - view.width - marginRight
        // This is integer division, so a width of 1081 gives 540.
        val halfContainerWidth = containerWidth / 2
        val maxY = containerHeight - view.height - marginBottom
        val halfContainerHeight = containerHeight / 2
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This is the offset from the finger to the view's origin. For example, a view.x
                // of 100 and a rawX of 150 give -50, which keeps the grab point under the finger
                // during ACTION_MOVE.
                widgetDX.element = view.x - event.rawX
                widgetDY.element = view.y - event.rawY
                widgetInitialX.element = view.x
                widgetInitialY.element = view.y
            }
            MotionEvent.ACTION_UP -> {
                // Mode ordinals: 1 snaps on X, 2 snaps on Y, 3 snaps on both axes
                when (stickyAxis.ordinal) {
                    1 -> {
                        // The side is chosen by comparing the raw release X with half the parent
                        // width. With a width of 1080, a rawX of 540 or more snaps to maxX, and
                        // anything less snaps to minX.
                        if (event.rawX >= halfContainerWidth) {
                            if (animateSnap) {
                                // Only this right-side snap also sets SnapAnimatorEndListener.
                                view.animate()
                                    .x(maxX)
                                    .setDuration(250)
                                    .setUpdateListener(SnapRightEndUpdate(moveListener, view))
                                    .setListener(SnapAnimatorEndListener())
                                    .start()
                            } else view.x = maxX
                        } else {
                            if (animateSnap) {
                                view.animate()
                                    .x(minX)
                                    .setDuration(250)
                                    .setUpdateListener(SnapLeftStickyUpdate(moveListener, view))
                                    .start()
                            } else view.x = minX
                        }
                    }
                    2 -> {
                        if (event.rawY >= halfContainerHeight) {
                            if (animateSnap) {
                                view.animate()
                                    .y(maxY)
                                    .setDuration(250)
                                    .setUpdateListener(SnapBottomVerticalUpdate(moveListener, view))
                                    .start()
                            } else view.y = maxY
                        } else {
                            if (animateSnap) {
                                view.animate()
                                    .y(minY)
                                    .setDuration(250)
                                    .setUpdateListener(SnapTopVerticalUpdate(moveListener, view))
                                    .start()
                            } else view.y = minY
                        }
                    }
                    // Each axis is decided on its own, so the target is one of four corners.
                    3 -> {
                        if (event.rawX >= halfContainerWidth) {
                            if (animateSnap) {
                                view.animate()
                                    .x(maxX)
                                    .setDuration(250)
                                    .setUpdateListener(SnapRightUpdate(moveListener, view))
                                    .start()
                            } else view.x = maxX
                        } else {
                            if (animateSnap) {
                                view.animate()
                                    .x(minX)
                                    .setDuration(250)
                                    .setUpdateListener(SnapLeftUpdate(moveListener, view))
                                    .start()
                            } else view.x = minX
                        }
                        if (event.rawY >= halfContainerHeight) {
                            if (animateSnap) {
                                view.animate()
                                    .y(maxY)
                                    .setDuration(250)
                                    .setUpdateListener(SnapBottomUpdate(moveListener, view))
                                    .start()
                            } else view.y = maxY
                        } else {
                            if (animateSnap) {
                                view.animate()
                                    .y(minY)
                                    .setDuration(250)
                                    .setUpdateListener(SnapTopUpdate(moveListener, view))
                                    .start()
                            } else view.y = minY
                        }
                    }
                }

                // A release within 16 pixels of the ACTION_DOWN position on both axes counts as a
                // tap. For example, a drift of 10 on X and 5 on Y triggers the click.
                if (abs(view.x - widgetInitialX.element) <= 16 && abs(view.y - widgetInitialY.element) <= 16) {
                    viewClickTarget.performClick()
                }

            }
            MotionEvent.ACTION_MOVE -> {
                // Continuing the -50 example, a rawX of 300 gives 250, which is then clamped to
                // the range minX to maxX. If maxX is below minX, maxX wins because min is applied
                // last.
                view.x = min(maxX, max(minX, event.rawX + widgetDX.element))
                view.y = min(maxY, max(minY, event.rawY + widgetDY.element))
                if (moveListener != null) {
                    // This is called once per move event, after both coordinates have been set.
                    moveListener.onViewMoved(view)
                }

            }
            else -> return false
        }
        // Down, up and move events are consumed. Any other action, such as cancel, returns false
        // above.
        return true
    }

}
