/*
 * Hosts a three-page view pager for E-Pengesahan. Every page change goes through moveToScreen,
 * which is called by the toolbar, the back key and onResultDialog. Child pages call onResultDialog
 * with a page index, and -1 means leave to the main page.
 */
package com.telrerix.app.presentation.epengesahan.view

import android.os.Bundle
import android.viewbinding.library.activity.viewBinding
import androidx.fragment.app.Fragment
import app.signal.id.R
import com.telrerix.app.databinding.ActivityEpengesahanBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setupFragmentAdapter
import com.telrerix.app.presentation.epengesahan.fragments.EPengesahanDetailFragment
import com.telrerix.app.presentation.epengesahan.fragments.EPengesahanFragment
import com.telrerix.app.presentation.epengesahan.fragments.HistoryEpengesahanFragment

class EPengesahanActivity : BaseActivity(), DialogFragmentCallback {
    val binding: ActivityEpengesahanBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_epengesahan)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener {
            moveToScreen(-1)
        }

        // List order sets the page indexes: 0 EPengesahanFragment, 1 history, 2 detail. The
        // history page's onResultDialog(2) relies on this order.
        val fragments = ArrayList<Fragment>()

        fragments.add(EPengesahanFragment())
        fragments.add(HistoryEpengesahanFragment())
        fragments.add(EPengesahanDetailFragment())

        binding.viewpager.setupFragmentAdapter(
            this@EPengesahanActivity,
            fragments
        )
    }

    /**
     * -1 opens the main page and finishes this activity. Any other value becomes the pager index,
     * so 2 shows EPengesahanDetailFragment.
     */
    fun moveToScreen(value: Int) {
        if (value == -1) {
            router.goToMainpage(this@EPengesahanActivity)
            finish()
        } else {
            binding.viewpager.currentItem = value
        }
    }

    /**
     * Steps back one page, for example from 2 to 1. On page 0 it leaves the same way as
     * moveToScreen(-1).
     */
    override fun onBackPressed() {
        if (binding.viewpager.currentItem > 0) {
            moveToScreen(binding.viewpager.currentItem - 1)
        } else {
            router.goToMainpage(this@EPengesahanActivity)
            finish()
        }
    }

    /**
     * Results that are not Int are ignored.
     */
    override fun <T : Any?> onResultDialog(data: T) {
        if (data is Int) {
            moveToScreen(data)
        }
    }
}
