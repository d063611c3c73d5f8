/*
 * Shows the activity's transaction notifications with the same layout as the info list, and adds
 * delete icons and marking an item when it is tapped. onViewCreated observes notificationTrxList
 * and isDeleted for the lifetime of the view and sets a swipe-refresh listener, passing this
 * fragment to each. Every item shows a fixed transaction label, and its is_active flag decides
 * which icon is visible.
 */
package com.telrerix.app.presentation.notifications.fragments.transactions

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import com.telrerix.app.data.model.response.notification.NotificationTrx
import com.telrerix.app.databinding.FragmentNotificationBinding
import com.telrerix.app.databinding.ItemNotificationBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setup
import com.telrerix.app.external.utility.DateHelper
import com.telrerix.app.presentation.notifications.viewmodel.NotificationViewModel
import app.signal.id.R
import org.koin.android.ext.android.inject
import unnamed.DeleteClickListener
import unnamed.IsDeletedObserver
import unnamed.NotificationRefreshListener
import unnamed.NotificationTrxListObserver

class NotificationTransactionsFragment : BaseFragment(R.layout.fragment_notification) {

    private val dateHelper: DateHelper by inject()
    val binding: FragmentNotificationBinding by FragmentViewBindingDelegate(FragmentNotificationBinding::class.java, this)
    val parentViewModel by activityViewModels<NotificationViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentViewModel.notificationTrxList.observe(viewLifecycleOwner, NotificationTrxListObserver(this))
        // The deletion result is tied to the view lifecycle as well, so a change after the view is
        // destroyed updates nothing.
        parentViewModel.isDeleted.observe(viewLifecycleOwner, IsDeletedObserver(this))

        binding.swipeRefresh.setOnRefreshListener(NotificationRefreshListener(this))
    }

    fun setupNotifications(notifications: List<NotificationTrx>?) {
        // A null list becomes empty. When an item is tapped, updateNotification runs only if the
        // item's id is non-null, converted with toInt. The bottom sheet opens either way.
        binding.rvNotifications.setup(
            notifications.orEmpty(), ItemNotificationBinding::inflate,
            bindHolder = { binding, data ->
                val date = dateHelper.fromTimeStamp(data.date, "dd MM yyyy HH:mm:ss")
                binding?.let {
                    // The label ignores the item's category and is always the fixed transaction
                    // title.
                    it.tvStatus?.text = getString(R.string.notification_transaction_title)
                    it.tvTitle?.text = data.title
                    it.tvContent?.text = data.message
                    it.tvDate?.text = getString(R.string.notification_date, date)
                    // Comparing with true and false treats null as neither, so an item whose
                    // is_active is null shows neither icon.
                    it.icStatus?.setVisible(data.is_active == true)
                    it.icDelete?.setVisible(data.is_active == false)
                    // A new listener holding this item's data is set on each bind, so a recycled
                    // row acts on the item it shows now.
                    it.icDelete?.setOnClickListener(DeleteClickListener(data, this@NotificationTransactionsFragment))
                }
            },
            itemClick = { data ->
                data.id?.let { parentViewModel.updateNotification(it.toInt()) }
                router.openNotificationBottomSheet(childFragmentManager, notificationTrx = data)
            }
        )
    }
}
