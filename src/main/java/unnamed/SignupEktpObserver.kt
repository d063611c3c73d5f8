/*
 * Routes an EKTP check result. Null is ignored, true opens the verify dialog in the child fragment
 * manager, and false reports "failed_view" to the host activity.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.signup.fragments.SignupFragment

class SignupEktpObserver (private val signupFragment: SignupFragment) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The nullable cast lets null through but throws ClassCastException on any value that is
        // not a Boolean.
        val isSuccess = t as Boolean?
        if(isSuccess!=null){
            if(isSuccess){
                signupFragment.router.openVerifyEKTPDialog(signupFragment.childFragmentManager)
            }else{
                (signupFragment.activity as DialogFragmentCallback).onResultDialog("failed_view")
            }
        }
    }

}
