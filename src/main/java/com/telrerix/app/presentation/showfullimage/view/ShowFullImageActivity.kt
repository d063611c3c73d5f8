/*
 * Shows one image full screen in a zoomable view; the address comes in the "image_full_screen" extra.
 */
package com.telrerix.app.presentation.showfullimage.view

import android.os.Bundle
import com.bumptech.glide.Glide
import com.telrerix.app.databinding.ActivityShowFullImageBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import unnamed.ViewBindingDelegate

class ShowFullImageActivity : BaseActivity() {
    val binding by ViewBindingDelegate(ActivityShowFullImageBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent?.getStringExtra("image_full_screen")
        // A missing address leaves the view empty.
        if (url != null) Glide.with(this).load(url).into(binding.imageFull)
    }
}
