/*
 * Gathers the Koin modules into one value, so starting the container needs a single list.
 * Definitions in a module can only be injected once that module is loaded, and Koin resolves them
 * at run time, not at compile time. A feature module left out of this list therefore still
 * compiles, but injecting anything it defines fails when a screen asks for it. The shared modules
 * hold what the feature modules depend on, so they must stay in the list too.
 */
package unnamed

import com.telrerix.app.koin.module.appModules
import com.telrerix.app.koin.module.networkModule
import com.telrerix.app.presentation.addvehicle.module.addVehicleModule
import com.telrerix.app.presentation.allnews.module.allNewsModule
import com.telrerix.app.presentation.carabayar.module.caraBayarModule
import com.telrerix.app.presentation.detailvehicle.module.detailVehicleModule
import com.telrerix.app.presentation.ekd.module.ekdModule
import com.telrerix.app.presentation.epengesahan.module.ePengesahanModule
import com.telrerix.app.presentation.etbpkp.module.etbpkpModule
import com.telrerix.app.presentation.faq.module.faqModule
import com.telrerix.app.presentation.forgotpassword.module.forgotPasswordModule
import com.telrerix.app.presentation.inforanmor.module.infoRanmorModule
import com.telrerix.app.presentation.infosamsat.module.infoSamsatModule
import com.telrerix.app.presentation.login.module.loginModule
import com.telrerix.app.presentation.mainpage.module.mainPageModule
import com.telrerix.app.presentation.notifications.module.notificationModule
import com.telrerix.app.presentation.onboarding.module.onboardingModule
import com.telrerix.app.presentation.otp.module.otpModule
import com.telrerix.app.presentation.pengesahan.module.pengesahanPageModule
import com.telrerix.app.presentation.policy.module.policyModule
import com.telrerix.app.presentation.profile.module.profileModule
import com.telrerix.app.presentation.rule.module.ruleModule
import com.telrerix.app.presentation.signup.module.signupModule
import com.telrerix.app.presentation.snk.module.snkModule
import com.telrerix.app.presentation.survey.module.surveyModule
import com.telrerix.app.presentation.tracking.module.trackingModule
import com.telrerix.app.presentation.transactiondetail.module.transactionDetailModule
import com.telrerix.app.presentation.updatepassword.module.updatePasswordModule
import com.telrerix.app.presentation.updateprofile.module.updateProfileModule
import com.telrerix.app.presentation.vehicle.module.vehicleModule
import org.koin.core.module.Module

/**
 * Every Koin module of the View app: the app-wide singletons, the network and one module per
 * feature. SignalApplication starts Koin with [all].
 */
object AppModules {
    /**
     * Thirty modules: appModules and networkModule first, then the twenty-eight feature modules,
     * roughly in alphabetical order. A new feature needs its module added here, or none of its
     * definitions can be resolved.
     */
    val all: List<Module> = listOf(
        appModules,
        networkModule,
        addVehicleModule,
        allNewsModule,
        caraBayarModule,
        detailVehicleModule,
        ePengesahanModule,
        ekdModule,
        etbpkpModule,
        faqModule,
        forgotPasswordModule,
        infoRanmorModule,
        infoSamsatModule,
        loginModule,
        mainPageModule,
        notificationModule,
        onboardingModule,
        otpModule,
        pengesahanPageModule,
        policyModule,
        profileModule,
        ruleModule,
        signupModule,
        snkModule,
        surveyModule,
        trackingModule,
        transactionDetailModule,
        updatePasswordModule,
        updateProfileModule,
        vehicleModule
    )
}
