/*
 * Describes one news item; every field, including the id, may be null.
 */
package com.telrerix.app.data.model.response.news

data class News(
    val news_id: Int?,
    val news_title: String?,
    val news_desc: String?,
    val news_date: String?,
    val news_img: String?,
    val news_thumbnail_img: String?,
    val news_link: String?
)
