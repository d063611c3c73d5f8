/*
 * Shows the activity's list of informational notifications as item cards in a RecyclerView.
 * onViewCreated observes notificationInfoList for the lifetime of the view and sets a
 * swipe-refresh listener, passing this fragment to both. setupNotifications binds each item's
 * category label, title, message, date and optional image, and opens a bottom sheet with the
 * tapped item.
 */
package com.telrerix.app.presentation.notifications.fragments.infoterbaru

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import com.telrerix.app.data.model.response.notification.NotificationInfo
import com.telrerix.app.databinding.FragmentNotificationBinding
import com.telrerix.app.databinding.ItemNotificationBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.loadUrlWithPlaceholder
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setup
import com.telrerix.app.external.utility.DateHelper
import com.telrerix.app.presentation.notifications.viewmodel.NotificationViewModel
import app.signal.id.R
import org.koin.android.ext.android.inject
import unnamed.NotificationInfoObserver
import unnamed.RefreshListener

class NotificationInfoTerbaruFragment : BaseFragment(R.layout.fragment_notification) {

    private val dateHelper: DateHelper by inject()
    val binding: FragmentNotificationBinding by FragmentViewBindingDelegate(FragmentNotificationBinding::class.java, this)
    /**
     * activityViewModels returns the host activity's NotificationViewModel, so this fragment
     * shares one instance with the activity and any sibling fragments.
     */
    val parentViewModel by activityViewModels<NotificationViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner removes the observer when the view is destroyed, so no update
        // reaches a binding that no longer exists.
        parentViewModel.notificationInfoList.observe(viewLifecycleOwner, NotificationInfoObserver(this))

        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))
    }

    fun setupNotifications(notifications: List<NotificationInfo>?) {
        // A null list becomes an empty one, so a null value clears the list instead of failing.
        binding.rvNotifications.setup(
            notifications.orEmpty(), ItemNotificationBinding::inflate,
            bindHolder = { binding, data ->
                val date = dateHelper.fromTimeStamp(data.date, "dd MM yyyy HH:mm:ss")
                binding?.let {
                    // A null or empty category falls back to the generic title; for example,
                    // category "" shows notification_info_title.
                    it.tvStatus?.text = if (data.category.isNullOrEmpty()) getString(R.string.notification_info_title) else data.category
                    it.tvTitle?.text = data.title
                    it.tvContent?.text = data.message
                    it.tvDate?.text = getString(R.string.notification_date, date)
                    // The image card is shown only when img is non-null and non-empty.
                    it.cardImage?.apply { setVisible(!data.img.isNullOrEmpty()) }
                    it.imageNotification?.loadUrlWithPlaceholder(data.img, it.imageLoading.root)

                    // Info items always hide the status and delete icons; only the transactions
                    // list sets them from item data.
                    it.icStatus?.setVisible(false)
                    it.icDelete?.setVisible(false)
                }
            },
            itemClick = {
                router.openNotificationBottomSheet(childFragmentManager, notificationInfo = it)
            }
        )
    }
}
