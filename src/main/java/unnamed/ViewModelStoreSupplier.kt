package unnamed

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreSupplier(val variant: Int, val owner: Any?) : Lambda<Any?>(0), NoArgFunction {

    /**
     * Only variants 0 and 1 are accepted; each casts owner to ViewModelStoreOwner, so a null or
     * wrong owner throws.
     */
    override fun invoke(): Any? {
        // Both known variants wrap the same store owner; any other variant is invalid
        return when (variant) {
            0 -> ViewModelOwnerWrapper.factory.wrap(owner as ViewModelStoreOwner)
            1 -> ViewModelOwnerWrapper.factory.wrap(owner as ViewModelStoreOwner)
            else -> throw NullPointerException()
        }
    }
}
