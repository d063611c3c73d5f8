/*
 * Holds one news item for kotlinx.serialization, with every field nullable.
 */
package app.signal.id.domain.model.response.news

import kotlinx.serialization.Serializable

/**
 * Properties are nullable but have no defaults, so the constructor needs every argument, even if
 * it is null.
 */
@Serializable
data class News(
    val news_id: Int?,
    val news_title: String?,
    val news_desc: String?,
    val news_date: String?,
    val news_img: String?,
    val news_thumbnail_img: String?,
    val news_link: String?
)
