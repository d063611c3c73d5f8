// Stand-in for the bottom sheet viewBinding() of the android-viewbinding library (JitPack only, not served by Maven Central): joins unnamed.FragmentViewBindingDelegate2.
package android.viewbinding.library.bottomsheetdialogfragment

import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.FragmentViewBindingDelegate2

inline fun <reified T : ViewBinding> BottomSheetDialogFragment.viewBinding(): FragmentViewBindingDelegate2<T> =
    FragmentViewBindingDelegate2(T::class.java)
