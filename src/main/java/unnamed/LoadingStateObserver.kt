/*
 * Maps a LoadingState stream onto a screen's progress indicator and messages. The primary
 * constructor takes any BaseActivity plus a progress callback. The secondary ones bind a specific
 * activity's or fragment's own showLoading, while messages, session clearing and finish always go
 * through the activity.
 */
package unnamed

import androidx.lifecycle.Observer
import app.signal.id.R
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.presentation.allnews.view.AllNewsActivity
import com.telrerix.app.presentation.carabayar.view.CaraBayarActivity
import com.telrerix.app.presentation.detailvehicle.view.DetailVehicleActivity
import com.telrerix.app.presentation.policy.view.PolicyActivity
import com.telrerix.app.presentation.survey.view.SurveyActivity
import com.telrerix.app.presentation.vehicle.view.VehicleActivity
import com.telrerix.app.presentation.login.view.LoginActivity
import com.telrerix.app.presentation.otp.view.OTPActivity
import com.telrerix.app.presentation.updatepassword.view.UpdatePasswordActivity
import com.telrerix.app.presentation.rule.view.RuleActivity
import com.telrerix.app.presentation.snk.view.SnkActivity
import com.telrerix.app.presentation.notifications.view.NotificationActivity
import com.telrerix.app.presentation.forgotpassword.view.ForgotPasswordActivity
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanBankFragment
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanFragment

/**
 * Shows a screen's loading state: the progress while running; on failure the message (the
 * connection text for "connection_issue"); when unauthorized the session is cleared, the warning
 * shown and the screen closed.
 */
class LoadingStateObserver(
    private val activity: BaseActivity,
    private val showLoading: (Boolean) -> Unit
) : Observer<LoadingState> {

    /**
     * Each screen supplies its own showLoading, so one observer class drives the progress view of
     * every listed screen.
     */
    constructor(activity: SnkActivity) : this(activity, activity::showLoading)
    constructor(activity: PolicyActivity) : this(activity, activity::showLoading)
    constructor(activity: RuleActivity) : this(activity, activity::showLoading)
    constructor(activity: AllNewsActivity) : this(activity, activity::showLoading)
    constructor(activity: SurveyActivity) : this(activity, activity::showLoading)
    constructor(activity: VehicleActivity) : this(activity, activity::showLoading)
    constructor(activity: CaraBayarActivity) : this(activity, activity::showLoading)
    constructor(activity: DetailVehicleActivity) : this(activity, activity::showLoading)
    constructor(activity: LoginActivity) : this(activity, activity::showLoading)
    constructor(activity: OTPActivity) : this(activity, activity::showLoading)
    constructor(activity: UpdatePasswordActivity) : this(activity, activity::showLoading)
    constructor(activity: NotificationActivity) : this(activity, activity::showLoading)
    constructor(activity: ForgotPasswordActivity) : this(activity, activity::showLoading)
    // A fragment's loading state shows on its own progress view and reports through its host
    // activity.
    constructor(fragment: PengesahanFragment) : this(fragment.requireActivity() as BaseActivity, fragment::showLoading)
    /**
     * Both fragment constructors call requireActivity, so they must run while the fragment is
     * attached, or they throw.
     */
    constructor(fragment: PengesahanBankFragment) : this(fragment.requireActivity() as BaseActivity, fragment::showLoading)

    /**
     * Each branch other than RUNNING hides the progress.
     */
    override fun onChanged(value: LoadingState) {
        when (value.status) {
            LoadingState.Status.RUNNING -> showLoading(true)
            // Success only hides the progress and shows no message.
            LoadingState.Status.SUCCESS -> showLoading(false)
            LoadingState.Status.FAILED -> {
                showLoading(false)
                // A failure without a message still hides the progress but shows nothing.
                val message = value.message ?: return
                // "connection_issue" is treated as a key and replaced by the localized text, while
                // any other message is shown as received.
                activity.showMessage(
                    if (message == "connection_issue") activity.getString(R.string.error_connection_issue_message)
                    else message
                )
            }
            LoadingState.Status.UNAUTHORIZED -> {
                // The session is cleared first, so it is already gone before the warning shows and
                // the screen closes.
                activity.appSession.clear()
                showLoading(false)
                activity.showMessage(activity.getString(R.string.error_unauthorized_warning))
                // For the fragment constructors this finishes the host activity, closing the whole
                // screen rather than just the fragment.
                activity.finish()
            }
        }
    }
}
