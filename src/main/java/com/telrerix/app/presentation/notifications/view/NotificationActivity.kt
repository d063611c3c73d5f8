/*
 * Hosts the notification screen: a toolbar, a two-tab layout and a navigation host that switches
 * between the info and transaction destinations. onCreate first binds the view model's loading
 * state to the progress overlay. It then links tab selection to navigation and finally calls
 * fetchAll on the view model. Back handling follows the tabs. From the transaction destination it
 * reselects the first tab and returns to info, and from anywhere else it leaves for the main page.
 */
package com.telrerix.app.presentation.notifications.view

import android.os.Bundle
import android.viewbinding.library.activity.viewBinding
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.signal.id.R
import com.google.android.material.tabs.TabLayout
import com.telrerix.app.databinding.ActivityNotificationBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.notifications.viewmodel.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LoadingStateObserver

class NotificationActivity : BaseActivity() {

    private var navController: NavController? = null
    private val binding: ActivityNotificationBinding by viewBinding()
    private val viewModel: NotificationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observer loading state observer
        viewModel.loadingState.observe(this, LoadingStateObserver(this))

        // Setup navcontroller
        val host = supportFragmentManager.findFragmentById(binding.notificationHost.id) as NavHostFragment
        // The cast requires the fragment at notificationHost to be a NavHostFragment, or it throws
        // ClassCastException.
        navController = host.navController

        // Tab selected listener
        binding.tbNotification.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any position other than 0, including a null tab, navigates to the transaction
                // destination.
                if (tab?.position == 0) {
                    navController?.navigate(R.id.notification_info, null)
                } else {
                    navController?.navigate(R.id.notification_trx, null)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }

        })

        binding.layoutToolbar.toolbar.title = getString(R.string.notification_title)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }

        viewModel.fetchAll()
    }

    fun showLoading(isVisible: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(isVisible)
    }

    /**
     * Opens the main page through the base class router, then finishes so this activity leaves the
     * back stack.
     */
    fun backToMainPage() {
        router.goToMainpage(this)
        finish()
    }

    override fun onBackPressed() {
        if (navController?.currentDestination?.id == R.id.notification_trx) {
            // Moves the tab selection back to the first tab so it matches the info destination.
            binding.tbNotification.selectTab(binding.tbNotification.getTabAt(0), true)
            navController?.navigate(R.id.notification_info, null)
        } else {
            backToMainPage()
        }
    }

}
