/*
 * Hosts three fragments in a view pager and moves between them. Dialogs send a page index through
 * onResultDialog, and moveToScreen either shows that page or, for -1, opens the main page and
 * closes. A back press steps one page left until the first page.
 */
package com.telrerix.app.presentation.etbpkp.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.signal.id.R
import com.telrerix.app.databinding.ActivityEtbpkpBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setupFragmentAdapter
import com.telrerix.app.presentation.etbpkp.fragments.EtbpkpDetailFragment
import com.telrerix.app.presentation.etbpkp.fragments.EtbpkpFragment
import com.telrerix.app.presentation.etbpkp.fragments.HistoryEtbpkpFragment
import unnamed.ViewBindingDelegate

class EtbpkpActivity : BaseActivity(), DialogFragmentCallback {

    val binding by ViewBindingDelegate(ActivityEtbpkpBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_etbpkp)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }

        // List order fixes the pager indices: 0 is EtbpkpFragment, 1 is HistoryEtbpkpFragment and
        // 2 is EtbpkpDetailFragment, which the indices given to moveToScreen point at.
        val fragments = arrayListOf<Fragment>(
            EtbpkpFragment(),
            HistoryEtbpkpFragment(),
            EtbpkpDetailFragment()
        )

        binding.viewpager.setupFragmentAdapter(this, fragments)
    }

    fun moveToScreen(position: Int) {
        // -1 is an exit signal rather than a page, so a dialog returning -1 leaves for the main
        // page.
        if (position == -1) {
            router.goToMainpage(this)
            finish()
        } else {
            binding.viewpager.currentItem = position
        }
    }

    /**
     * Only Int results change the page; results of any other type are ignored.
     */
    override fun <T> onResultDialog(data: T) {
        when (data) {
            is Int -> {
                moveToScreen(data)
            }
        }
    }


    override fun onBackPressed() {
        // From page 2 a back press goes to page 1; from page 0 it leaves the screen.
        if (binding.viewpager.currentItem > 0) {
            moveToScreen(binding.viewpager.currentItem - 1)
        } else {
            router.goToMainpage(this)
            finish()
        }
    }
}
