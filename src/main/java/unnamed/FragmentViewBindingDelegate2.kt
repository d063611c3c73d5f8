/*
 * Property delegate that creates a bottom sheet's view binding by reflection on first read and
 * caches it in binding, so later reads return the same instance.
 */
package unnamed

import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import androidx.viewbinding.ViewBinding

import kotlin.reflect.KProperty

class FragmentViewBindingDelegate2<T : ViewBinding>(
    val bindingClass: Class<T>
) {

    var binding: T? = null

    operator fun getValue(thisRef: BottomSheetDialogFragment, property: KProperty<*>): T {
        if (binding != null) {
            return binding as T
        }

        // Generated binding classes expose a static inflate(LayoutInflater) factory
        val method = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        // The inflate factory is static, so it is invoked with a null receiver, using the
        // fragment's context.
        val any = method.invoke(null, LayoutInflater.from(thisRef.context))
        binding = any as T
        return any as T
    }
}
