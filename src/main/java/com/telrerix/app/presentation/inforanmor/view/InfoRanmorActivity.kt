/*
 * Hosts a two-page pager (input page, then info page), a loading overlay, and the handling of
 * results sent back by dialog fragments. Koin supplies the view model, and its loadingState is
 * observed through an observer that is given this activity. Results arrive through onResultDialog,
 * which moves the pager, leaves for the homepage, or opens a success or warning dialog. Back
 * press, toolbar navigation and the result -1 all open the homepage and then finish this screen.
 */
package com.telrerix.app.presentation.inforanmor.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.signal.id.R
import com.telrerix.app.databinding.ActivityInfoRanmorBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setupFragmentAdapter
import com.telrerix.app.presentation.inforanmor.fragments.InfoRanmorFragment
import com.telrerix.app.presentation.inforanmor.fragments.InputRanmorFragment
import com.telrerix.app.presentation.inforanmor.viewmodel.InfoRanmorViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.InfoRanmorLoadingObserver
import unnamed.ViewBindingDelegate

class InfoRanmorActivity : BaseActivity(), DialogFragmentCallback {

    /**
     * Resolved lazily by Koin on first access, so it is first created in onCreate at the latest.
     */
    val viewModel: InfoRanmorViewModel by viewModel()
    val binding: ActivityInfoRanmorBinding by ViewBindingDelegate(ActivityInfoRanmorBinding::class.java)

    // Hides the keyboard when the user touches outside the focused view
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view != null) {
                // Focus is cleared on every press while a view has focus, even a press inside that
                // view; only hiding the keyboard depends on where the press lands.
                view.clearFocus()
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                // rawX and rawY are screen coordinates, so they match the global rectangle filled
                // by getGlobalVisibleRect.
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        // The event still goes through normal dispatch, so hiding the keyboard never consumes the
        // touch.
        return super.dispatchTouchEvent(event)
    }

    override fun onBackPressed() {
        // finish() runs after routing, so this screen closes once the homepage has been opened.
        router.goToHomepage(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.layoutToolbar.toolbar.title = getString(R.string.back_title)
        // Toolbar navigation reuses onBackPressed, so both paths lead to the homepage.
        binding.layoutToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }

        // List order fixes the pager indices that onResultDialog uses: 0 is InputRanmorFragment
        // and 1 is InfoRanmorFragment.
        val fragmentList = arrayListOf<Fragment>(
            InputRanmorFragment(),
            InfoRanmorFragment()
        )
        binding.viewpager.setupFragmentAdapter(this, fragmentList)

        viewModel.loadingState.observe(this, InfoRanmorLoadingObserver(this))
    }

    fun showLoading(show: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(show)
    }

    override fun <T> onResultDialog(data: T?) {
        // An Int result is a page index, for example 1 switches to InfoRanmorFragment; -1 leaves
        // for the homepage instead. String results other than the two view keys are ignored.
        if (data is Int) {
            val intData = data.toInt()
            if (intData == -1) {
                router.goToHomepage(this)
                finish()
            } else
                binding.viewpager.currentItem = intData
        } else if (data is String) {
            if (data == "success_view") {
                val dialogFragment = router.screenRouter.getDialogFragmentScreenLayout(
                    ScreenRouter.DialogScreen.InfoRanmorDialog.INSTANCE
                )
                val bundle = Bundle()
                // The dialog receives the result string itself under data_ranmor, and
                // warning_message is set to null.
                bundle.putString("data_ranmor", data)
                bundle.putString("warning_message", null)
                // If the router returns no dialog, the success case shows nothing.
                dialogFragment?.arguments = bundle
                dialogFragment?.show(supportFragmentManager, "info_ranmor")
            } else if (data == "failed_view") {
                // The message is read from the view model at the moment the result arrives.
                router.openWarningMessageDialog(
                    supportFragmentManager,
                    "Informasi",
                    viewModel.errorMessage
                )
            }
        }
    }

}
