package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.telrerix.app.presentation.home.view.HomeFragment

/**
 * Keeps the device's push token in the main page view model, which sends it with the next
 * initialization; a failed token request leaves the previous value.
 */
class HomeFcmTokenListener(private val fragment: HomeFragment) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) task.result?.let { fragment.viewModel.fcmToken = it }
    }
}
