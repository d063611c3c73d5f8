/*
 * A Voyager screen that passes its first-login flag and optional pengajuanData string straight to
 * MainContent.
 */
package app.signal.id.presentation.ui

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class MainScreen(
    val isFirstLogin: Boolean = false,
    val pengajuanData: String? = null
) : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        MainContent(
            isFirstLogin,
            pengajuanData
        )
    }
}
