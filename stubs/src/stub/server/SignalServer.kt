/*
 * Stand-in for the backend that the apps call (the real server can't be had). It speaks the
 * protocol the client code implements: POST .../middle/auth with {"payload": <envelope of a
 * PostData>} answers {"Authorization": <header>}, an HMAC of the request's function, token and
 * data; POST .../middle with that header as "Authorization: Bearer <header>" and the same PostData
 * answers {"response": <envelope of {code, status, message, data}>}. The PostData's `function`
 * picks a Handler from [SignalServer.handlers]; state lives in memory in [SignalServer.store].
 * GET /files/<name> serves the pictures the handlers generate (Store.files).
 *
 * Start by itself: java -cp <classes and deps> stub.server.SignalServerKt [port]
 */
package stub.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** One backend function: the request's data object and the caller's token (null for guests). */
fun interface Handler {
    fun handle(data: JsonObject, token: String?): Reply
}

/**
 * The Signal envelope a handler answers: {code, status, message, data}. A refusal ([asError]) goes
 * back as an HTTP error instead, except to the calls that read it from the envelope (see serve).
 */
class Reply(
    val code: String,
    val status: Boolean,
    val message: String?,
    val data: JsonElement = JsonNull,
    val asError: Boolean = !status,
) {
    fun toJson(): JsonObject = buildJsonObject {
        put("code", code)
        put("status", status)
        put("message", message)
        put("data", data)
    }
}

fun ok(data: JsonElement = JsonNull, message: String = "Berhasil") = Reply("00", true, message, data)
fun fail(message: String, code: String = "01") = Reply(code, false, message)

/**
 * A false answer that the app reads from the envelope itself (HTTP 200), e.g. "not paid yet"; the
 * apps decode its data as they do a true answer's.
 */
fun notice(message: String, data: JsonElement, code: String = "01") = Reply(code, false, message, data, asError = false)

/** Code "09" is what the apps read as an expired or missing session. */
fun unauthorized() = fail("Sesi Anda telah berakhir, silakan masuk kembali", "09")

/**
 * The Compose app's calls that show an HTTP error's body unparsed and read a refusal from the
 * envelope (status false and its message, e.g. CekRanmorViewModel's errorMessage): their refusals
 * come back as HTTP 200, with the empty data that the call's answer decodes.
 */
val COMPOSE_ENVELOPE_REFUSALS: Map<String, JsonElement> =
    listOf("checkranmor", "cektax", "submission/cektax", "check-tax", "submission/add-vehicle", "get-detail-transaction", "image-tbpkp", "image-tax")
        .associateWith { JsonObject(emptyMap()) } +
        listOf("generate-otp", "store-address", "update-main-address", "update-favorite-vehicle", "digital-tbpkp", "tracking", "deliveryaccepted")
            .associateWith { JsonArray(emptyList()) } +
        listOf("delete.vehicle", "uploadimage.profile").associateWith { JsonPrimitive("") }

/**
 * The Compose app's calls that show an HTTP error's body as it is and whose code reads a refusal
 * from the envelope only as null data, which the answer's decoder refuses: their refusals come back
 * as an HTTP error whose body is the bare message.
 */
val COMPOSE_PLAIN_REFUSALS = setOf("store-vehicle", "detailvehicle", "digital-tax", "image-kd", "term")

class SignalServer(port: Int = Settings.port, key: String = Settings.key) {
    val envelope = Envelope(key)
    val store = Store()
    val handlers = mutableMapOf<String, Handler>()

    /** The View app's own answers to functions that the Compose app calls too (its static pages). */
    val viewAppPages = mutableMapOf<String, Handler>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The port listened on (the given one, or the one picked for port 0). */
    val port: Int get() = http.address.port

    init {
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
        http.executor = Executors.newFixedThreadPool(4)
        accountHandlers()
        viewAppHandlers()
        profileHandlers()
        vehicleHandlers()
        taxHandlers()
        submissionHandlers()
        documentHandlers()
        homeHandlers()
    }

    fun start(): SignalServer = apply { http.start() }

    fun stop() {
        http.stop(0)
        (http.executor as java.util.concurrent.ExecutorService).shutdownNow()
    }

    /** The header that middle/auth gives for a request and that middle expects with it. */
    fun header(request: JsonObject): String =
        envelope.mac(listOf(request["function"], request["token"], request["data"]).joinToString("\n"))

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val isAuth = path.endsWith("/middle/auth") || path == VIEW_APP_AUTH_PATH
        if (exchange.requestMethod == "GET" && path.startsWith("/files/")) {
            val file = synchronized(store) { store.files[path.removePrefix("/files/")] }
                ?: return send(exchange, 404, "Not found")
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, file.size.toLong())
            return exchange.responseBody.use { it.write(file) }
        }
        if (exchange.requestMethod != "POST" || !(isAuth || path.endsWith("/middle") || isViewAppPath(path))) {
            return send(exchange, 404, "Not found")
        }
        val request = try {
            val body = Json.parseToJsonElement(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).jsonObject
            val plain = envelope.open(body.getValue("payload").jsonPrimitive.content)
            Json.parseToJsonElement(Envelope.unprettify(plain)).jsonObject
        } catch (e: Exception) {
            return send(exchange, 400, "Bad request: ${e.message}")
        }
        if (isAuth) {
            return send(exchange, 200, buildJsonObject { put("Authorization", header(request)) }.toString())
        }
        val bearer = VIEW_APP_HEADERS.firstNotNullOfOrNull { exchange.requestHeaders.getFirst(it) }?.removePrefix("Bearer ")
        if (bearer != header(request)) return send(exchange, 401, "Unauthorized")
        val function = request["function"]?.jsonPrimitive?.contentOrNull
        val handler = (if (isViewAppPath(path)) viewAppPages[function] else null) ?: handlers[function] ?: return send(exchange, 404, "Unknown function $function")
        val data = request["data"] as? JsonObject ?: JsonObject(emptyMap())
        val token = request["token"]?.jsonPrimitive?.contentOrNull
        val reply = try {
            synchronized(store) { handler.handle(data, token) }
        } catch (e: Exception) {
            fail(e.message ?: e.toString())
        }
        // A refused request comes back as an HTTP error with {"message"}, the form the apps'
        // error paths read (extractBackendErrorMessage); an expired session as 401. The View app's
        // calls in VIEW_APP_ENVELOPE_REFUSALS and the Compose app's in COMPOSE_ENVELOPE_REFUSALS
        // read a refusal from the envelope instead; those in COMPOSE_PLAIN_REFUSALS get the bare message.
        val empty = if (isViewAppPath(path)) null else COMPOSE_ENVELOPE_REFUSALS[function]
        if (reply.asError && !((empty != null || isViewAppPath(path) && function in VIEW_APP_ENVELOPE_REFUSALS) && reply.code != "09")) {
            val plain = reply.code != "09" && !isViewAppPath(path) && function in COMPOSE_PLAIN_REFUSALS
            return send(exchange, if (reply.code == "09") 401 else 400, if (plain) reply.message.orEmpty() else buildJsonObject { put("message", reply.message) }.toString())
        }
        val answer = if (reply.asError && empty != null) notice(reply.message.orEmpty(), empty, reply.code) else reply
        send(exchange, 200, buildJsonObject { put("response", envelope.seal(answer.toJson().toString())) }.toString())
    }

    private fun send(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", if (body.startsWith("{")) "application/json" else "text/plain")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    val server = SignalServer(args.firstOrNull()?.toInt() ?: Settings.port).start()
    println("Stand-in server on http://127.0.0.1:${server.port}/")
}
