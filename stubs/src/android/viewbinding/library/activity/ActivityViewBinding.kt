// Stand-in for the activity viewBinding() of the android-viewbinding library (JitPack only, not served by Maven Central): joins unnamed.ViewBindingDelegate.
package android.viewbinding.library.activity

import android.app.Activity
import androidx.viewbinding.ViewBinding
import unnamed.ViewBindingDelegate

inline fun <reified T : ViewBinding> Activity.viewBinding(): ViewBindingDelegate<T> = ViewBindingDelegate(T::class.java)
