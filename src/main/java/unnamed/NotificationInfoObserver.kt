package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.response.notification.NotificationInfo
import com.telrerix.app.presentation.notifications.fragments.infoterbaru.NotificationInfoTerbaruFragment

/** Shows each new list of info notifications in the info tab. */
class NotificationInfoObserver(private val fragment: NotificationInfoTerbaruFragment) :
    Observer<List<NotificationInfo>?> {
    override fun onChanged(value: List<NotificationInfo>?) {
        fragment.setupNotifications(value)
    }
}
