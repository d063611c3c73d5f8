package com.telrerix.app.presentation.rule

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.koin.module.networkModule
import com.telrerix.app.presentation.rule.module.ruleModule
import com.telrerix.app.presentation.rule.viewmodel.RuleViewModel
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
import stub.server.CmsPage
import stub.server.SignalServer

/**
 * The rules page's view model (View app) through its Koin modules, Retrofit/OkHttp client and
 * EncEngine against the stand-in server. SignalApplication waits for the other screens' modules,
 * so Koin is started here with the ones this page uses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuleViewModelTest {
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

    @Test
    fun rulePageComesFromTheServer() {
        val content = "<p>Pajak dibayar paling lambat pada tanggal jatuh tempo.</p>"
        server.store.pages.replaceAll { if (it.function == "rules") CmsPage(it.id, it.function, it.title, it.desc, content) else it }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkModule, ruleModule, module {
                single { Gson() }
                single { AppSession(androidApplication()) }
            })
        }
        val viewModel: RuleViewModel = GlobalContext.get().get()

        viewModel.getRule()
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.ruleLoaded.value != null) break
            Thread.sleep(100)
        }

        assertEquals(content, viewModel.ruleLoaded.value)
    }
}
