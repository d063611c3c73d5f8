/*
 * Empty marker interface; the annotation turns off the UnknownNullness lint check for it.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("UnknownNullness")
public interface NullnessUnknown {}
