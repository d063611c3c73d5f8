package app.signal.id.domain.model.response.initialization

import app.signal.id.domain.model.response.features.Features
import app.signal.id.domain.model.response.firsttimebanner.FirstTimeBanner
import app.signal.id.domain.model.response.info.Info
import app.signal.id.domain.model.response.news.News
import app.signal.id.domain.model.response.profile.Profile
import app.signal.id.domain.model.response.vehicle.Vehicle
import kotlinx.serialization.Serializable

/**
 * Data class Response Api initialize.
 */
@Serializable
data class Initialization(
    val profile: Profile?,
    val info: List<Info>?,
    val features: List<Features>?,
    val news: List<News>?,
    val digital_tax: List<Vehicle>?,
    val first_time_banner: FirstTimeBanner?,
    val saldo_signal_by: String?,
)
