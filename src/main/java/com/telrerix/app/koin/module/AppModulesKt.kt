/*
 * Declares the Koin module of app-wide singletons. Each single block runs once, on first request,
 * and every consumer then gets that same instance.
 */
package com.telrerix.app.koin.module

import android.location.Geocoder
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.telrerix.app.domain.router.RouterNavigation
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.domain.router.ScreenRouterImpl
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.external.utility.DateHelper
import com.telrerix.app.external.utility.OSUtility
import java.util.Locale
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import unnamed.AddressDataSource
import unnamed.AddressRepository
import unnamed.AddressRepositoryImpl
import unnamed.AppConfig

val appModules = module {
    single { Gson() }
    single { OSUtility() }
    single { DateHelper() }
    single { AppSession(androidApplication()) }
    single<ScreenRouter> { ScreenRouterImpl() }
    // Its constructor argument is resolved by type from the definitions in this module.
    single { RouterNavigation(get()) }
    // Uses the device's default locale at the time of creation, unlike the fixed Indonesian locale
    // in DateHelper.
    single { Geocoder(androidContext(), Locale.getDefault()) }
    single { FirebaseCrashlytics.getInstance() }
    // No Play Store here: the review library's own fake manager stands in for the device's review flow.
    single<ReviewManager> { FakeReviewManager(androidContext()) }
    single<AddressRepository> {
        val context = androidContext()
        AddressRepositoryImpl(
            AddressDataSource(
                context.applicationContext ?: context
            )
        )
    }
    single { AppConfig() }
}
