/*
 * Hosts the EKD flow as a view pager of three fragments and changes pages only through
 * moveToScreen. Integer results from dialogs and the back button both call it. The back button
 * walks one page back at a time and leaves the flow from the first page. The toolbar's navigation
 * click goes to NavigationClickListener, built with this activity.
 */
package com.telrerix.app.presentation.ekd.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.signal.id.R
import com.telrerix.app.databinding.ActivityEkdBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setupFragmentAdapter
import com.telrerix.app.presentation.ekd.fragment.EKDDetailFragment
import com.telrerix.app.presentation.ekd.fragment.EKDFragment
import com.telrerix.app.presentation.ekd.fragment.HistoryEkdFragment
import unnamed.NavigationClickListener

class EKDActivity : BaseActivity(), DialogFragmentCallback {

    /**
     * Only Int results are acted on; a result of any other type is ignored.
     */
    override fun <T> onResultDialog(result: T) {
        if (result is Int) {
            moveToScreen(result)
        }
    }

    // A page of -1 leaves the flow and returns to the main page
    fun moveToScreen(page: Int) {
        if (page == -1) {
            router.goToMainpage(this)
            finish()
        } else {
            // Any other value goes straight to the pager as a page index, with no range check
            // here.
            binding.viewpager.setCurrentItem(page)
        }
    }

    private val binding by viewBinding(ActivityEkdBinding::class.java)

    override fun onBackPressed() {
        // For example, from page 2 back shows page 1, and from page 0 it leaves the flow just as
        // moveToScreen(-1) does.
        if (binding.viewpager.currentItem > 0)
            moveToScreen(binding.viewpager.currentItem - 1)
        else {
            router.goToMainpage(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_ekd)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        // List order sets the page indexes that moveToScreen callers pass: 0 is EKDFragment, 1 is
        // HistoryEkdFragment and 2 is EKDDetailFragment.
        val fragments = arrayListOf<Fragment>(EKDFragment(), HistoryEkdFragment(), EKDDetailFragment())
        binding.viewpager.setupFragmentAdapter(this, fragments)
    }
}
