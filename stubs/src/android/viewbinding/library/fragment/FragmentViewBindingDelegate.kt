// Stand-in for the fragment delegate of the android-viewbinding library (JitPack only, not served by Maven Central).
package android.viewbinding.library.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/** Binds the fragment's view (made from its layout) with the binding's static bind(View), once per view. */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    @Suppress("UNUSED_PARAMETER") fragment: Fragment? = null
) {
    private var binding: T? = null
    private var boundView: View? = null

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        binding?.takeIf { boundView === view }?.let { return it }
        @Suppress("UNCHECKED_CAST")
        return (bindingClass.getMethod("bind", View::class.java).invoke(null, view) as T)
            .also { binding = it; boundView = view }
    }
}

inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(T::class.java)
