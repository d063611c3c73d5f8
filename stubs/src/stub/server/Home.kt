/*
 * Stand-in for the backend: what the home and help screens show (news, info and feature banners,
 * the balance provider, the first-time banner, FAQ and terms, payment guides, Samsat offices) and
 * each user's notifications, kept in [Content] and answered from it; images are files of
 * [Store.files].
 */
package stub.server

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class NewsItem(val title: String, val desc: String, val date: String, val image: String?, val link: String?)

/** A banner: an image (a name in [Store.files] or a full address) and where a tap leads. */
class Banner(val image: String, val link: String? = null)

/** A help text (FAQ entry, terms and conditions), HTML. */
class Cms(val title: String, val content: String)

/** How to pay through one payment method: [info] holds the steps, HTML. */
class PaymentGuide(val typeId: Int, val typeName: String, val code: String, val name: String, val info: String, val image: String? = null)

class SamsatOffice(
    val name: String,
    val address: String,
    val province: String,
    val phone: String,
    val latitude: Double,
    val longitude: Double,
    val scheduleDay: String,
    val scheduleTime: String,
)

class Notification(val id: Int, val title: String, val message: String, val date: String, var unread: Boolean = true)

class Content {
    val news = mutableListOf<NewsItem>()
    val info = mutableListOf<Banner>()

    /** Each feature is a row of banners that the home pages through. */
    val features = mutableListOf<List<Banner>>()
    var firstTimeBanner: Banner? = null
    var saldoSignalBy: String? = null
    val faq = mutableListOf<Cms>()
    var term: Cms? = null
    val paymentGuides = mutableListOf<PaymentGuide>()
    val samsats = mutableListOf<SamsatOffice>()

    /** Notifications to every user (broadcasts), e.g. news of the service. */
    val broadcasts = mutableListOf<Notification>()

    /** Each user's notifications, by phone number. */
    val notifications = mutableMapOf<String, MutableList<Notification>>()
    private var lastNotification = 0

    fun notify(phone: String, title: String, message: String, date: String) {
        notifications.getOrPut(phone) { mutableListOf() } += Notification(++lastNotification, title, message, date)
    }
}

/** Kilometres between two points on the earth (haversine). */
fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    fun rad(d: Double) = Math.toRadians(d)
    val a = sin(rad(lat2 - lat1) / 2).pow(2) + cos(rad(lat1)) * cos(rad(lat2)) * sin(rad(lng2 - lng1) / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}

fun cmsJson(index: Int, cms: Cms) = buildJsonObject {
    put("cms_id", index + 1)
    put("cms_title", cms.title)
    put("cms_desc", cms.title)
    put("cms_content", cms.content)
}

/** The address of an image: a stored file's name becomes this server's files/ address. */
fun SignalServer.imageUrl(image: String?): String? =
    if (image != null && image in store.files) "http://127.0.0.1:$port/files/$image" else image

fun SignalServer.newsJson(index: Int, item: NewsItem) = buildJsonObject {
    put("news_id", index + 1)
    put("news_title", item.title)
    put("news_desc", item.desc)
    put("news_date", item.date)
    put("news_img", imageUrl(item.image))
    put("news_thumbnail_img", imageUrl(item.image))
    put("news_link", item.link)
}

/** The "init" / "initialization" answer: the user's profile (null for guests) and the content. */
fun SignalServer.initialization(user: User?): JsonObject = with(store.content) {
    buildJsonObject {
        put("profile", user?.let { profileJson(it) } ?: JsonNull)
        put("info", JsonArray(info.mapIndexed { i, banner ->
            buildJsonObject {
                put("info_id", i + 1)
                put("info_link", banner.link)
                put("info_img", imageUrl(banner.image))
            }
        }))
        put("features", JsonArray(features.mapIndexed { i, row ->
            buildJsonObject {
                put("feature_id", i + 1)
                put("feature_img", JsonArray(row.map {
                    buildJsonObject { put("detail_img", imageUrl(it.image)); put("detail_link", it.link) }
                }))
            }
        }))
        put("news", JsonArray(news.mapIndexed { i, item -> newsJson(i, item) }))
        // The vehicles the home lists: the user's.
        put("digital_tax", JsonArray(user?.let { u -> store.vehicles.filter { it.owner == u.phone }.map { store.vehicleJson(it, u) } }.orEmpty()))
        put("first_time_banner", firstTimeBanner?.let {
            buildJsonObject { put("banner_id", 1); put("banner_img", imageUrl(it.image)) }
        } ?: JsonNull)
        put("saldo_signal_by", saldoSignalBy)
    }
}

