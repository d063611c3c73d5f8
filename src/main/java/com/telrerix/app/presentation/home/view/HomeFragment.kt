/*
 * Drives the home screen of the shared MainPageViewModel. onViewCreated connects the view model's
 * LiveData to observer classes and connects the views to click, touch and refresh listener classes
 * that receive this fragment. Those helpers then read its public members, such as
 * dvImageDraggable, dateHelper and viewModel. Each onResume renews the Firebase messaging setup
 * and asks the view model to fetch initialization data again. Dialog results come in through
 * onResultDialog and lead to navigation. Every layout view is reached through a nullable binding
 * property, so each step is skipped when that view is absent.
 */
package com.telrerix.app.presentation.home.view

import android.Manifest
import android.annotation.SuppressLint
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.viewBinding
import android.widget.ImageView

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.messaging.FirebaseMessaging
import com.telrerix.app.data.model.response.info.Info
import com.telrerix.app.data.model.response.profile.Profile
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.databinding.FragmentHomeNewBinding
import com.telrerix.app.databinding.ItemMainDaftarKendaraanBinding
import com.telrerix.app.databinding.ItemMainInformationBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.loadUrl
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setup
import com.telrerix.app.external.utility.DateHelper
import com.telrerix.app.presentation.mainpage.viewmodel.MainPageViewModel
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailFragmentDirections

import io.github.hyuwah.draggableviewlib.DraggableView
import io.github.hyuwah.draggableviewlib.setupDraggable

import app.signal.id.R

import org.koin.android.ext.android.inject

import unnamed.HomeAddVehicleClickListener
import unnamed.HomeCaraBayarClickListener
import unnamed.HomeCekRanmorClickListener
import unnamed.HomeDaftarKendaraanClickListener
import unnamed.HomeEKDClickListener
import unnamed.HomeETBPKPClickListener
import unnamed.HomeFAQClickListener
import unnamed.HomeFcmTokenListener
import unnamed.HomeImageUserClickListener
import unnamed.HomeInfoSamsatClickListener
import unnamed.HomeInformationsObserver
import unnamed.HomeLoadingStateObserver
import unnamed.HomeNewsAllClickListener
import unnamed.HomeNewsObserver
import unnamed.HomeNotificationClickListener
import unnamed.HomePengesahanClickListener
import unnamed.HomePeraturanClickListener
import unnamed.HomeRefreshListener
import unnamed.HomeRuntimePermissionPermission
import unnamed.HomeUpdateAppObserver
import unnamed.HomeUserInfoClickListener
import unnamed.HomeVehiclesObserver
import unnamed.Lumberjack
import unnamed.BannerObserver
import unnamed.HomeProfileObserver
import unnamed.PermissionRequester

