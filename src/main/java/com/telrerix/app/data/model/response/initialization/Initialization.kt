/*
 * Bundles the startup response: profile, info and news lists, the digital_tax vehicles and a
 * first-time banner.
 */
package com.telrerix.app.data.model.response.initialization

import com.telrerix.app.data.model.response.firsttimebanner.FirstTimeBanner
import com.telrerix.app.data.model.response.info.Info
import com.telrerix.app.data.model.response.news.News
import com.telrerix.app.data.model.response.profile.Profile
import com.telrerix.app.data.model.response.vehicle.Vehicle

/**
 * Every part is nullable, so callers must handle each one being absent.
 */
data class Initialization(
    val profile: Profile?,
    val info: List<Info>?,
    val news: List<News>?,
    val digital_tax: List<Vehicle>?,
    val first_time_banner: FirstTimeBanner?
)
