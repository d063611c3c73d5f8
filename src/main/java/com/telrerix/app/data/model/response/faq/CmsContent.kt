/*
 * A content record decoded by kotlinx.serialization, where any field may be null.
 */
package com.telrerix.app.data.model.response.faq

@kotlinx.serialization.Serializable
data class CmsContent(
    val cms_id: Int?,
    val cms_title: String?,
    val cms_desc: String?,
    val cms_content: String?
)
