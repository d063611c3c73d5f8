/*
 * Info record with id, link, image string and a drawable Int, each nullable.
 */
package com.telrerix.app.data.model.response.info

data class Info(val info_id: Int?,
val info_link: String?,
val info_img: String?,
val drawable:Int?)
