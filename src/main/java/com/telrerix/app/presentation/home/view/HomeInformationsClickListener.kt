/*
 * Opens an information item's info_link in whatever app handles ACTION_VIEW for that URI. A null
 * or empty link does nothing when tapped.
 */
package com.telrerix.app.presentation.home.view

import android.content.Intent
import android.net.Uri
import android.view.View

import com.telrerix.app.data.model.response.info.Info

class HomeInformationsClickListener(private val fragment: HomeFragment) : (View, Info) -> Unit {
    override fun invoke(view: View, info: Info) {
        val link = info.info_link
        if (link != null && link.isNotEmpty()) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
