package unnamed;

import android.view.View;

/** Listener for handling window insets applied to a view. */
public interface WindowInsetsListener {
  /**
   * Called when insets are applied to a view that has this listener.
   *
   * @param view The View the insets are dispatched to.
   * @param insets The insets for the view to apply.
   * @param initialPadding The initial padding of the view.
   *
   * @return the insets to apply.
   */
  WindowInsets onApplyInsets(
          View view,
          WindowInsets insets,
          RelativePadding initialPadding);
}
