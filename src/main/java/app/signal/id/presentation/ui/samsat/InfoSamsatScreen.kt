/*
 * Parameterless Voyager screen whose content is entirely InfoSamsatContent, and it holds no state
 * of its own.
 */
package app.signal.id.presentation.ui.samsat

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class InfoSamsatScreen: BaseScreen(), Screen {

    @Composable
    override fun Content() {
        InfoSamsatContent()
    }

}
