/*
 * Registers NotificationViewModel with Koin so the notification screens can obtain it by
 * injection.
 */
package com.telrerix.app.presentation.notifications.module

import com.telrerix.app.presentation.notifications.viewmodel.NotificationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val notificationModule = module {
    viewModel { NotificationViewModel() }
}
