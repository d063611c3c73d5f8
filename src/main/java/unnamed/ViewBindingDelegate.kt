/*
 * Lazily inflates a view binding by reflection on its first read and installs the binding's root
 * as the activity's content view.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding>(@JvmField val bindingClass: Class<T>) {
    @JvmField
    var binding: T? = null

    operator fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // Later reads return the cached binding, so setContentView runs only once.
        return binding ?: bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, thisRef.layoutInflater)
            .let { it as T }
            .also { thisRef.setContentView(it.root) }
            .also { binding = it }
    }
}
