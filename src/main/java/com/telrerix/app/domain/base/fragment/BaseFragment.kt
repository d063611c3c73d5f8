package com.telrerix.app.domain.base.fragment

import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.telrerix.app.domain.router.RouterNavigation
import com.telrerix.app.domain.session.AppSession
import org.koin.android.ext.android.inject
import kotlin.properties.ReadOnlyProperty

/**
 * Base of the View app's fragments: the fragment shows [layoutId]; the router and the session come
 * from Koin on first use.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    val router: RouterNavigation by inject()
    val appSession: AppSession by inject()

    /** Binds the fragment's view with the binding class T (its static bind(View)). */
    inline fun <reified T : ViewBinding> viewBinding(): ReadOnlyProperty<Fragment, T> =
        ReadOnlyProperty { fragment, _ ->
            T::class.java.getMethod("bind", android.view.View::class.java)
                .invoke(null, fragment.requireView()) as T
        }

    fun toast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun showLongMessage(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
