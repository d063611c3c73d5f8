/*
 * A Voyager screen whose Content simply renders FaqContent when it is navigated to.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class FaqScreen : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        FaqContent()
    }
}
