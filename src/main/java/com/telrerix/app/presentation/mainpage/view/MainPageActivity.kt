/*
 * Hosts the main navigation graph and a bottom bar, and routes taps, dialog results and launch
 * extras to destinations or other screens. onCreate takes the NavHostFragment's controller and
 * hands this activity to the destination listener and to each bottom-bar click listener. It then
 * applies any launch extra and syncs the bar icons from mainViewModel.buttonState. Dialog
 * fragments report back through onResultDialog, which navigates within the graph, calls the
 * router, or posts a chosen DeliveryService into PengesahanViewModel. An AppUpdateManager and its
 * install listener are set up in onStart, and the listener is removed in onStop.
 */
package com.telrerix.app.presentation.mainpage.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.signal.id.R
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.telrerix.app.data.model.response.delivery.DeliveryService
import com.telrerix.app.databinding.ActivityMainBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.mainpage.viewmodel.MainPageViewModel
import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.HelpMenuClickListener
import unnamed.HomeMenuClickListener
import unnamed.MainPageNavListener
import unnamed.PengesahanCircleClickListener
import unnamed.ProfileClickListener
import unnamed.RegisterStnkMenuClickListener
import unnamed.TransactionMenuClickListener
import unnamed.UpdateInfoListener
import unnamed.ViewBindingDelegate

class MainPageActivity : BaseActivity(), DialogFragmentCallback {

    val binding: ActivityMainBinding by ViewBindingDelegate(ActivityMainBinding::class.java)
    private val pengesahanViewModel: PengesahanViewModel by viewModel()
    val mainViewModel: MainPageViewModel by viewModel()

    /**
     * Maps buttonState to the three bottom-bar icons: the matching icon gets its active drawable
     * and the other two get their plain one, so "btn_trx" lights only the transaction icon. Any
     * other value leaves the icons as they were.
     */
    fun refreshBottomBarState() {

        when (mainViewModel.buttonState) {

            "btn_home" -> {
                binding.layoutBottomNavigation.imageHome.setImageResource(R.drawable.ic_home_active)
                binding.layoutBottomNavigation.imageTrx.setImageResource(R.drawable.ic_transaction)
                binding.layoutBottomNavigation.imageHelp.setImageResource(R.drawable.ic_help)
            }

            "btn_trx" -> {
                binding.layoutBottomNavigation.imageHome.setImageResource(R.drawable.ic_home)
                binding.layoutBottomNavigation.imageTrx
                    .setImageResource(R.drawable.ic_transaction_active)
                binding.layoutBottomNavigation.imageHelp.setImageResource(R.drawable.ic_help)
            }

            "btn_help" -> {
                binding.layoutBottomNavigation.imageHome
                    .setImageResource(R.drawable.ic_home)
                binding.layoutBottomNavigation.imageTrx
                    .setImageResource(R.drawable.ic_transaction)
                binding.layoutBottomNavigation.imageHelp
                    .setImageResource(R.drawable.ic_help_active)
            }
        }

    }

    /**
     * Assigned in onCreate from the NavHostFragment; onBackPressed and onResultDialog read it, so
     * both rely on onCreate having run first.
     */
    lateinit var navController: NavController

    /**
     * Stays null until onStart creates it; every use goes through ?., so calls made before then do
     * nothing.
     */
    var appUpdateManager: AppUpdateManager? = null

