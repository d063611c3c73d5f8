/*
 * Registers the app's dependencies with Koin. One shared Ktor HttpClient sits at the bottom of a
 * chain of singletons: ApiClient and SignalClientApi each take a dependency resolved by type
 * through get(), and SignalServiceImpl is exposed only as the SignalService interface. The screen
 * view models are declared separately through viewModel, and none of them takes a constructor
 * dependency from this graph.
 */
package app.signal.id.di

import app.signal.id.setupHttpCache
import app.signal.id.data.local.PreferenceManager
import app.signal.id.data.remote.ApiClient
import app.signal.id.data.remote.SignalClientApi
import app.signal.id.data.repository.SignalServiceImpl
import app.signal.id.domain.repository.SignalService
import app.signal.id.presentation.ui.bantuan.viewmodel.BantuanViewModel
import app.signal.id.presentation.ui.e_tbpkp.viewModel.ETbpkpViewModel
import app.signal.id.presentation.ui.ekd.EkdViewModel
import app.signal.id.presentation.ui.forgotPassword.viewModel.ForgotPasswordViewModel
import app.signal.id.presentation.ui.home.HomeViewModel
import app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel.KendaraanViewModel
import app.signal.id.presentation.ui.kendaraan.tambahKendaraan.viewModel.TambahKendaraanViewModel
import app.signal.id.presentation.ui.laporjual.LaporJualViewModel
import app.signal.id.presentation.ui.login.LoginViewModel
import app.signal.id.presentation.ui.news.NewsViewModel
import app.signal.id.presentation.ui.pajak.first.viewmodel.PajakViewModel
import app.signal.id.presentation.ui.pajak.second.viewmodel.PembayaranPajakViewModel
import app.signal.id.presentation.ui.pengajuanpajak.PengajuanPajakOrangLainViewModel
import app.signal.id.presentation.ui.pengesahan.EPengesahanViewModel
import app.signal.id.presentation.ui.profile.profile.ProfileViewModel
import app.signal.id.presentation.ui.ranmor.CekRanmorViewModel
import app.signal.id.presentation.ui.register.RegisterViewModel
import app.signal.id.presentation.ui.transaksi.listTransaksi.TransaksiViewModel

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // A single definition means every consumer that resolves this client shares the same instance
    // and its cache, logging and timeout setup.
    single {
        HttpClient {
            install(ContentNegotiation) {
                json(
                    json = Json {
                        // Lenient parsing tolerates non-strict JSON, explicitNulls off omits null
                        // properties when encoding, and ignoreUnknownKeys stops extra server
                        // fields from failing decoding.
                        isLenient = true
                        explicitNulls = false
                        ignoreUnknownKeys = true
                    },
                    contentType = ContentType.Application.Json
                )
            }

            setupHttpCache()

            install(Logging) {
                // At INFO, Ktor logs request and response summary lines without bodies, and they
                // are written to standard output through println.
                level = LogLevel.INFO
                logger = object : Logger {
                    override fun log(message: String) {
                        println(message)
                    }
                }
            }
            install(HttpTimeout) {
                // 60000 ms is 60 seconds, applied to the connection, the whole request and socket
                // inactivity alike.
                val timeout = 60000L
                connectTimeoutMillis = timeout
                requestTimeoutMillis = timeout
                socketTimeoutMillis = timeout
            }
        }
    }

    single { PreferenceManager() }
    single { ApiClient(get()) }
    single { SignalClientApi(get()) }
    // Bound to the interface type, so consumers must ask for SignalService, not SignalServiceImpl.
    single<SignalService> { SignalServiceImpl(get()) }

    // Auth
    viewModel { LoginViewModel() }
    // Each viewModel entry creates a new instance per ViewModelStore owner rather than a shared
    // one.
    viewModel { RegisterViewModel() }
    viewModel { ForgotPasswordViewModel() }

    viewModel { HomeViewModel() }

    // Profile
    viewModel { ProfileViewModel() }

    // Kendaraan
    viewModel { KendaraanViewModel() }
    viewModel { TambahKendaraanViewModel() }

    // Pajak
    viewModel { PengajuanPajakOrangLainViewModel() }
    viewModel { TransaksiViewModel() }

    viewModel { ETbpkpViewModel() }

    // E Pengesahan
    viewModel { EPengesahanViewModel() }

    viewModel { EkdViewModel() }

    // News
    viewModel { NewsViewModel() }

    // Bantuan
    viewModel { BantuanViewModel() }

    viewModel { PajakViewModel() }

    viewModel { PembayaranPajakViewModel() }

    viewModel { CekRanmorViewModel() }

    // Declaration order has no effect, because Koin resolves definitions by type when they are
    // requested.
    viewModel { LaporJualViewModel() }
}
