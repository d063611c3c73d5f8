/*
 * Shows a frameless banner dialog whose image comes from the "banner_image" argument URL, with a
 * close icon wired to a listener that receives this fragment. The style is set in onCreate before
 * any view exists, the view is the binding root, and the image and listener are set up once the
 * view is created.
 */
package com.telrerix.app.presentation.dialogs.banner.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.telrerix.app.databinding.DialogBannerBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.loadUrl
import unnamed.BannerCloseListener
import unnamed.ViewBindingDelegate2

/**
 * A [DialogFragment] subclass for the banner dialog screen
 *
 */
class BannerDialogFragment : BaseDialogFragment() {
    val binding by ViewBindingDelegate2(DialogBannerBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icClose.setOnClickListener(BannerCloseListener(this@BannerDialogFragment))

        arguments?.let {
            val url = it.getString("banner_image")
            // Whitespace-only values such as "  " trim to empty and are skipped, so loadUrl is
            // only called with a URL that has visible characters.
            if (!url.isNullOrEmpty() && url.trim().isNotEmpty()) binding.imageBanner.loadUrl(url)
        }
    }
}
