package com.telrerix.app.presentation.pengaduan.view

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import app.signal.id.R
import com.telrerix.app.databinding.FragmentPengaduanBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.router.ScreenRouter
import com.yellowmessenger.ymchat.YMChat
import com.yellowmessenger.ymchat.YMConfig
import unnamed.PengaduanEmailClickListener

/** The bottom bar's help page: a complaint goes out by e-mail or the live chat, and the FAQ opens. */
class PengaduanFragment : BaseFragment(R.layout.fragment_pengaduan) {
    val binding: FragmentPengaduanBinding by FragmentViewBindingDelegate(FragmentPengaduanBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tab of the main page: no back arrow, as on the transaction list.
        binding.layoutToolbar.toolbar.apply {
            navigationIcon = null
            title = getString(R.string.toolbar_title_pengaduan)
        }
        binding.btnEmail.setOnClickListener(PengaduanEmailClickListener(this))
        // The live chat is the YM chatbot (the bot id the Compose app's YMChatService gives); closing it does nothing more.
        binding.btnLiveChat.setOnClickListener {
            val chat = YMChat.getInstance()
            chat.config = YMConfig("YOUR_YM_BOT_ID")
            chat.onBotClose { }
            chat.startChatbot(requireContext())
        }
        binding.btnFAQ.setOnClickListener {
            router.screenRouter.getScreenIntent(requireContext(), ScreenRouter.ActivityScreen.Faq.INSTANCE)?.let { startActivity(it) }
        }
    }
}
