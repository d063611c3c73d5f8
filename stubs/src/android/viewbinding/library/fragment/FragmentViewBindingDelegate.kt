// Stand-in for the fragment delegate of the android-viewbinding library (JitPack only, not served by Maven Central).
package android.viewbinding.library.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view (made from its layout) with the binding's static bind(View), once per view;
 * before the fragment has a view (a caller that returns binding.root from onCreateView) it inflates
 * the binding with the fragment's layoutInflater.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    @Suppress("UNUSED_PARAMETER") fragment: Fragment? = null
) {
    private var binding: T? = null
    private var boundView: View? = null

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.view
        binding?.takeIf { boundView === view || it.root === view }?.let { boundView = view; return it }
        val made = if (view == null) bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, thisRef.layoutInflater)
            else bindingClass.getMethod("bind", View::class.java).invoke(null, view)
        @Suppress("UNCHECKED_CAST")
        return (made as T).also { binding = it; boundView = view }
    }
}

inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(T::class.java)
