package com.telrerix.app.presentation.updateprofile

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.telrerix.app.data.model.response.auth.Auth
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.koin.module.networkModule
import com.telrerix.app.presentation.updateprofile.module.updateProfileModule
import com.telrerix.app.presentation.updateprofile.viewmodel.UpdateProfileViewModel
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
 * Profile edit (View app) through UpdateProfileViewModel, its Koin modules and Retrofit client
 * against the stand-in server: the signed-in user's profile is read, then the name is changed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateProfileViewModelTest {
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
    fun nameChangeReachesTheServer() {
        val phone = "081100000078"
        val user = User("Sari", "sari78@example.com", phone, "rahasia1").apply { nik = "3273011201900078" }
        server.store.users[phone] = user
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkModule, updateProfileModule, module {
                single { Gson() }
                single { AppSession(androidApplication()) }
            })
        }
        GlobalContext.get().get<AppSession>().put("user_token", Auth(server.store.newToken(user)))
        val viewModel: UpdateProfileViewModel = GlobalContext.get().get()

        viewModel.fetchUserProfile()
        val profile = viewModel.userProfile.awaitValue()
        assertEquals("Sari", profile?.profile_name)

        viewModel.profile = profile
        viewModel.updateUserProfile("username", "Sari Wulandari")
        assertEquals(true, viewModel.isProfileUserUpdated.awaitValue())
        assertEquals("Sari Wulandari", server.store.users.getValue(phone).name)
    }
}
