/*
 * Shows one notification's details in a bottom sheet, reading either a NotificationInfo or a
 * NotificationTrx parcel from the fragment arguments. onViewCreated uses the info parcel when
 * present and otherwise falls back to the transaction parcel. setupNotifications then fills the
 * title and message, and fills the image card only for info. The behavior callback dismisses the
 * sheet once it is hidden and stretches the root to full screen height when a drag starts. Tapping
 * the title or the close button also dismisses it.
 */
package com.telrerix.app.presentation.notifications.view

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.viewbinding.library.fragment.viewBinding
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrerix.app.data.model.response.notification.NotificationInfo
import com.telrerix.app.data.model.response.notification.NotificationTrx
import com.telrerix.app.databinding.BottomsheetDialogNotificationBinding
import com.telrerix.app.domain.base.bottomsheet.BaseBottomSheetDialogFragment
import com.telrerix.app.external.extension.loadUrlWithPlaceholder
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.utility.DateHelper
import com.telrerix.app.presentation.notifications.viewmodel.NotificationViewModel
import org.koin.android.ext.android.inject

class NotificationBottomSheet : BaseBottomSheetDialogFragment() {

    private val dateHelper by inject<DateHelper>()
    private val binding: BottomsheetDialogNotificationBinding by viewBinding()
    /**
     * Scoped to the hosting activity's ViewModelStore rather than to this fragment.
     */
    private val parentViewModel: NotificationViewModel by activityViewModels()

    override fun addBehaviorCallback(): BottomSheetBehavior.BottomSheetCallback? {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Allowing state loss lets the dismissal go ahead even after the activity
                        // has saved its state.
                        dismissAllowingStateLoss()
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        val paramsOld = binding.root.layoutParams
                        // The height comes from the system display metrics, so it is the whole
                        // device screen height rather than the window's.
                        paramsOld?.height = Resources.getSystem().displayMetrics.heightPixels
                        binding.root.layoutParams = paramsOld
                    }
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Empty callback
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments nothing is bound, and the sheet keeps its layout defaults.
        arguments?.let {
            val infoBundle = it.getParcelable<NotificationInfo>("notification_info")
            val trxBundle = it.getParcelable<NotificationTrx>("notification_trx")

            // Null check for notification info
            if (infoBundle != null) {
                setupNotifications(infoBundle)
            } else {
                // If neither key is present, trxBundle is null and the title and message are set
                // to null text.
                setupNotifications(trx = trxBundle)
            }
        }

        // Click Listener
        binding.dialogTitle.setOnClickListener { dismiss() }
        binding.btnClose.setOnClickListener { dismiss() }

    }

    /**
     * Info takes priority, and trx is read only when info is null. Both branches format the date
     * with the pattern day, month, year and time.
     */
    private fun setupNotifications(info: NotificationInfo? = null, trx: NotificationTrx? = null) {
        if (info != null) {
            dateHelper.fromTimeStamp(info.date, "dd MM yyyy HH:mm:ss")
            binding.dialogTitle.text = info.title
            binding.tvMessage.text = info.message
            // The image card is hidden when img is null or empty. The placeholder view is handed
            // to the loader along with the URL.
            binding.cardImage.setVisible(!info.img.isNullOrEmpty())
            binding.imageNotification.loadUrlWithPlaceholder(
                info.img,
                loadingView = binding.imageLoading.root
            )
        } else {
            dateHelper.fromTimeStamp(trx?.date, "dd MM yyyy HH:mm:ss")
            binding.dialogTitle.text = trx?.title
            binding.tvMessage.text = trx?.message
        }
    }

}
