/*
 * Binds an information card's image. When the list given at construction is empty, it shows the
 * item's local drawable or a default one. Otherwise it loads info_img, passing bannerLoading and
 * bg_blue_text to loadUrlWithPlaceholder.
 */
package com.telrerix.app.presentation.home.view

import android.view.View

import app.signal.id.R

import com.telrerix.app.data.model.response.info.Info
import com.telrerix.app.databinding.ItemMainInformationBinding
import com.telrerix.app.external.extension.loadUrlWithPlaceholder

class HomeSetupInformationsOnBind(private val informations: List<Info>) :
    (View, ItemMainInformationBinding?, Info) -> Unit {
    override fun invoke(view: View, binding: ItemMainInformationBinding?, info: Info) {
        if (informations.isEmpty()) {
            binding?.imageInfo?.setImageResource(info.drawable ?: R.drawable.image_informasi_2)
        } else {
            binding?.imageInfo?.loadUrlWithPlaceholder(info.info_img, binding.bannerLoading.root, R.drawable.bg_blue_text)
        }
    }
}