    /** Installs a flexible update once its download has finished. */
    val listener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager?.completeUpdate()
    }

    /**
     * Back handling depends on the current destination. The detail, shipping, payment and resume
     * screens go back through the default handling. pengesahanBankFragment ignores back entirely.
     * Any other destination, or none, closes this activity and those below it in the task via
     * finishAffinity.
     */
    override fun onBackPressed() {
        val navDestination = navController.currentDestination?.id // current ID page

        if (navDestination == R.id.pengesahanDetailFragment || navDestination == R.id.shippingFragment ||
            navDestination == R.id.pengesahanDetailPayment || navDestination == R.id.pengesahanResumeFragment
        ) {
            super.onBackPressed()
        } else if (navDestination != R.id.pengesahanBankFragment) {
            finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.mainHost.id) as NavHostFragment
        navController = navHostFragment.navController

        // Registered before the launch-extra navigation below, so those destination changes also
        // reach it.
        val listener = MainPageNavListener(this)
        navController.addOnDestinationChangedListener(listener)


        binding.layoutBottomNavigation.btnHomeMenu.setOnClickListener(HomeMenuClickListener(this))

        binding.layoutBottomNavigation.btnRegisterSTNKMenu.setOnClickListener(RegisterStnkMenuClickListener(this))

        binding.btnPengesahanCircle.setOnClickListener(PengesahanCircleClickListener(this))

        binding.layoutBottomNavigation.btnTransactionMenu.setOnClickListener(TransactionMenuClickListener(this))

        binding.layoutBottomNavigation.btnProfile.setOnClickListener(ProfileClickListener(this))

        binding.layoutBottomNavigation.btnHelpMenu.setOnClickListener(HelpMenuClickListener(this))

        // The "back_to_homepage" extra picks where to go on launch. "direct_to_transaction" opens
        // the transaction list with trx=true. "direct_to_pengesahan" opens the pengesahan screen
        // and passes all launch extras as its arguments. Other values, or no extras, stay on the
        // graph's start destination.
        intent.extras?.let { extras ->
            when (extras.getString("back_to_homepage")) {
                "direct_to_transaction" -> {
                    navController.navigate(
                        R.id.transactionListFragment,
                        bundleOf(
                            "trx" to true
                        )
                    )
                }

                "direct_to_pengesahan" -> {
                    navController.navigate(R.id.pengesahanFragment, extras)
                }
            }
        }

        // Runs last so the icons match mainViewModel.buttonState once setup is done.
        refreshBottomBarState()
    }

    /**
     * The when compares data with each string by equality, so non-string data matches no branch.
     * Only a DeliveryService gets further handling below.
     */
    override fun <T> onResultDialog(data: T) {
        when (data) {
            "navigate_to_update_profile" -> {
                router.goToUpdateProfile(this)
            }

            "back_to_homepage" -> {
                // Starts a fresh main page through the router and finishes this instance, so the
                // back stack does not keep the old one.
                router.goToMainpage(this)
                finish()
            }

            "select_to_payment" -> {
                navController.navigate(R.id.pengesahanBankFragment, null)
            }

            "direct_to_transaction" -> {
                navController.navigate(R.id.transactionListFragment, null)
            }

            "direct_to_transaction_done" -> {
                // Set before navigating, so the flag is already true when the transaction list is
                // shown.
                mainViewModel.transactionDone = true
                navController.navigate(R.id.transactionListFragment, null)
            }

            "redirect_to_transaction" -> {
                navController.navigate(R.id.transactionListFragment, null)
            }

            "navigate_to_add_vehicle" -> {
                router.goToAddVehicle(this)
            }

            "tbpkp_send_to_address" -> {
                navController.navigate(R.id.shippingFragment, null)
            }

            "tbpkp_take" -> {
                navController.navigate(R.id.pengesahanResumeFragment, null)
            }
        }

        // Checked separately from the when, so any DeliveryService result reaches the shared view
        // model; postValue hands it to observers later on the main thread.
        if (data is DeliveryService) {
            pengesahanViewModel.selectedDeliveryService.postValue(data)

        }
    }

    override fun onStart() {
        super.onStart()
        // The library's factory keeps one update component per process. Falls back to the activity
        // if applicationContext is null, so it always receives a non-null context.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext ?: this)

        // Paired with the unregister in onStop, so the install listener is attached only while the
        // activity is started.
        appUpdateManager?.registerListener(listener)
        // Any exception thrown while requesting update info is caught and dropped, so onStart
        // still finishes normally.
        try {
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener(UpdateInfoListener(this))
        } catch (e: Exception) {

        }
    }

    override fun onStop() {
        appUpdateManager?.unregisterListener(listener)
        super.onStop()
    }
}
