package app.signal.id.data

import app.signal.id.SignalApp
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.auth.PostAuth
import app.signal.id.domain.model.postData.auth.PostRegister
import app.signal.id.domain.model.response.auth.Auth
import app.signal.id.domain.repository.SignalService
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.initKoin
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.SignalServer

/** The Compose app's data layer (Koin, SignalServiceImpl, SignalClientApi, ApiClient, EncEngine) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountDataLayerTest {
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
    fun stopKoin() = org.koin.core.context.stopKoin()

    private val service: SignalService by lazy {
        initKoin()
        GlobalContext.get().get()
    }

    /** The two steps every request takes: a header from middle/auth, then the call on middle. */
    private fun <T> call(postData: PostData, send: suspend (String, PostData) -> Response<T>): Response<T> = runBlocking {
        val header = service.generateAuthHeader(postData.doEncrypt())
        assertTrue("header: $header", header is Response.Success)
        send((header as Response.Success).data.authorization!!, postData)
    }

    private fun login(phone: String, password: String) = call(
        PostData(function = "login", data = JsonProvider.json.encodeToJsonElement(PostAuth.serializer(), PostAuth(phone, password)))
    ) { auth, data -> service.postAuth(auth, data.doEncrypt()) }

    private fun registerAndVerify(phone: String, password: String) {
        val register = PostRegister("Budi", "budi@example.com", phone, password, password)
        val created = call(
            PostData(function = "register", data = JsonProvider.json.encodeToJsonElement(PostRegister.serializer(), register))
        ) { auth, data -> service.postCreateAccount(auth, data.doEncrypt()) }
        assertTrue(created is Response.Success)
        val phoneOnly = buildJsonObject { put("account_no", JsonPrimitive(phone)) }
        call(PostData(function = "generate-otp", data = phoneOnly)) { auth, data -> service.fetchOTP(auth, data.doEncrypt()) }
        val otp = buildJsonObject {
            put("account_no", JsonPrimitive(phone)); put("otp", JsonPrimitive(server.store.otps[phone]))
        }
        call(PostData(function = "validate-otp", data = otp)) { auth, data -> service.validateOTP(auth, data.doEncrypt()) }
    }

    @Test
    fun signalAppStartsFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() is SignalApp)
    }

    @Test
    fun registeredUserLogsInAndWrongPasswordIsRefused() {
        registerAndVerify("081234567890", "rahasia123")

        val ok = (login("081234567890", "rahasia123") as Response.Success).data.doDecrypt(Auth.serializer())
        assertEquals(true, ok.status)
        assertNotNull(ok.data?.token)

        val wrong = login("081234567890", "salah") as Response.Error
        assertEquals(400, wrong.statusCode)
        assertEquals("Nomor telepon atau kata sandi salah", extractBackendErrorMessage(wrong.message))
    }
}
