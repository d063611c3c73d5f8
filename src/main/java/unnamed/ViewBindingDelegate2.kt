/*
 * Property delegate for a DialogFragment that builds its view binding on first read by calling the
 * binding class's static inflate through reflection, then caches it.
 */
package unnamed

import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment

import androidx.viewbinding.ViewBinding

import kotlin.reflect.KProperty

class ViewBindingDelegate2<T : ViewBinding>(
    val bindingClass: Class<T>
) {

    var binding: T? = null

    operator fun getValue(thisRef: DialogFragment, property: KProperty<*>): T {
        if (binding != null) {
            // Returning the cached binding means every read after the first shares one instance.
            return binding as T
        }

        // Generated binding classes expose a static inflate(LayoutInflater) factory
        val method = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        val any = method.invoke(null, LayoutInflater.from(thisRef.context))
        binding = any as T
        return any as T
    }
}
