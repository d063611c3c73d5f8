package com.telrerix.app.presentation.forgotpassword

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.koin.module.networkModule
import com.telrerix.app.presentation.forgotpassword.module.forgotPasswordModule
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.SignalServer
import stub.server.User

/**
 * Forgot password (View app) through its view model, Koin modules and Retrofit client against the
 * stand-in server: the OTP by phone, its validation, then the new password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgotPasswordViewModelTest {
    companion object {
        private lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignalServer().start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() = stopKoin()

    private fun <T> LiveData<T>.awaitValue(): T? {
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(100)
        }
        return value
    }

    @Test
    fun passwordIsResetAfterThePhoneOtp() {
        val phone = "081100000077"
        server.store.users[phone] = User("Sari", "sari77@example.com", phone, "rahasia1")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkModule, forgotPasswordModule, module {
                single { Gson() }
                single { AppSession(androidApplication()) }
            })
        }
        val viewModel: ForgotPasswordViewModel = GlobalContext.get().get()

        viewModel.getOtp(phone)
        assertEquals(true, viewModel.isOtpSent.awaitValue())

        viewModel.validateOtp(server.store.otps.getValue(phone))
        assertEquals(true, viewModel.isOtpValid.awaitValue())

        viewModel.resetPassword("sandibaru1", "sandibaru1")
        assertEquals(true, viewModel.isUserPasswordResetted.awaitValue())
        assertEquals("sandibaru1", server.store.users.getValue(phone).password)
    }
}
