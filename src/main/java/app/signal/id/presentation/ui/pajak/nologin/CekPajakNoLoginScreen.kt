/*
 * A screen with no arguments whose Content simply renders CekPajakNoLoginContent.
 */
package app.signal.id.presentation.ui.pajak.nologin

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class CekPajakNoLoginScreen : Screen {

    @Composable
    override fun Content() {
        CekPajakNoLoginContent()
    }
}