/** The ids in {"notification": [{"notification_id": n}, ...]}. */
private fun notificationIds(data: JsonObject): Set<Int> =
    data["notification"]?.jsonArray.orEmpty().map { it.jsonObject.getValue("notification_id").jsonPrimitive.int }.toSet()

/**
 * The notification functions refuse in the envelope (HTTP 200, status false), where the app's
 * handlers read the message; their data is a text.
 */
private fun refuse(message: String) = Reply("01", false, message, JsonPrimitive(""), asError = false)

internal fun SignalServer.homeHandlers() {
    val content = store.content
    handlers["allnews"] = Handler { _, _ -> ok(JsonArray(content.news.mapIndexed { i, item -> newsJson(i, item) })) }
    handlers["faq"] = Handler { _, _ -> ok(JsonArray(content.faq.mapIndexed { i, cms -> cmsJson(i, cms) })) }
    handlers["term"] = Handler { _, _ -> content.term?.let { ok(cmsJson(0, it)) } ?: fail("Syarat dan ketentuan belum tersedia") }
    handlers["payment"] = Handler { _, _ ->
        ok(JsonArray(content.paymentGuides.mapIndexed { i, guide ->
            buildJsonObject {
                put("payment_id", i + 1)
                put("payment_code", guide.code)
                put("payment_name", guide.name)
                put("payment_img", imageUrl(guide.image))
                put("payment_info", guide.info)
                put("payment_type_id", guide.typeId)
                put("payment_type_name", guide.typeName)
            }
        }))
    }
    // Offices nearest to the caller's position first; without a position, in stored order.
    handlers["infosamsat"] = Handler { data, _ ->
        val lat = data.text("latitude")?.toDoubleOrNull()
        val lng = data.text("longitude")?.toDoubleOrNull()
        val offices = content.samsats.map { it to if (lat != null && lng != null) distanceKm(lat, lng, it.latitude, it.longitude) else null }
        ok(JsonArray(offices.sortedBy { it.second ?: 0.0 }.map { (office, km) ->
            buildJsonObject {
                put("distance", km?.let { "%.2f".format(java.util.Locale.US, it) })
                put("location", office.province)
                put("samsat_address", office.address)
                put("samsat_longlat", "${office.latitude},${office.longitude}")
                put("samsat_name", office.name)
                put("samsat_phone", office.phone)
                put("samsat_province", office.province)
                put("schedule_day", office.scheduleDay)
                put("schedule_time", office.scheduleTime)
            }
        }))
    }
    handlers["getnotification"] = Handler { _, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        ok(JsonArray(content.notifications[user.phone].orEmpty().map {
            buildJsonObject {
                put("is_active", it.unread)
                put("notification_id", it.id)
                put("notification_title", it.title)
                put("notification_message", it.message)
                put("notification_date", it.date)
            }
        }))
    }
    handlers["updatenotification"] = Handler { data, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        val ids = notificationIds(data)
        val found = content.notifications[user.phone].orEmpty().filter { it.id in ids }
        if (found.isEmpty()) refuse("Notifikasi tidak ditemukan")
        else ok(JsonPrimitive("${found.onEach { it.unread = false }.size} notifikasi dibaca"))
    }
    handlers["deletenotification"] = Handler { data, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        val ids = notificationIds(data)
        val list = content.notifications[user.phone] ?: mutableListOf()
        if (list.removeAll { it.id in ids }) ok(JsonPrimitive("Notifikasi dihapus")) else refuse("Notifikasi tidak ditemukan")
    }
}