class HomeFragment : BaseFragment(R.layout.fragment_home_new),
    DialogFragmentCallback {
    /**
     * Assigned in onViewCreated before the scroll touch listener that reads it is attached.
     * Attaching that listener earlier would risk an UninitializedPropertyAccessException.
     */
    lateinit var dvImageDraggable: DraggableView<ImageView>
    /**
     * Resolved lazily from Koin on first access. HomeNewsBinder uses dateHelper to format news
     * dates.
     */
    val dateHelper: DateHelper by inject()
    val geocoder: Geocoder by inject()
    /**
     * Scoped to the host activity, so other fragments of that activity get this same instance, and
     * its data outlives this fragment's view.
     */
    val viewModel: MainPageViewModel by activityViewModels()
    val binding: FragmentHomeNewBinding by viewBinding()

    /**
     * Login state comes from appSession, not from the argument. If the profile is null while the
     * user is logged in, the name shows blank, the login prompt is hidden and the email notice
     * stays hidden.
     */
    fun checkLoginUser(userProfile: Profile?) {
        val isUserLoggedIn = appSession.isUserLoggedIn()

        if (isUserLoggedIn) {
            binding.layoutToolbar?.tvUserName?.text = userProfile?.profile_name
            binding.layoutToolbar?.tvUserName?.setVisible(true)
            binding.layoutToolbar?.tvLogin?.setVisible(false)

            binding.layoutServices?.tvEmailVerification?.setVisible(userProfile?.isProfileEmailNotVerified() == true)

            val userImage = userProfile?.profile_img
            // A null, empty or whitespace-only URL leaves whatever imageUser already shows. For
            // example, "  " trims to empty and is skipped.
            if (userImage != null && userImage.trim().isNotEmpty()) {
                binding.layoutToolbar?.imageUser?.loadUrl(userImage)
            }

        } else {
            binding.layoutToolbar?.tvUserName?.setVisible(false)

            binding.layoutToolbar?.tvLogin?.setVisible(true)
        }
    }

    /**
     * Called from both onViewCreated and onResume, so on first display the topic subscription and
     * the token listener setup both happen twice.
     */
    fun initFCMServices() {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.subscribeToTopic("signal_broadcast")

        firebaseMessaging.token.addOnCompleteListener(HomeFcmTokenListener(fragment = this))
    }

    /**
     * Only String results are acted on, and each one is logged. "tbpkp_send_to_address" and
     * "tbpkp_take" navigate through the PengesahanDetailFragmentDirections actions to the shipping
     * and resume fragments. Any other string, and any non-String result, causes no navigation.
     */
    override fun <T : Any> onResultDialog(result: T) {
        when (result) {
            is String -> {
                Lumberjack.d(result)

                when (result) {
                    "tbpkp_send_to_address" -> {
                        val navController = findNavController()
                        navController.navigate(PengesahanDetailFragmentDirections.actionPengesahanDetailFragmentToShippingFragment())
                    }

                    "tbpkp_take" -> {
                        val navController = findNavController()
                        navController.navigate(PengesahanDetailFragmentDirections.actionPengesahanDetailFragmentToPengesahanResumeFragment())
                    }
                }
            }
        }
    }

    /**
     * Runs every time the fragment resumes, so the subscription and the initialization fetch
     * repeat on each return.
     */
    override fun onResume() {
        super.onResume()

        initFCMServices()

        viewModel.fetchInitializationData("1.5.7")
    }

    /**
     * MissingPermission is suppressed because location permission is only requested inside this
     * method. ClickableViewAccessibility covers the touch listener on nsvHome, which returns false
     * and does not call performClick.
     */
    @SuppressLint("MissingPermission", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed and are
        // registered again for each new view.
        viewModel.news.observe(viewLifecycleOwner, HomeNewsObserver(fragment = this))
        viewModel.userProfile.observe(viewLifecycleOwner, HomeProfileObserver(this))
        viewModel.vehicles.observe(viewLifecycleOwner, HomeVehiclesObserver(fragment = this))
        viewModel.informations.observe(viewLifecycleOwner, HomeInformationsObserver(fragment = this))
        viewModel.firstTimeBanner.observe(viewLifecycleOwner, BannerObserver(this))
        viewModel.loadingState.observe(viewLifecycleOwner, HomeLoadingStateObserver(fragment = this))

        binding.layoutDaftarKendaraan?.setOnClickListener(HomeDaftarKendaraanClickListener(fragment = this))
        binding.layoutServices?.btnETBPKP?.setOnClickListener(HomeETBPKPClickListener(fragment = this))
        binding.layoutServices?.btnPengesahan?.setOnClickListener(HomePengesahanClickListener(fragment = this))
        binding.layoutServices?.btnEKD?.setOnClickListener(HomeEKDClickListener(fragment = this))
        binding.btnNewsAll?.setOnClickListener(HomeNewsAllClickListener(fragment = this))
        binding.viewPeraturan?.setOnClickListener(HomePeraturanClickListener(fragment = this))
        binding.viewCaraBayar?.setOnClickListener(HomeCaraBayarClickListener(fragment = this))
        binding.viewInfoSamsat?.setOnClickListener(HomeInfoSamsatClickListener(fragment = this))
        binding.viewFAQ?.setOnClickListener(HomeFAQClickListener(fragment = this))
        binding.layoutToolbar?.layoutUserInfo?.setOnClickListener(HomeUserInfoClickListener(fragment = this))
        binding.layoutToolbar?.imageUser?.setOnClickListener(HomeImageUserClickListener(fragment = this))
        binding.layoutToolbar?.icNotification?.setOnClickListener(HomeNotificationClickListener(this))
        // Fills the toolbar from the session's cached profile right away, because LiveData only
        // delivers to observers once the fragment is started.
        checkLoginUser(appSession.getUserProfile())

        // Requests fine location, coarse location and notification posting in one batch.
        // explainReasonBeforeRequest is set before request() is called, and the result goes to
        // HomeRuntimePermissionPermission.
        val runtimePermission = PermissionRequester(requireActivity())
            .permissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS))
        runtimePermission.explainReasonBeforeRequest = true
        runtimePermission.request(HomeRuntimePermissionPermission(fragment = this))

        viewModel.updateApp.observe(viewLifecycleOwner, HomeUpdateAppObserver(fragment = this))

        binding.pullToRefresh?.setOnRefreshListener(HomeRefreshListener(fragment = this))
        binding.btnAddVehicle?.setOnClickListener(HomeAddVehicleClickListener(fragment = this))

        // The non-null assertion makes onViewCreated throw a NullPointerException if ivCekRanmor
        // or any builder step yields null.
        dvImageDraggable = binding.ivCekRanmor
            ?.setupDraggable()
            ?.setAnimated(true)
            ?.setStickyMode(DraggableView.Mode.STICKY_X)
            ?.build()!!

        // Must stay after dvImageDraggable is assigned, because this listener hides and shows that
        // view.
        binding.nsvHome?.setOnTouchListener(HomeNestedScrollViewTouchListener(fragment = this))

        binding.ivCekRanmor?.setOnClickListener(HomeCekRanmorClickListener(fragment = this))

        initFCMServices()

        binding.layoutToolbar?.layoutUserLocation?.setVisible(false)
    }

    /**
     * Hides the horizontal list when it is empty. The whole list is also passed to
     * HomeSetupInformationsOnBind.
     */
    fun setupInformations(informations: List<Info>) {
        val linearLayoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false,
        )

        binding.rvInformations?.setVisible(informations.isNotEmpty())

        binding.rvInformations?.setup(
            items = informations,
            bindingClass = ItemMainInformationBinding::inflate,
            bindHolder = HomeSetupInformationsOnBind(
                informations = informations
            ),
            itemClick = HomeInformationsClickListener(fragment = this),
            manager = linearLayoutManager,
        )
    }

    /**
     * Unlike setupInformations, this never hides the list when it is empty. Cards are bound by
     * HomeVehiclesListener, and clicks go to HomeVehiclesClickListener, which does not use the
     * tapped vehicle.
     */
    fun setupVehicles(vehicles: List<Vehicle>) {
        val linearLayoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false,
        )

        binding.rvVehicles?.setup(
            items = vehicles,
            bindingClass = ItemMainDaftarKendaraanBinding::inflate,
            bindHolder = HomeVehiclesListener(),
            itemClick = HomeVehiclesClickListener(fragment = this),
            manager = linearLayoutManager,
        )
    }

    /**
     * true starts both shimmers and hides the information and news lists; false stops the shimmers
     * and shows the lists. The pull-to-refresh spinner follows the same flag.
     */
    fun showLoading(show: Boolean) {
        binding.pullToRefresh?.isRefreshing = show

        when (show) {
            true -> {
                binding.shimmerViewInfo?.startShimmer()
                binding.shimmerViewInfo?.setVisibility(View.VISIBLE)

                binding.shimmerViewNews?.startShimmer()
                binding.shimmerViewNews?.setVisibility(View.VISIBLE)

                binding.rvInformations?.setVisibility(View.GONE)
                binding.rvNews?.setVisibility(View.GONE)
            }

            false -> {
                binding.shimmerViewInfo?.stopShimmer()
                binding.shimmerViewInfo?.setVisibility(View.GONE)

                binding.shimmerViewNews?.stopShimmer()
                binding.shimmerViewNews?.setVisibility(View.GONE)

                binding.rvInformations?.setVisibility(View.VISIBLE)
                binding.rvNews?.setVisibility(View.VISIBLE)
            }
        }
    }
}
