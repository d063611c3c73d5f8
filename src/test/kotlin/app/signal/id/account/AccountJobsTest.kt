package app.signal.id.account

import android.os.Looper
import app.signal.id.data.state.LoadingState
import app.signal.id.initKoin
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.presentation.ui.forgotPassword.viewModel.ForgotPasswordViewModel
import app.signal.id.presentation.ui.login.LoginViewModel
import app.signal.id.presentation.ui.profile.profile.ProfileViewModel
import app.signal.id.presentation.ui.register.RegisterViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.SignalServer
import stub.server.User

/** The account jobs through the Compose app's view models as Koin builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        private lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignalServer().start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun setUp() {
        initKoin()
    }

    @After
    fun tearDown() = stopKoin()

    private inline fun <reified T : Any> viewModel(): T = GlobalContext.get().get()

    /** Runs [action] and waits for the view model to leave LOADING. */
    private fun BaseViewModel.settle(action: () -> Unit): LoadingState {
        action()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = loadingState.value
            if (state is LoadingState.LOADED || state is LoadingState.ERROR) return state
            Thread.sleep(50)
        }
        throw AssertionError("still ${loadingState.value}")
    }

    private fun errorOf(state: LoadingState) = (state as LoadingState.ERROR).errorMessage.orEmpty()

    /** A verified user on the server, signed in on the app through the login job. */
    private fun signedIn(phone: String): User {
        val user = User("Sari", "$phone@example.com", phone, "rahasia1").apply { phoneVerified = true }
        server.store.users[phone] = user
        viewModel<LoginViewModel>().let { it.settle { it.login(phone, "rahasia1") } }
        return user
    }

    @Test
    fun registerWithOtpThenKyc() {
        val model = viewModel<RegisterViewModel>()
        val phone = "081100000001"
        model.settle { model.register("Budi", "budi1@example.com", phone, "rahasia1", "rahasia1") }
        assertTrue(model.isRegisterDone.value)
        model.clearState()
        model.settle { model.getRegisterOtp(phone) }
        assertTrue(model.isGetOtpSuccess.value)

        model.clearState()
        val wrongOtp = if (server.store.otps[phone] == "000000") "111111" else "000000"
        assertTrue(errorOf(model.settle { model.validateOtp(wrongOtp, phone) }).contains("Kode OTP salah"))
        model.clearState()
        model.settle { model.validateOtp(server.store.otps.getValue(phone), phone) }
        assertTrue(model.isValidateDone.value)
        assertNotNull(model.preference.getUserToken())

        model.clearState()
        assertTrue(errorOf(model.settle { model.verifyKYC("123", "a3Rw", "ZmFjZQ==") }).contains("NIK harus 16 digit"))
        model.clearState()
        model.settle { model.verifyKYC("3171012345678901", "a3Rw", "ZmFjZQ==") }
        assertTrue(model.isVerifikasiDone.value)
        assertEquals("3171012345678901", server.store.users.getValue(phone).nik)
    }

    @Test
    fun logOut() {
        signedIn("081100000002")
        val model = viewModel<LoginViewModel>()
        assertTrue(model.isLogin.value)
        model.logoutUser()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(model.isLogin.value)
        assertNull(model.preference.getUserToken())
    }

    @Test
    fun forgotPasswordByPhoneThenByEmail() {
        val phone = "081100000003"
        val user = User("Sari", "lupa@example.com", phone, "lama123").apply { phoneVerified = true }
        server.store.users[phone] = user
        val model = viewModel<ForgotPasswordViewModel>()

        assertTrue(errorOf(model.settle { model.getOtp("089999999999") }).contains("tidak terdaftar"))
        model.resetAllState()
        model.settle { model.getOtp(phone) }
        assertTrue(model.isGetOtpSuccess.value)
        model.resetAllState()
        assertTrue(errorOf(model.settle { model.resetPassword(phone, null, "baru123", "baru123") }).contains("belum divalidasi"))
        model.resetAllState()
        model.settle { model.validateOtp(server.store.otps.getValue(phone), phone) }
        assertTrue(model.isValidateOtpSuccess.value)
        model.resetAllState()
        assertTrue(model.settle { model.resetPassword(phone, null, "baru123", "baru123") } is LoadingState.LOADED)
        assertEquals("baru123", user.password)

        model.resetAllState()
        model.settle { model.sendOtpToEmail(user.email) }
        assertTrue(model.isGetOtpSuccess.value)
        model.resetAllState()
        model.settle { model.validateOtpEmail(server.store.otps.getValue(user.email), user.email) }
        assertTrue(model.isValidateOtpSuccess.value)
        model.resetAllState()
        assertTrue(model.settle { model.resetPassword(null, user.email, "email12", "email12") } is LoadingState.LOADED)
        assertEquals("email12", user.password)
    }

    @Test
    fun profileReadUpdateAndChangePassword() {
        val user = signedIn("081100000004")
        val model = viewModel<ProfileViewModel>()
        model.settle { model.fetchProfile() }
        assertEquals("Sari", model.userProfile.value?.profile_name)

        model.resetState()
        model.settle { model.updateUserProfile("name", "Sari Dewi") }
        assertTrue(model.isSuccessUpdateProfile.value)
        model.resetState()
        model.settle { model.fetchProfile() }
        assertEquals("Sari Dewi", model.userProfile.value?.profile_name)

        model.resetState()
        assertTrue(errorOf(model.settle { model.updatePassword(user.phone, "keliru1", "baru123", "baru123") }).contains("lama salah"))
        model.resetState()
        model.settle { model.updatePassword(user.phone, "rahasia1", "baru123", "baru123") }
        assertTrue(model.isSuccessUpdatePassword.value)
        assertEquals("baru123", user.password)

        model.resetState()
        model.settle { model.updateUserProfile("email", "sari.baru@example.com") }
        assertTrue(model.isOTPSend.value == true)
        model.resetState()
        model.settle { model.validateOtpChange(server.store.otps.getValue("sari.baru@example.com")) }
        assertTrue(model.isValidateDone.value)
        assertEquals("sari.baru@example.com", user.email)
    }

    @Test
    fun addressFromRegionTable() {
        signedIn("081100000005")
        val model = viewModel<ProfileViewModel>()
        model.settle { model.fetchProvince() }
        val province = model.dataProvince.value!!.first { it.province_name == "Jawa Barat" }
        model.settle { model.fetchCity(province.province_id!!) }
        val city = model.dataCity.value!!.first { it.city_name == "Kota Bandung" }
        model.settle { model.fetchSubDistrict(city.city_id!!) }
        model.settle { model.fetchVillage(model.subDistrict.value!!.single().subdistrict_id!!) }
        model.settle { model.fetchPostalCode(model.dataVillage.value!!.single().village_id!!) }
        val postal = model.postalCodes.value!!.single()

        model.resetState()
        assertTrue(errorOf(model.settle { model.submitTambahAlamat("Rumah", postal.postal_code_id!!, "", "Sari", "0811") })
            .contains("belum lengkap"))
        model.resetState()
        model.settle { model.submitTambahAlamat("Rumah", postal.postal_code_id!!, "Jl. Dago 1", "Sari", "081100000005") }
        model.resetState()
        model.settle { model.submitTambahAlamat("Kantor", postal.postal_code_id!!, "Jl. Dago 2", "Sari", "081100000005") }
        assertTrue(model.isSuccessTambahAlamat.value)
        model.settle { model.fetchAlamat() }
        val office = model.dataAlamat.value!!.single { it.label == "Kantor" }
        assertEquals(listOf("Jawa Barat", "Kota Bandung", "40135"), listOf(office.province_name, office.city_name, office.postal_code))
        assertFalse(office.is_main)

        model.resetState()
        model.settle { model.fetchMainAddress(office.profile_address_id) }
        model.settle { model.fetchAlamat() }
        assertEquals("Kantor", model.dataAlamat.value!!.single { it.is_main }.label)
    }
}
